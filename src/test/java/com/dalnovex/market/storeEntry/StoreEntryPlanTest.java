/*
 * Drives grocer, the seeded applicant whose store_joinins entry is approved, through choosing a
 * store plan: store name, class, business class, agreement, scale, then submit. A submit without a
 * scale must reach the pay-plan call and return the form. A priced scale shows its price, and a
 * failed payment leaves state 20. The free scale moves the entry to state 40 and closes the entry
 * activity.
 */
package com.dalnovex.market.storeEntry;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreEntryPlanTest {

    @Test
    public void anApprovedApplicantChoosesAPlanAndPays() {
        // the seeded applicant whose application a reviewer approved
        String key = Backend.server().issueKey("grocer");
        AppPreferences.getPreferences().setLoginInfo(key + ";grocer;http://img.shop.example/avatar/grocer.png;Grocer");
        // The same JsonObject is read again after the payment steps, so those asserts rely on the
        // backend updating this entry in place.
        JsonObject approved = Backend.server().data.getAsJsonObject("store_joinins").getAsJsonObject("grocer");
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.find("tab_mine") != null, 30000);
        app.tap("tab_mine");
        StoreEntryBaseInfoTest.openEntry(app);
        app.tap("btnSubmit");
        app.type("edt_store_name", "Grocer Fresh Online");
        app.tap("fl_store_classify");
        app.row("gridview", 0);
        // the picked class closes the class picker
        assertFalse(app.texts().contains("Daily use"));
        // btn_add_classify opens a three-level picker, and row 0 is taken at each level.
        app.tap("btn_add_classify");
        for (int level = 0; level < 3; level++) {
            app.row("address_listview", 0);
        }
        // The checkBox is ticked before each submit so that only the missing scale differs on the
        // first try.
        app.tap("checkBox");
        // without a scale the backend refuses the plan, and the form comes back from loading
        app.tap("submit");
        app.waitFor(() -> !app.texts().contains("Loading…"), 15000);
        assertTrue(Backend.server().calls.contains("store_joinin&store_joinin_pay"));
        app.tap("fl_store_scale");
        // Scale row 1 is the one the pay page shows as 1100元.
        app.row("address_listview", 1);
        app.tap("submit");
        app.waitFor(() -> app.texts().contains("1100元"), 15000);
        // the pay stand-in answers unpaid: the application stays approved and unpaid
        app.tap("btn_submit");
        app.waitFor(() -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000);
        assertTrue(Backend.server().calls.contains("member_payment&joinin_pay"));
        // State 20 is what the entry keeps when the payment answer is a failure.
        assertEquals(20, approved.get("state").getAsInt());

        // the small scale costs nothing: the entry completes at once
        app.tap("fl_store_scale");
        // Scale row 0 is the free scale; after submit, the test waits only for StoreEntryActivity
        // to leave the front.
        app.row("address_listview", 0);
        app.tap("submit");
        app.waitFor(() -> !(app.activity() instanceof StoreEntryActivity), 15000);
        assertEquals(40, approved.get("state").getAsInt());
    }
}
