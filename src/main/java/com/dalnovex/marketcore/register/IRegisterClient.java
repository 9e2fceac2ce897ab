/*
 * Receives registration events. The SMS code reply and the registration reply each arrive as a
 * model or a MarketError, or both null when the body was unusable.
 */
package com.dalnovex.marketcore.register;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.register.model.RegisterModel;
import com.dalnovex.marketcore.register.model.SmsCodeModel;

import framework.http.MarketError;

public interface IRegisterClient extends ICoreClient {

    void onSMSCodeInfo(SmsCodeModel smsCodeModel,MarketError error);

    void onRegisterInfo(RegisterModel registerModel,MarketError error);

    void onRegisterSucceedInfo(String key,String userName);
}
