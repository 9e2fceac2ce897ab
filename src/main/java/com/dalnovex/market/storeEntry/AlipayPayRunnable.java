/*
 * Runs an Alipay payment for one order string and hands the SDK's result map to the order
 * fragment's handler as a message with what = 1, which PayResultHandler reads as a payment result.
 */
package com.dalnovex.market.storeEntry;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import framework.log.Logger;

import java.util.Map;

class AlipayPayRunnable implements Runnable {
    final OrderDialogFragment orderFragment;
    final Activity activity;

    final String payInfo;

    AlipayPayRunnable(OrderDialogFragment fragment, Activity activity, String payInfo) {
        orderFragment = fragment;
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // payV2 blocks until the Alipay flow returns, so run() must not be called on the UI
        // thread.
        Map<String, String> result = alipay.payV2(payInfo, true);
        Logger.debug(orderFragment.logTag, result.toString());
        // The result is posted to the handler so that the UI work runs on the handler's thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        orderFragment.handler.sendMessage(msg);
    }
}
