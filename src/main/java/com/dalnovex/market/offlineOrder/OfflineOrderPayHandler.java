/*
 * Turns the payment result map posted by OfflineOrderPayRunnable into UI on the thread this
 * Handler is bound to. Message what 1 carries that map. On success it opens ResultActivity with
 * submit type 5 and the fragment's order amount, store id and pay sn, then finishes the activity.
 * Any other status shows a failure toast. Every message path dismisses the fragment's
 * progressDialog, so it must be non-null before the pay thread posts.
 */
package com.dalnovex.market.offlineOrder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalnovex.market.resultPage.ResultActivity;
import com.dalnovex.paylibrary.alipay.PayResult;

import framework.log.Logger;

import java.util.Map;

class OfflineOrderPayHandler extends Handler {
    final OffLineOrderDialogFragment fragment;
    OfflineOrderPayHandler(OffLineOrderDialogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1: {

                this.fragment.progressDialog.dismiss();
                // The map comes from PayTask.payV2 and is wrapped in PayResult to read status and
                // info.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Logger.debug(this.fragment.logTag, "payResult = " + payResult);
                String resultInfo = payResult.getResultInfo();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000") && (!TextUtils.isEmpty(resultInfo))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("submit_type", 5);
                    bundle.putString("submit_amount", this.fragment.orderAmount);
                    bundle.putString("store_id", this.fragment.storeId);
                    bundle.putString("pay_sn", this.fragment.paySn);
                    ResultActivity.startWithExtras(this.fragment.getContext(), bundle);
                    this.fragment.getActivity().finish();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    this.fragment.progressDialog.dismiss();
                    Toast.makeText(this.fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                this.fragment.progressDialog.dismiss();
                break;
        }
    }
}
