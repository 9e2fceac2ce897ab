/*
 * Lists the callbacks that password clients implement. Each one receives either a result or a
 * MarketError from its matching callback class, and both arguments are null when a reply had an
 * unexpected type.
 */
package com.dalnovex.marketcore.password;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.model.PhoneInfo;

import framework.http.MarketError;

public interface IPasswordClient extends ICoreClient {
    //获取手机信息
    void onPhoneInfo(PhoneInfo phoneInfo, MarketError error);
    //找回密码
    void onChangePasswordInForget(BaseMsgEntity msgEntity, MarketError error);
    //修改密码
    void onChangePassword(BaseMsgEntity msgEntity, MarketError error);
}
