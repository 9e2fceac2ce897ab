// Stand-in for the share and sign-in service's ShareSDK: nothing to set up, as no share service is reached from here.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
