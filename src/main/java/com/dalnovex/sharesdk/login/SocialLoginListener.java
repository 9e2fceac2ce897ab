package com.dalnovex.sharesdk.login;

import java.util.HashMap;

/**
 * Callbacks of SocialLoginManager, the same as OnLoginListener under the names its callers use.
 */
public interface SocialLoginListener {

    boolean onPlatformResult(String platformName, HashMap<String, Object> res);

    boolean onUserInfo(UserInfo info);
}
