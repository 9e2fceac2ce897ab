/*
 * Handler for the order fragment that turns an Alipay result message into UI, bound to the looper
 * of the thread that constructs it. A message with what = 1 carries the SDK's result map. The
 * loading dialog is dismissed and the map is wrapped in PayResult. On status 9000 with a non-empty
 * result, the result page opens with type 4 and the paying amount, and the host activity finishes;
 * otherwise a payment-failed toast is shown. Any other message only dismisses the loading dialog.
 */
package com.dalnovex.market.storeEntry;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalnovex.market.resultPage.ResultActivity;
import com.dalnovex.paylibrary.alipay.PayResult;
import framework.log.Logger;

import java.util.Map;

class PayResultHandler extends Handler {
    final OrderDialogFragment orderFragment;

    PayResultHandler(OrderDialogFragment fragment) {
        super();
        orderFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                orderFragment.loadingDialog.dismiss();

                // The cast relies on AlipayPayRunnable putting the payV2 result map in msg.obj.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Logger.debug(orderFragment.logTag, "payResult = " + payResult);
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000") && !TextUtils.isEmpty(payResult.getResult())) {
                    // resultStatus 9000 means the payment succeeded
                    ResultActivity.startWithTypeAndAmount(orderFragment.getContext(), 4, orderFragment.payingAmount);

                    // The host activity is finished after the result page starts, so the user does
                    // not return to the order screen.
                    orderFragment.getActivity().finish();


                } else {
                    orderFragment.loadingDialog.dismiss();
                    Toast.makeText(orderFragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                }
                break;
            }
            default:
                orderFragment.loadingDialog.dismiss();

                break;
        }
    }
}
