/*
 * Runs the Alipay payment for orderInfo and sends the result map to the fragment's
 * payResultHandler as a message with what 1. payV2 blocks until the payment ends, so this must run
 * off the main thread; the handler brings the result back to its own thread.
 */
package com.dalnovex.marketseller.bind.detail;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import framework.log.Logger;

import java.util.Map;

/**
 * alipay pay runnable
 */
class PayRunnable implements Runnable {

    final SellerOffstoreNewBindFragment fragment;
    final Activity activity;
    final String orderInfo;

    PayRunnable(SellerOffstoreNewBindFragment fragment, Activity activity, String orderInfo) {
        this.fragment = fragment;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Logger.debug(SellerOffstoreNewBindFragment.TAG, result.toString());

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        fragment.payResultHandler.sendMessage(msg);
    }
}
