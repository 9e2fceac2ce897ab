/*
 * Checks that tapping an address opens the form already filled with its area, and that saving a
 * new detail updates that entry in the list.
 */
package com.dalnovex.market.addressList;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditAddressTest {

    @Test
    public void tappingAnAddressOpensItFilledInAndSavingUpdatesIt() {
        AppDriver app = AddressListTest.openAddressList();
        app.tap("Wang Fang");
        // The area of Wang Fang's entry shows, so the form was filled from it.
        assertTrue(app.texts().contains("广东 广州市 天河区"));
        app.type("address_edit", "Tianhe Road 301");
        app.tap("button_save");
        app.waitFor(() -> app.texts().contains("广东 广州市 天河区Tianhe Road 301"), 10000);
        // Still two entries, so saving an opened address updated it rather than adding another.
        assertEquals(2, Backend.server().data.getAsJsonObject("addresses").getAsJsonArray("buyer").size());
    }
}
