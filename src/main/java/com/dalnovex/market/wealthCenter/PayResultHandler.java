/*
 * Handles payment result messages like those AlipayPayRunnable posts. It closes the fragment's
 * progress dialog, wraps the map in PayResult and treats status "9000" with a non-empty result as
 * success. On success it opens ResultActivity and finishes the host activity; in every other case
 * it shows a short failure toast.
 */
package com.dalnovex.market.wealthCenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalnovex.market.resultPage.ResultActivity;
import com.dalnovex.paylibrary.alipay.PayResult;
import framework.log.Logger;

import java.util.Map;

class PayResultHandler extends Handler {
    final RechangeFragment fragment;

    PayResultHandler(RechangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                fragment.progressDialog.dismiss();
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Logger.debug(RechangeFragment.TAG, "payResult = " + payResult);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000") && !TextUtils.isEmpty(payResult.getResult())) {
                    // Passes type 0 and fragment.rechargeAmount to the result page, then finishes
                    // the host so the recharge screen closes.
                    ResultActivity.startWithTypeAndAmount(fragment.getContext(), 0, fragment.rechargeAmount);
                    fragment.getActivity().finish();
                } else {
                    fragment.progressDialog.dismiss();
                    Toast.makeText(fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    // 其他状态值则为支付失败
                }
                break;
            }
            // Other message codes only close the progress dialog.
            default:
                fragment.progressDialog.dismiss();
                break;
        }
    }
};
