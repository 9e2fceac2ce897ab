/*
 * Sends the pay-page request and the Alipay result request. Each is paired with its own callback,
 * which later reports to IPayPageClient.
 */
package com.dalnovex.marketcore.payPage;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.payPage.model.AliPayResultModel;
import com.dalnovex.marketcore.payPage.model.PayPageModel;

import framework.http.VolleyRequests;

import java.util.Map;

public class PayPagePresenter extends BaseCoreClient implements IPayPagePresenter {
    private static final String TAG = PayPagePresenter.class.getSimpleName();
    @Override
    public void loadPayPageInfo(Map<String, String> map) {
        // The caller's map is passed straight through as the request parameters.
        VolleyRequests.sendRequest(0, "?mod=member_payment&op=pay", PayPageModel.class, new PayPageCallback(this), map, null);
    }

    @Override
    public void loadAliPayResult(Map<String, String> signVals) {
        // Uses the authenticated send with a final false flag, forwarding the caller's sign values
        // as the parameters.
        VolleyRequests.sendRequestWithAuth(1, "?mod=api/payment/alipay/return_url.php", AliPayResultModel.class, new AliPayResultCallback(this), signVals, null, false);
    }
}
