/*
 * Checks that deleting an address asks for confirmation: cancelling keeps the entry, and
 * confirming removes it both from the screen and from the server's book.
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
public class DeleteAddressTest {

    @Test
    public void anAddressGoesOnlyAfterTheDeleteIsConfirmed() {
        AppDriver app = AddressListTest.openAddressList();
        app.tap("Delete");
        // Cancel first, so the entry must survive the dialog.
        app.tap("取消");
        assertTrue(app.texts().contains("Li Ming"));
        app.tap("Delete");
        app.tap("确定");
        app.waitFor(() -> !app.texts().contains("Li Ming"), 10000);
        assertTrue(app.texts().contains("Wang Fang"));
        // Two addresses with one deleted leaves exactly one.
        assertEquals(1, Backend.server().data.getAsJsonObject("addresses").getAsJsonArray("buyer").size());
    }
}
