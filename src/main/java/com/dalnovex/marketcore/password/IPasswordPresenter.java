/*
 * Starts the password flows; each result comes back later through IPasswordClient rather than as a
 * return value.
 */
package com.dalnovex.marketcore.password;

import com.dalnovex.marketcore.CoreService;

public interface IPasswordPresenter extends CoreService {
    void loadPhoneInfo();

    void changePassword(String passwrod);

    void changePasswordInForget(String userName, String password, String sms);
}
