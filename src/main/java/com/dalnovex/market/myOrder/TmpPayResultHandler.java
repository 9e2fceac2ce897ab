/*
 * Handles payment results for GoodsOrderDialogTmpFragment on the thread whose Looper was current
 * when the handler was created, and turns them into UI outcomes. A what=1 message carries the raw
 * result map, which is wrapped in PayResult. Other messages only close the fragment's progress
 * dialog. Every path dismisses that dialog first.
 */
package com.dalnovex.market.myOrder;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalnovex.market.resultPage.ResultActivity;
import com.dalnovex.paylibrary.alipay.PayResult;
import framework.log.Logger;

import java.util.Map;

class TmpPayResultHandler extends Handler {
    final GoodsOrderDialogTmpFragment fragment;

    TmpPayResultHandler(GoodsOrderDialogTmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: {
                fragment.progressDialog.dismiss();
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                Logger.debug(fragment.logTag, "payResult = " + payResult);

                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // Only status "9000" with a non-empty result opens ResultActivity with the
                // fragment's payAmount and finishes the host activity; any other status shows a
                // failure toast.
                if (TextUtils.equals(resultStatus, "9000")
                        && !TextUtils.isEmpty(resultInfo)) {
                    ResultActivity.startWithTypeAndAmount(fragment.getContext(), 3, fragment.payAmount);
                    fragment.getActivity().finish();
                } else {
                    fragment.progressDialog.dismiss();
                    Toast.makeText(fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                fragment.progressDialog.dismiss();
                break;
        }
    }
}
