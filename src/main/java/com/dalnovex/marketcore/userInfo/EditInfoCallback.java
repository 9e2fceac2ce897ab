/*
 * Listener for the profile-edit request that passes the outcome to IUserInfoClient through the
 * dispatcher under the method name onEditInfo. Listeners receive a message entity with a null
 * error, a null result with a MarketError, or two nulls.
 */
package com.dalnovex.marketcore.userInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class EditInfoCallback implements GsonRequest.Listener {
    final UserInfoPresenterImpl presenter;

    EditInfoCallback(UserInfoPresenterImpl presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(Object result) {
        // A null result, or a result of another type, is still dispatched as (null, null).
        // Listeners are therefore notified but get no data and no error.
        if (result != null && result instanceof BaseMsgEntity) {
            BaseMsgEntity ret = (BaseMsgEntity) result;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IUserInfoClient.class, "onEditInfo", ret, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IUserInfoClient.class, "onEditInfo", null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Only a MarketError is forwarded; any other exception ends here and nothing is
        // dispatched.
        if (err != null && err instanceof MarketError) {
            MarketError vErr = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IUserInfoClient.class, "onEditInfo", null, vErr);
        }
    }
}
