/*
 * Starts the payment result screen directly, the way an offline order's pay handler does, and
 * checks the amount it shows and where its buttons lead. With submit type 5, the lottery button
 * opens a web page whose URL carries the store id and pay sn. With submit type 3, the submit
 * button also opens the web screen.
 */
package com.dalnovex.market.resultPage;

import android.os.Bundle;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.comments.WebViewActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

    @Test
    public void aPaidOfflineOrderShowsItsAmountAndLeadsToTheStoresLottery() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity, 30000);
        // What the offline order's pay handler does once a payment went through.
        Bundle extras = new Bundle();
        extras.putInt("submit_type", 5);
        extras.putString("submit_amount", "36.50");
        extras.putString("store_id", "11");
        extras.putString("pay_sn", "P100");
        // The extras bundle mirrors the pay handler's call, so the screen receives submit_type 5,
        // the amount as text, and the store and payment ids.
        ResultActivity.startWithExtras(app.activity(), extras);
        app.settle();
        assertTrue(app.activity() instanceof ResultActivity);
        // The amount string "36.50" is shown as "￥36.50".
        assertTrue(app.texts().contains("￥36.50"));

        app.tap("前往免单抽奖");
        assertTrue(app.activity() instanceof WebViewActivity);
        // The store id 11 and pay sn P100 from the extras end up as query parameters of the
        // lottery page URL.
        assertEquals("http://wap.mall.example/tmpl/advertising/promotion_lottery_plugin.html?store_id=11&pay_sn=P100",
                shadowOf((android.webkit.WebView) app.activity().findViewById(R.id.webview)).getLastLoadedUrl());

        // The second entry point takes the type and amount directly, without a bundle.
        ResultActivity.startWithTypeAndAmount(app.activity(), 3, "12.50");
        app.settle();
        assertTrue(app.texts().contains("￥12.50"));
        app.tap("btnSubmit");
        assertTrue(app.activity() instanceof WebViewActivity);
    }
}
