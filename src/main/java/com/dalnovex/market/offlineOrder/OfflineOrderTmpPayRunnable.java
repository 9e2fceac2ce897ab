/*
 * Runs the Alipay payment for payInfo and posts the result map to OffLineOrderDialogTmpFragment's
 * handler as message what 1, where OfflineOrderTmpPayHandler reads it.
 */
package com.dalnovex.market.offlineOrder;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import framework.log.Logger;

import java.util.Map;

class OfflineOrderTmpPayRunnable implements Runnable {
    final OffLineOrderDialogTmpFragment fragment;
    final Activity activity;
    final String payInfo;
    OfflineOrderTmpPayRunnable(OffLineOrderDialogTmpFragment fragment, Activity activity, String payInfo) {
        this.fragment = fragment;
        this.activity = activity;
        this.payInfo = payInfo;
    }
    /**
     * payV2 blocks until the payment ends, so this must run off the main thread. The result goes
     * through the fragment's handler so the UI work runs on that handler's thread.
     */
    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(payInfo, true);
        Logger.debug(fragment.logTag, result.toString());

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        fragment.handler.sendMessage(msg);
    }
}
