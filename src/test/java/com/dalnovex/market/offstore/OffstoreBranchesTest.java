/*
 * Checks the offline-stores tab. It opens a store, enters its online store, and lists the chain's
 * branches grouped under city headers. A filter from the title's right button hides a city's
 * branches. Picking a branch opens its home page with opening hours. Each step waits for backend
 * data, with timeouts of up to 30 s for app start.
 */
package com.dalnovex.market.offstore;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.storeHomePage.OffStoreActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OffstoreBranchesTest {

    @Test
    public void aChainsBranchesShowByCityAndOpen() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.find("tab_offstore") != null, 30000);
        app.tap("tab_offstore");
        app.waitFor(() -> app.texts().contains("Fresh Corner Wuchang"), 15000);
        // Row 3 of the list is a store of the chain whose branches are checked.
        app.row("list", 3);
        app.waitFor(() -> app.texts().contains("Enter online store"), 15000);
        app.tap("btn_entry_store");
        app.tap("btnOffSort");
        app.waitFor(() -> app.activity() instanceof OffStoreActivity && app.texts().contains("Tianhe Daily Mart"), 15000);
        List<String> texts = app.texts();
        // Each city header comes before its branches: Wuhan before Zhongnan Bakery, Guangzhou
        // before Tianhe Daily Mart.
        assertTrue(texts.indexOf("武汉市") < texts.indexOf("Zhongnan Bakery") && texts.indexOf("广州市") < texts.indexOf("Tianhe Daily Mart"));
        assertTrue(Backend.server().calls.contains("offstore&offstores"));

        app.tap("common_right");
        // Row 2 of the dialog is a choice that leaves out Zhongnan Bakery.
        app.row("select_dialog_listview", 2);
        assertFalse(app.texts().contains("Zhongnan Bakery"));
        app.row("list", 0);
        app.tap("Tianhe Daily Mart");
        // The branch's own home page is reached when its opening hours show.
        app.waitFor(() -> app.activity() instanceof OffstoreHomePageActivity && app.texts().contains("08:30-22:30"), 15000);
    }
}
