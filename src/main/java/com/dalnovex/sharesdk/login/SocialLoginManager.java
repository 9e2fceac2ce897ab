/*
 * Adapts ThirdPartyLogin to SocialLoginListener by installing an OnLoginListener that forwards
 * each call and returns the listener's answer.
 */
package com.dalnovex.sharesdk.login;

import java.util.HashMap;

/**
 * ThirdPartyLogin for callers that listen through a SocialLoginListener.
 */
public class SocialLoginManager extends ThirdPartyLogin {

    /**
     * listener must not be null, because the adapter itself is never null and so passes
     * ThirdPartyLogin's null check; a later call replaces the earlier listener.
     */
    public void setLoginListener(final SocialLoginListener listener) {
        setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLoginResult(String platform, HashMap<String, Object> res) {
                return listener.onPlatformResult(platform, res);
            }

            @Override
            public boolean onUserInfo(UserInfo userInfo) {
                return listener.onUserInfo(userInfo);
            }
        });
    }
}
