/*
 * Sends the get_mobile_info request expecting a PhoneInfo body. A new PhoneInfoCallback handles
 * each call and dispatches the result to IBindPhoneClient.
 */
package com.dalnovex.marketcore.bindPhone;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.password.model.PhoneInfo;

import framework.http.VolleyRequests;

public class PhoneInfoRequest extends BaseCoreClient implements PhoneInfoApi {


    @Override
    public void requestPhoneInfo() {
        VolleyRequests.sendRequest(0, "?mod=member_account&op=get_mobile_info", PhoneInfo.class,
                new PhoneInfoCallback(this), null, null);
    }
}
