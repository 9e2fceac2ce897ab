/*
 * Checks that the WeChat friend share on a goods page starts a share chooser. The chooser must
 * wrap a send intent that carries the goods title as subject and its product link as text.
 */
package com.dalnovex.market.goodsDetsil;

import android.content.Intent;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void sharingToWechatHandsTheGoodsLinkToTheShareSheet() {
        AppDriver app = GoodsPages.open(false, "imgMain");
        app.tap("common_share");
        // The friend button is looked up and clicked directly, not through `tap`.
        app.find("wx_haoyou").performClick();
        // The next started activity is the chooser, and the real `ACTION_SEND` intent sits inside
        // it under `EXTRA_INTENT`.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject is the store name in brackets followed by the goods name.
        assertEquals("【Corner Supermarket】Northeast rice 5kg", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only a substring is checked, so other text around the link in the message does not
        // matter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://wap.shop.example/tmpl/product_detail.html?goods_id=102"));
    }
}
