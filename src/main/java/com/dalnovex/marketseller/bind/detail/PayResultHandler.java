/*
 * Handler that receives the Alipay result that PayRunnable sends as message what 1, on the
 * handler's own thread. A success status with a non-empty resultInfo lets the bind flow go on by
 * uploading the next image. Any other status shows a 支付失败 toast.
 */
package com.dalnovex.marketseller.bind.detail;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalnovex.paylibrary.alipay.PayResult;

import framework.log.Logger;

import java.util.Map;

/**
 * 支付宝支付回调处理
 */
class PayResultHandler extends Handler {
    final SellerOffstoreNewBindFragment fragment;

    PayResultHandler(SellerOffstoreNewBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                fragment.progressDialog.dismiss();
                // msg.obj must be the Map returned by PayTask.payV2, as PayRunnable sends it;
                // otherwise the unchecked cast throws.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Logger.debug(SellerOffstoreNewBindFragment.TAG, "payResult = " + payResult);
                String resultInfo = payResult.getResultInfo();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000") && !TextUtils.isEmpty(resultInfo)) {
                    fragment.uploadNextImage();

                } else {
                    fragment.progressDialog.dismiss();
                    Toast.makeText(fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Messages with any other what value only dismiss the progress dialog.
            default:
                fragment.progressDialog.dismiss();
                break;
        }
    }
}
