package com.dalnovex.market.login;

import com.dalnovex.market.util2.TipToast;
import com.dalnovex.sharesdk.login.UserInfo;
import com.dalnovex.sharesdk.login.OnLoginListener;
import framework.log.Logger;

import java.util.HashMap;

/**
 * Receives QQ login callbacks. For both the login result and the user info, it shows the raw
 * values in a toast, writes them to the debug log under LoginFragment's tag, and returns true.
 */
class QqLoginListener implements OnLoginListener {
    final LoginFragment fragment;

    QqLoginListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoginResult(String platform, HashMap<String, Object> res) {
        TipToast.showMessage("platform = "+platform+" res  = "+res);
        Logger.debug(LoginFragment.TAG,"platform = "+platform+" res  = "+res);
        return true;
    }

    @Override
    public boolean onUserInfo(UserInfo userInfo) {
        TipToast.showMessage("info = "+userInfo);
        Logger.debug(LoginFragment.TAG,"info = "+userInfo);
        return true;
    }
}
