/*
 * Receives the Wechat social login callbacks started from the login fragment's Wechat button. For
 * both the platform result and the user info, it shows the raw value in a toast and writes it to
 * the debug log under the fragment's tag.
 */
package com.dalnovex.marketseller.login;

import com.dalnovex.market.util2.TipToast;
import com.dalnovex.sharesdk.login.SocialLoginListener;
import com.dalnovex.sharesdk.login.UserInfo;
import framework.log.Logger;

import java.util.HashMap;

class WechatLoginListener implements SocialLoginListener{
    final SellerLoginFragment fragment;

    WechatLoginListener(SellerLoginFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPlatformResult(String platformName, HashMap<String, Object> res) {
        TipToast.showMessage("platform = " + platformName + " res  = " + res);
        Logger.debug(SellerLoginFragment.TAG, "platform = " + platformName + " res  = " + res);
        // Both callbacks return true whatever the result holds.
        return true;
    }

    @Override
    public boolean onUserInfo(UserInfo info) {
        TipToast.showMessage("info = " + info);
        Logger.debug(SellerLoginFragment.TAG, "info = " + info);
        return true;
    }
}
