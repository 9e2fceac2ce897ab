/*
 * Runs an Alipay payV2 call for a prepared order string, logs the returned map and posts it to the
 * recharge fragment's payHandler as a message with code 1.
 */
package com.dalnovex.market.wealthCenter;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import framework.log.Logger;

import java.util.Map;

class AlipayPayRunnable implements Runnable{
    final RechangeFragment fragment;
    final Activity activity;
    final String payInfo;

    AlipayPayRunnable(RechangeFragment fragment, Activity activity, String payInfo) {
        this.fragment = fragment;
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(payInfo, true);
        Logger.debug(RechangeFragment.TAG, result.toString());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // PayResultHandler treats code 1 as a payment result and casts obj back to a Map, so
        // neither may change alone.
        fragment.payHandler.sendMessage(msg);
    }
}
