/*
 * Runs the once-per-second resend countdown on PasswordVerifyFragment's SMS button by reading and
 * writing the fragment's countdown, sendMsgButton and countdownHandler fields directly. Each tick
 * is a message with what 100, and other message codes are ignored.
 */
package com.dalnovex.market.password;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时 重新发送使用
 */
class PasswordVerifyCountdownHandler extends Handler {
    final PasswordVerifyFragment fragment;

    PasswordVerifyCountdownHandler(PasswordVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                fragment.countdown--;
                // While seconds remain, the button shows e.g. "59s", stays disabled and the next
                // tick is posted. At zero it is re-enabled with the fragment as its listener.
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
