/*
 * Receiver interface for user-info results. The callbacks name these two methods by string, so
 * renaming either one must be matched in those strings.
 */
package com.dalnovex.marketcore.userInfo;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.userInfo.model.UserInfoModel;

import framework.http.MarketError;

public interface IUserInfoClient extends ICoreClient {
    void onUserInfo(UserInfoModel result, MarketError err);
    void onEditInfo(BaseMsgEntity result, MarketError err);
}
