/*
 * Runs the resend countdown for an AccountVerifFragment by reading and writing its countdown
 * field, its send button and its own handler.
 */
package com.dalnovex.market.cashAccount;

import android.os.Handler;
import android.os.Message;

/**
 * 验证码倒计时
 */
class VerifCountdownHandler extends Handler {
    final AccountVerifFragment owner;


    VerifCountdownHandler(AccountVerifFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 100:
                // Each message 100 lowers the count by one. Starting from 3, for example, the
                // button shows "2s" and then "1s", with each tick posted one second later and the
                // button disabled. At 0 the button is enabled again, its listener goes back to the
                // fragment, and its label is reset.
                owner.countdown--;
                if (owner.countdown > 0) {
                    owner.sendMsgButton.setText(owner.countdown + "s");
                    owner.sendMsgButton.setOnClickListener(null);
                    owner.countdownHandler.sendEmptyMessageDelayed(100, 1000);
                    owner.sendMsgButton.setEnabled(false);
                    owner.sendMsgButton.setOnClickListener(null);
                } else {
                    owner.sendMsgButton.setEnabled(true);
                    owner.sendMsgButton.setOnClickListener(owner);
                    owner.sendMsgButton.setText("发送验证码");
                }
                break;
        }

        super.handleMessage(message);
    }
}
