/*
 * Click listener that finishes the given WebViewOridinalActivity, used by its back button.
 */
package com.dalnovex.market.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final WebViewOridinalActivity activity;

    BackClickListener(final WebViewOridinalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
