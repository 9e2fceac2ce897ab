/*
 * Callback contract for pay-password replies. Each method gets a parsed result or a MarketError.
 * Callbacks reach these methods through the client dispatcher by name string, so renaming a method
 * stops its delivery.
 */
package com.dalnovex.marketcore.payPassword;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.model.SendMsgInfo;

import framework.http.MarketError;

public interface IPayPasswordClient extends ICoreClient {
    void onCheckPayPassword(BaseMsgEntity result, MarketError error);

    void onPayPwdChange(BaseMsgEntity result, MarketError error);

    void onVerifMsgNum(BaseMsgEntity Entity, MarketError error);

    void onPermissions(BaseMsgEntity Entity, MarketError error);

    void onSendMsg(SendMsgInfo sendMsgInfo, MarketError error);
}
