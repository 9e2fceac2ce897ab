/*
 * Reaches straight into the package-visible countdown, sendMsgButton and countdownHandler fields
 * of PayPasswordVerifFragment, so it only works from within this package and while that fragment's
 * views exist.
 */
package com.dalnovex.market.payPassword;

import android.os.Handler;
import android.os.Message;

// Ticks the SMS resend countdown once per second and re-enables the send button when it ends.
class CountdownHandler extends Handler {
	final PayPasswordVerifFragment fragment;

	CountdownHandler(PayPasswordVerifFragment fragment){
		super();
		this.fragment=fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				fragment.countdown -= 1;
				// Example: from 2, the first tick shows 1s and reschedules itself, and the next
				// tick reaches 0 and restores the button, its text and its click listener.
				if (fragment.countdown > 0) {
					fragment.sendMsgButton.setText(fragment.countdown + "s");
					fragment.sendMsgButton.setOnClickListener(null);
					fragment.countdownHandler.sendEmptyMessageDelayed(100, 1000);
					fragment.sendMsgButton.setEnabled(false);
					fragment.sendMsgButton.setOnClickListener(null);
				} else {
					fragment.sendMsgButton.setEnabled(true);
					fragment.sendMsgButton.setOnClickListener(fragment);
					fragment.sendMsgButton.setText("发送验证码");
				}
				break;
		}

		super.handleMessage(msg);
	}
}
