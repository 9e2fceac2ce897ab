/*
 * Walks a logged-in buyer from the Mine tab through adding a store record: name, class,
 * three-level area, detailed address, a map drag, floor, door, contacts and a photo picked from a
 * gallery provider. After submit, the check page must show the name. The last offstore_joins entry
 * must carry the user, state "0", the door and an upload's file name as its avatar. The photo file
 * and provider are shared with StoreEntryBaseInfoTest, so both tests write and serve the same temp
 * file.
 */
package com.dalnovex.market.stayStore;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.storeEntry.StoreEntryBaseInfoTest;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

    @Test
    public void aNewStoresFormTakesItsClassAreaMapAddressContactsAndAPhotoAndIsSubmittedForReview() throws Exception {
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        // Thirty seconds covers the splash and home loading before tab_mine exists to be tapped.
        app.waitFor(() -> app.activity() instanceof MainActivity && app.find("tab_mine") != null, 30000);
        app.tap("tab_mine");
        app.tap("mine_records");
        app.tap("common_add");
        app.type("name", "New Corner");
        app.tap("classify");
        app.row("gridview", 1);
        app.tap("address1");
        // The area picker takes one row per level: row 1 at the first level, then row 0 at each of
        // the next two.
        app.row("address_listview", 1);
        app.row("address_listview", 0);
        app.row("address_listview", 0);
        app.tap("btn_detail_address");
        app.type("edt_detail_address", "Zhongnan Road 30");
        // the store's place: the map dragged a little from the device's
        android.view.View map = app.find("bmapView");
        // Both events use t as their down time; the up comes 50 ms later at (260, 340), so the map
        // sees a drag of 60 px right and 40 px down from (200, 300).
        long t = android.os.SystemClock.uptimeMillis();
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200, 300, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 260, 340, 0));
        // settle lets the map finish handling the drag before the floor is chosen.
        app.settle();
        app.tap("floor02");
        app.type("door_num", "A1");
        app.tap("common_right");
        app.type("contacts_name", "Buyer");
        app.type("contacts_phone", "13800000000");
        // An 8x8 JPEG is written so the path the provider returns holds a real image.
        try (FileOutputStream out = new FileOutputStream(StoreEntryBaseInfoTest.PHOTO)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.buildContentProvider(StoreEntryBaseInfoTest.PhotoProvider.class).create("w14photos");
        app.tap("imgMain");
        app.tap("相册");
        // The first argument, -1, equals Activity.RESULT_OK, and the URI points at the provider's
        // single row.
        app.answer(-1, "content://w14photos/1");
        // filled in: the picked class, the area, the address from the map with floor and door, a photo
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Fruit", "湖北 武汉市 武昌区", "中南路 2楼A1")));
        // The presence of img_delete_one is the check that the photo was taken into the form.
        assertTrue(app.find("img_delete_one") != null);
        app.tap("submit");
        app.waitFor(() -> app.activity() instanceof CheckStoreActivity && app.texts().contains("New Corner"), 20000);
        com.google.gson.JsonArray records = Backend.server().data.getAsJsonArray("offstore_joins");
        // The new record is taken as the last element of offstore_joins.
        com.google.gson.JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("New Corner", record.get("name").getAsString());
        assertEquals("buyer", record.get("user").getAsString());
        assertEquals("0", record.get("state").getAsString());
        assertEquals("A1", record.get("locate_door").getAsString());
        assertTrue(Backend.server().calls.contains("uploads&images"));
        // The avatar is compared with uploads element 3 by position, so this check depends on the
        // order of the backend's uploads list.
        assertEquals(Backend.server().data.getAsJsonArray("uploads").get(3).getAsJsonObject().get("file_name").getAsString(),
                record.getAsJsonObject("avatar").get("img").getAsString());
    }
}
