/*
 * Sends pay-password requests with form parameters. Each request gets its own callback, which
 * parses the reply as BaseMsgEntity and turns it into an IPayPasswordClient event.
 */
package com.dalnovex.marketcore.payPassword;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.VolleyRequests;

import java.util.HashMap;

public class PayPasswordApiImpl extends BaseCoreClient implements PayPasswordApi {

    @Override
    public void changePayPassword(String password) {
        // The single argument goes under both password and password1, so the two fields this
        // endpoint receives always hold equal values.
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("password1", password);
        VolleyRequests.sendRequest(1, "?mod=member_account&op=modify_paypwd_step5", BaseMsgEntity.class, new PayPasswordChangeCallback(this), params, null);
    }

    @Override
    public void verifyPayPassword(String payPwd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", payPwd);
        // The reply goes to PayPasswordCheckCallback, which reports it through onCheckPayPassword.
        VolleyRequests.sendRequest(1, "?mod=member_buy&op=check_pd_pwd", BaseMsgEntity.class, new PayPasswordCheckCallback(this), params, null);
    }
}
