/*
 * Starts the three password requests through VolleyRequests and pairs each with its own callback
 * object. That callback later dispatches the reply to IPasswordClient. Each method returns at
 * once, and results arrive asynchronously.
 */
package com.dalnovex.marketcore.password;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.model.PhoneInfo;

import framework.http.VolleyRequests;

import java.util.HashMap;

public class PasswordPresenter extends BaseCoreClient implements IPasswordPresenter {
    private static final String TAG = PasswordPresenter.class.getSimpleName();

    @Override
    public void loadPhoneInfo() {
        // Sends no parameters, and the reply is parsed as PhoneInfo.
        VolleyRequests.sendRequest(0, "?mod=member_account&op=get_mobile_info", PhoneInfo.class, new PhoneInfoCallback(this), null, null);
    }

    @Override
    public void changePassword(String password) {
        HashMap<String, String> map = new HashMap<>();
        // The single argument fills both password and password1, so the two fields always carry
        // the same value.
        map.put("password", password);
        map.put("password1", password);
        VolleyRequests.sendRequest(1, "?mod=member_account&op=modify_password_step5", BaseMsgEntity.class, new ChangePasswordCallback(this), map, null);
    }

    @Override
    public void changePasswordInForget(String userName, String password, String sms) {
        HashMap<String, String> map = new HashMap<>();
        // The userName argument goes out under the phone key, and the sms argument goes out under
        // captcha.
        map.put("phone", userName);
        map.put("password", password);
        map.put("captcha", sms);
        VolleyRequests.sendRequest(1, "?mod=connect&op=find_password_ww", BaseMsgEntity.class, new ChangePasswordInForgetCallback(this), map, null);
    }
}
