/*
 * Task posted by the splash screen that opens the main activity and then finishes the splash
 * activity, so back does not return to it.
 */
package com.dalnovex.market.splash;

import android.content.Intent;

import com.dalnovex.market.activity.MainActivity;

class DelayedMainStartRunnable implements Runnable {
  final SplashActivity activity;

  DelayedMainStartRunnable(SplashActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startActivity(new Intent(this.activity, MainActivity.class));
    this.activity.finish();
  }
}
