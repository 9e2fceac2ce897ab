/*
 * Opens the in-app web page from the url cell of the SHORTCUTS home block, while logged in. It
 * checks the loaded URL and how the page's WebViewClient routes links. It then drives the
 * JavaScript interface registered as "android": call(code, argument) either answers with a string
 * or acts on the screen, and the assertions show what each code used here does.
 */
package com.dalnovex.market.comments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalnovex.market.detailInfo.AndroidForJs;
import com.dalnovex.market.fragment.HomeBlockActionsTest;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void aUrlBlockOpensTheWebPageWhoseScriptsReachTheApp() {
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        // Inserting SHORTCUTS at index 0 makes its grid the first "gridview" found; cell 1 is its
        // url action.
        Backend.server().data.getAsJsonArray("index_blocks").asList().add(0, JsonParser.parseString(HomeBlockActionsTest.SHORTCUTS));
        AppDriver app = AppDriver.launchLaterRun();
        // The long wait covers the first home load.
        app.waitFor(() -> app.find("gridview") != null, 30000);
        app.row("gridview", 1);
        assertTrue(app.activity() instanceof WebViewActivity);
        WebView page = (WebView) app.activity().findViewById(R.id.webview);
        assertEquals("http://wap.shop.example/guide.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(app.find("btn_right") == null);
        // Links on the page's host stay in the page and its bridge; links elsewhere open outside.
        WebViewClient links = shadowOf(page).getWebViewClient();
        // false means the web view loads a same-host link itself; true means the app handled it,
        // here by starting an activity whose data is that URL.
        assertFalse(links.shouldOverrideUrlLoading(page, "http://wap.shop.example/about.html"));
        assertTrue(links.shouldOverrideUrlLoading(page, "http://elsewhere.example/page.html"));
        assertEquals("http://elsewhere.example/page.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        AndroidForJs bridge = (AndroidForJs) shadowOf(page).getJavascriptInterface("android");
        assertEquals(key, bridge.call(112, ""));
        // Code 110 answers with JSON that holds the area's province, city and district names.
        assertTrue(bridge.call(110, "").contains("\"province\":\"湖北省\",\"city\":\"武汉市\",\"area\":\"武昌区\""));
        // The page's title, as the web view reports it once loaded, names the page and what it shares.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Shopping guide");
        // The share data carries an empty title, yet the screen still shows "Shopping guide",
        // taken from onReceivedTitle, and the xl_weibo view appears.
        bridge.call(103, "{\"title\":\"\",\"icon\":\"http://img.shop.example/guide.png\",\"url\":\"http://wap.shop.example/guide.html\"}");
        app.settle();
        assertTrue(app.texts().contains("Shopping guide") && app.find("xl_weibo") != null);
        app.back();
        bridge.call(100, "Hello from the page");
        // Code 116 makes btn_right appear; code 100 just before it shows its argument as a toast.
        bridge.call(116, "");
        app.settle();
        assertEquals("Hello from the page", ShadowToast.getTextOfLatestToast());
        assertTrue(app.find("btn_right") != null);
        // Code 101 leaves the page for MainActivity.
        bridge.call(101, "");
        app.settle();
        assertTrue(app.activity() instanceof com.dalnovex.market.activity.MainActivity);
    }
}
