/*
 * Receives the Alipay result map posted by OfflineOrderTmpPayRunnable and finishes the payment
 * flow for OffLineOrderDialogTmpFragment on this Handler's thread. Message what 1 is the result
 * message. Status 9000 with non-empty info leads to the result page and closes the host activity;
 * anything else shows a failure toast. Each message dismisses the fragment's progressDialog, so it
 * has to be non-null when the pay thread posts.
 */
package com.dalnovex.market.offlineOrder;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalnovex.market.resultPage.ResultActivity;
import com.dalnovex.paylibrary.alipay.PayResult;

import framework.log.Logger;

import java.util.Map;

/**
 * Works like OfflineOrderPayHandler, but on success it passes only type 5 and payAmount through
 * startWithTypeAndAmount, with no store id or pay sn.
 */
class OfflineOrderTmpPayHandler extends Handler {
    final OffLineOrderDialogTmpFragment fragment;
    OfflineOrderTmpPayHandler(OffLineOrderDialogTmpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1: {
                this.fragment.progressDialog.dismiss();
                // The map from PayTask.payV2 is wrapped in PayResult for its status and info.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Logger.debug(this.fragment.logTag, "payResult = " + payResult);
                String resultInfo = payResult.getResultInfo();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000") && (!TextUtils.isEmpty(resultInfo))) {
                    ResultActivity.startWithTypeAndAmount(this.fragment.getContext(), 5, this.fragment.payAmount);
                    this.fragment.getActivity().finish();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    this.fragment.progressDialog.dismiss();
                    Toast.makeText(this.fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                // Messages other than what 1 only close the progress dialog.
                this.fragment.progressDialog.dismiss();
                break;
        }
    }
}
