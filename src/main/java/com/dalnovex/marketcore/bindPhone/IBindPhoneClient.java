/*
 * Listener contract for phone-binding results, where each method gets either a response or a
 * MarketError. PhoneInfoCallback names onPhoneInfo as a string when dispatching, so the compiler
 * does not tie the two together and the names must stay matched.
 */
package com.dalnovex.marketcore.bindPhone;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.model.PhoneInfo;
import com.dalnovex.marketcore.password.model.SendMsgInfo;

import framework.http.MarketError;

public interface IBindPhoneClient extends ICoreClient {

    void onPhoneInfo(PhoneInfo resp, MarketError error);

    void onBindPhoneSendMsg(SendMsgInfo resp, MarketError error);

    void onBindPhoneSendMsgInUnbind(SendMsgInfo resp, MarketError error);

    void onBindPhoneVerifMsgNum(BaseMsgEntity resp, MarketError error);

    void onBindPhoneVerifMsgNumInUnbind(BaseMsgEntity resp, MarketError error);
}
