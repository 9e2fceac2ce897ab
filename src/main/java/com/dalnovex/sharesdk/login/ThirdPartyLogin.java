/*
 * login starts ShareSDK, looks up the platform named by setPlatform, registers this object as its
 * action listener and starts authorization. ShareSDK then calls onComplete or onCancel, which pass
 * the platform's own name and the result to the listener.
 */
package com.dalnovex.sharesdk.login;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Signs in through a third-party platform ("QQ", "Wechat") and reports the outcome to the
 * OnLoginListener.
 */
public class ThirdPartyLogin implements PlatformActionListener {

    private String platform;
    private OnLoginListener listener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.listener = listener;
    }

    public void login(Activity activity) {
        ShareSDK.initSDK(activity);
        Platform p = ShareSDK.getPlatform(platform);
        // Set before authorize so the outcome comes back to this object.
        p.setPlatformActionListener(this);
        p.authorize();
    }

    @Override
    public void onComplete(Platform platform, HashMap<String, Object> res) {
        // Without a listener the result is dropped, and the boolean the listener returns is
        // ignored.
        if (listener != null) {
            listener.onLoginResult(platform.getName(), res);
        }
    }

    @Override
    public void onCancel(Platform platform) {
        // Not signed in: reported with no result.
        if (listener != null) {
            listener.onLoginResult(platform.getName(), null);
        }
    }
}
