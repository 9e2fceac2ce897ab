/*
 * Opens an offer's detail from the list and tries its three exits in turn: the share panel, the
 * zoomed image list reached from the banner, and navigation to the offer's address.
 */
package com.dalnovex.market.askInfo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnovex.market.askInfo.detail.IOfferDetailActivity;
import com.dalnovex.market.offstore.OffstoreNaviActivity;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Test
    public void aRowOpensItsDetailWhichSharesZoomsAndRoutes() {
        AppDriver app = AskInfoTab.open();
        app.row("list", 1);
        // Row 1 holds the offer whose service time and range this detail shows; waiting on the
        // time text means the detail has loaded.
        app.waitFor(() -> app.texts().contains("服务时间：Mon Tue Wed Thu Fri 09:00-18:00"), 10000);
        assertTrue(app.activity() instanceof IOfferDetailActivity);
        assertTrue(app.texts().contains("服务范围：武昌区"));

        app.tap("btn_right");
        assertTrue(app.texts().contains("WeChat"));
        // Back closes the share panel before the banner is touched.
        app.back();

        View banner = app.find("banner_list");
        // A down and an up at one point, 50 ms apart, form a tap delivered through the banner's
        // own touch handling.
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // Lets the started activity reach the top before its class is checked.
        app.settle();
        assertEquals("ZoomListActivity", app.activity().getClass().getSimpleName());
        app.back();

        app.tap("txt_address");
        assertTrue(app.activity() instanceof OffstoreNaviActivity);
    }
}
