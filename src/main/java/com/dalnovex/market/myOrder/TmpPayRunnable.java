/*
 * Runs one payment for GoodsOrderDialogTmpFragment. payV2 blocks until the payment flow returns;
 * the result map is then logged and sent to the fragment's handler as a what=1 message, the case
 * TmpPayResultHandler reads.
 */
package com.dalnovex.market.myOrder;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import framework.log.Logger;

import java.util.Map;

class TmpPayRunnable implements Runnable {
    final GoodsOrderDialogTmpFragment fragment;
    final Activity activity;
    final String orderInfo;

    TmpPayRunnable(GoodsOrderDialogTmpFragment fragment, Activity activity, String orderInfo) {
        this.fragment = fragment;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Logger.debug(fragment.logTag, result.toString());

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        fragment.handler.sendMessage(msg);
    }
}
