package com.dalnovex.sharesdk.login;

import java.util.HashMap;

/**
 * Callbacks of ThirdPartyLogin. onLoginResult gets the platform name and what the platform
 * returned, or null when the user was not signed in.
 */
public interface OnLoginListener {

    boolean onLoginResult(String platform, HashMap<String, Object> res);

    boolean onUserInfo(UserInfo userInfo);
}
