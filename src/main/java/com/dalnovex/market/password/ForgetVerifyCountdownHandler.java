/*
 * Runs the once-per-second resend countdown on ForgetVerifyFragment's send-code button by reading
 * and writing the fragment's smsCountdown, sendCodeButton and countdownHandler fields directly.
 * Each tick is a message with what 100, and other message codes are ignored.
 */
package com.dalnovex.market.password;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时 重新发送使用
 */
class ForgetVerifyCountdownHandler extends Handler {
    final ForgetVerifyFragment fragment;

    ForgetVerifyCountdownHandler(ForgetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                fragment.smsCountdown--;
                // While seconds remain, the button shows e.g. "59s", stays disabled and the next
                // tick is posted. At zero it is re-enabled with the fragment as its listener.
                if (fragment.smsCountdown > 0) {
                    fragment.sendCodeButton.setText(fragment.smsCountdown + "s");
                    fragment.sendCodeButton.setOnClickListener(null);
                    fragment.countdownHandler.sendEmptyMessageDelayed(100, 1000);
                    fragment.sendCodeButton.setEnabled(false);
                    fragment.sendCodeButton.setOnClickListener(null);
                } else {
                    fragment.sendCodeButton.setEnabled(true);
                    fragment.sendCodeButton.setOnClickListener(fragment);
                    fragment.sendCodeButton.setText("发送验证码");
                }
                break;
        }

        super.handleMessage(msg);
    }
}
