/*
 * A static entry point that initialises the share SDK with the given context, packs the share
 * content into an arguments Bundle under the KEY_ constants, and shows a new ShareFragment through
 * the supplied FragmentManager. The key constants are the contract that ShareFragment.onCreate
 * reads back, so changing a key string here changes both sides.
 */
package com.dalnovex.market.share;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import cn.sharesdk.framework.ShareSDK;

public class ShareLauncher {

    /**
     * Used as the transaction tag under which the dialog fragment is added.
     */
    private static final String logTag = ShareLauncher.class.getSimpleName();

    public static final String KEY_URL = "url";
    public static final String KEY_ICON = "iconUrl";
    public static final String KEY_DES = "des";
    public static final String KEY_TITLE = "title";
    /**
     * The key string differs from the constant's name; both classes refer only to the constant.
     */
    public static final String KEY_EDITABLE = "showContentEdit";

    /**
     * @param fm        FragmentManager
     * @param editable  true 为不可编辑，false 可编辑
     */
    public static void show(Context context, FragmentManager fm, boolean editable, String title, String des, String iconUrl, String url) {
        // initSDK runs on every call, before the dialog is shown, so the SDK is set up before any
        // share launched from the fragment.
        ShareSDK.initSDK(context);

        DialogFragment f = ShareFragment.newInstance();

        Bundle bundle = new Bundle();

        bundle.putBoolean(KEY_EDITABLE, editable);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DES, des);
        bundle.putString(KEY_ICON, iconUrl);
        bundle.putString(KEY_URL, url);

        f.setArguments(bundle);

        // show(fm, tag) commits a transaction that adds the dialog. A plain commit throws
        // IllegalStateException if the host has already saved its state.
        f.show(fm, logTag);
    }
}
