package com.dalnovex.paylibrary.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2, read from its map: resultStatus ("9000" paid, "8000" pending,
 * "6001" cancelled, "4000" failed), result (the signed order result) and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    /**
     * The same result string as getResult.
     */
    public String getResultInfo() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
