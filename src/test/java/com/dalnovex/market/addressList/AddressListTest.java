/*
 * Opens the address book as a logged-in buyer and checks that each seeded address shows its area
 * and detail joined into one line, along with its phone.
 */
package com.dalnovex.market.addressList;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    /** Opens the address book as the profile and checkout do, logged in. */
    static AppDriver openAddressList() {
        // Issues a session key for the seeded buyer and stores it, key first, as the login info
        // before launch, so the app starts logged in.
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        AddressListActivity.start(app.activity());
        // Waits until the entry for Li Ming shows, so callers start with a loaded list.
        app.waitFor(() -> app.texts().contains("Li Ming"), 10000);
        return app;
    }

    @Test
    public void theAddressBookListsTheUsersAddresses() {
        AppDriver app = openAddressList();
        assertTrue(app.texts().contains("湖北 武汉市 武昌区Zhongnan Road 12"));
        assertTrue(app.texts().contains("13900002222"));
    }
}
