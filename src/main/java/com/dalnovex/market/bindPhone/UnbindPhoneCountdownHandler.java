/*
 * Same once-per-second countdown as the bind step, for UnbindPhoneFragment: message 100 decrements
 * countdownSeconds and, while it is positive, shows it as Ns, keeps the send button disabled and
 * posts the next tick. At 0 the button gets its label, enabled state and the fragment as click
 * listener back, so a count of 3 gives 2s, 1s, then the label.
 */
package com.dalnovex.market.bindPhone;

import android.os.Handler;
import android.os.Message;

class UnbindPhoneCountdownHandler extends Handler {

    final UnbindPhoneFragment fragment;

    UnbindPhoneCountdownHandler(UnbindPhoneFragment param) {
        super();
        fragment = param;


    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 100:
                fragment.countdownSeconds--;

                if (fragment.countdownSeconds > 0) {
                    fragment.sendMsgButton.setText(fragment.countdownSeconds + "s");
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
