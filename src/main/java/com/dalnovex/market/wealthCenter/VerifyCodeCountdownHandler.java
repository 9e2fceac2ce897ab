/*
 * Updates the send-code button from countdown messages. Code 0 shows the remaining seconds taken
 * from obj, and code 1 restores the label and re-enables the button.
 */
package com.dalnovex.market.wealthCenter;

import android.os.Handler;
import android.os.Message;

class VerifyCodeCountdownHandler extends Handler {
    final VerifyPhoneFragment fragment;

    VerifyCodeCountdownHandler(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0 :
                // obj must be a boxed Integer; for example, 42 shows as "42s".
                int count = (int) msg.obj;
                fragment.sendCodeButton.setText(count + "s");
                break;
            case 1 :
                fragment.sendCodeButton.setText("获取验证码");
                fragment.sendCodeButton.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
