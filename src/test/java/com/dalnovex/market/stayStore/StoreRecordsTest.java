/*
 * Walks a logged-in buyer through the store records and stores lists. It covers records by state
 * tab, a single-page list, viewing a record, renaming and resubmitting it, deleting it, and
 * opening a passed store. After the rename, the modified record must keep its first image file
 * name. After the delete, id 101 must be gone from offstore_joins.
 */
package com.dalnovex.market.stayStore;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreRecordsTest {

    @Test
    public void myRecordsShowByStateAndAreViewedModifiedAndDeletedAndMyStoresShowThePassedOnes() {
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.find("tab_mine") != null, 30000);
        app.tap("tab_mine");
        app.tap("mine_records");
        app.waitFor(() -> app.texts().contains("Buyer Grocery Three"), 15000);
        // all three in the first tab, then one per state tab
        assertEquals(2, app.texts().stream().filter("审核中"::equals).count());
        assertEquals(2, app.texts().stream().filter("审核失败"::equals).count());
        // one page only: scrolling to its end asks for no other
        long joins = Backend.server().calls.stream().filter("member_offstore&joins"::equals).count();
        app.scroll("list");
        assertEquals(joins, Backend.server().calls.stream().filter("member_offstore&joins"::equals).count());

        // Row 0 is the record that the later steps view, modify and delete.
        app.row("list", 0);
        app.waitFor(() -> app.activity() instanceof RecordStoreActivity && app.texts().contains("Zhongnan Road 101 1楼B101"), 15000);
        // Going back returns to the list, where btn_modify opens RecordStoreActivity with a submit
        // button.
        app.back();
        app.tap("btn_modify");
        app.waitFor(() -> app.activity() instanceof RecordStoreActivity && app.find("submit") != null, 15000);
        app.type("name", "Buyer Grocery Renamed");
        app.tap("submit");
        app.waitFor(() -> app.activity() instanceof CheckStoreActivity && app.texts().contains("Buyer Grocery Renamed"), 15000);
        // Element 0 of offstore_joins is the modified record; its first image's file name must
        // survive a submit that changed only the name.
        assertEquals("record-101-1.png", Backend.server().data.getAsJsonArray("offstore_joins").get(0).getAsJsonObject().getAsJsonArray("images").get(0).getAsJsonObject().get("file_name").getAsString());

        // btn_delete is tapped on the check page that still shows the renamed record.
        app.tap("btn_delete");
        app.waitFor(() -> !app.texts().contains("Buyer Grocery Renamed"), 15000);
        // Every remaining record is checked, so the delete must remove id 101 from the backend
        // data, not only from the screen.
        for (JsonElement record : Backend.server().data.getAsJsonArray("offstore_joins")) {
            assertFalse("101".equals(record.getAsJsonObject().get("id").getAsString()));
        }

        app.tap("txt_mineStore");
        // After the stores call is seen, settle lets the list show the reply before its texts are
        // read.
        app.waitFor(() -> Backend.server().calls.contains("member_offstore&stores"), 15000);
        app.settle();
        assertTrue(app.texts().contains("Buyer Grocery Two"));
        // Buyer Grocery Three appears among the records but not here, so the stores list holds
        // only the records the test name calls passed.
        assertFalse(app.texts().contains("Buyer Grocery Three"));
        app.row("list", 0);
        app.waitFor(() -> app.texts().contains("查看门店") && app.texts().contains("Zhongnan Road 102 1楼B102"), 15000);
    }
}
