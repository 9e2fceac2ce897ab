/*
 * Sends the SMS-code and registration requests. Each request's typed reply goes to its own
 * callback, which reports it through IRegisterClient.
 */
package com.dalnovex.marketcore.register;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.register.model.RegisterModel;
import com.dalnovex.marketcore.register.model.SmsCodeModel;

import framework.http.VolleyRequests;

import java.util.Map;

public class RegisterApiImpl extends BaseCoreClient implements RegisterApi {
    private final static String TAG = RegisterApiImpl.class.getSimpleName();

    @Override
    public void sendSmsCode(Map<String, String> map) {
        // The caller's map is the whole request body. Nothing is added here, so every field the
        // endpoint needs must already be in it.
        VolleyRequests.sendRequest(1, "?mod=seccode&op=makecode", SmsCodeModel.class,new SmsCodeCallback(this), map, null);
    }

    @Override
    public void register(Map<String,String> map) {
        // The reply is parsed as RegisterModel and reported through onRegisterInfo by
        // RegisterCallback.
        VolleyRequests.sendRequest(1,"?mod=login&op=reg_phone",RegisterModel.class,new RegisterCallback(this),map,null);
    }
}
