/*
 * Listener for the user-info fetch that passes the outcome to IUserInfoClient through the
 * dispatcher under the method name onUserInfo. The result is a parsed UserInfoModel with a null
 * error, two nulls, or a null model with a MarketError.
 */
package com.dalnovex.marketcore.userInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.userInfo.model.UserInfoModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class UserInfoCallback implements GsonRequest.Listener {
    final UserInfoPresenterImpl  presenter;

    UserInfoCallback(UserInfoPresenterImpl presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(Object result) {
        // When the reply is missing or is not a UserInfoModel, listeners still receive onUserInfo,
        // but with both arguments null.
        if (result != null && result instanceof UserInfoModel) {
            UserInfoModel ret = (UserInfoModel) result;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IUserInfoClient.class, "onUserInfo", ret, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IUserInfoClient.class, "onUserInfo", null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Exceptions other than MarketError produce no dispatch, so listeners hear nothing for
        // them.
        if (err != null && err instanceof MarketError) {
            MarketError vErr = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IUserInfoClient.class, "onUserInfo", null, vErr);
        }
    }
}
