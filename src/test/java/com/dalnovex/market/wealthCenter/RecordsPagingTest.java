/*
 * Checks that the records list loads further pages on scroll without showing any record twice.
 * Twelve notes are added to the account before start, and the list is dragged toward its end. The
 * test waits until the notes call has been made at least five times, then counts each serial
 * number on screen.
 */
package com.dalnovex.market.wealthCenter;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecordsPagingTest {

    @Test
    public void moreRecordsLoadPageByPageWithoutRepeats() {
        JsonArray notes = Member.account().getAsJsonArray("notes");
        // Serials S101 to S112 share name, amount, time and type, so only sn tells them apart on
        // screen.
        for (int i = 1; i <= 12; i++) {
            notes.add(JsonParser.parseString("{\"name\":\"充值\",\"amount\":\"+1\",\"addtime\":\"1781200000\",\"sn\":\"S" + (100 + i) + "\",\"type\":1,\"state\":\"已完成\"}"));
        }
        AppDriver app = Member.start("", "");
        app.tap("tab_mine");
        app.tap("wealth_center");
        app.tap("common_right");
        drag(app.find("list"));
        // Five notes calls is the point at which the pages are taken as fetched; settle then lets
        // the last page draw.
        app.waitFor(() -> Collections.frequency(Backend.server().calls, "member_currency&notes") >= 5, 10000);
        app.settle();
        for (int i = 1; i <= 12; i++) {
            assertEquals(1, Collections.frequency(app.texts(), "S" + (100 + i)));
        }
        // N0001, a note the account already holds, must also appear exactly once.
        assertEquals(1, Collections.frequency(app.texts(), "N0001"));
    }

    /** A finger drawn up the list, as when scrolling to its end. */
    private static void drag(View list) {
        // Presses at y 400 across the middle of the list, then makes five moves, each 60 pixels
        // higher and 20 ms later (340, 280, 220, 160, 100), and lifts at 100 after 200 ms.
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 400, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE, x, 400 - 60 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, 100, 0));
    }
}
