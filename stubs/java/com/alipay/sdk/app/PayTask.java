// Stand-in for the pay SDK's PayTask: a billing service, so it answers unpaid (cancelled) unless a test sets the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The answer when no test has set one: the payment was cancelled, nothing paid. */
    static final String CANCELLED = "6001";

    private static String nextStatus;
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payV2 call (e.g. "9000" and a result string for paid); used once. */
    public static synchronized void setNextResult(String resultStatus, String result) {
        nextStatus = resultStatus;
        nextResult = result;
    }

    /** Returns the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        String result;
        synchronized (PayTask.class) {
            status = nextStatus != null ? nextStatus : CANCELLED;
            result = nextStatus != null && nextResult != null ? nextResult : "";
            nextStatus = null;
            nextResult = null;
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        answer.put("result", result);
        answer.put("memo", CANCELLED.equals(status) ? "cancelled" : "");
        return answer;
    }
}
