/*
 * Checks that choosing another address as default moves the single default flag on the server. The
 * new default must also be published over the core bus, where a subscriber shaped like checkout's
 * receives it.
 */
package com.dalnovex.market.addressList;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.addressList.IAddressListClient;
import com.dalnovex.marketcore.addressList.model.AddressListItem;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonArray;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DefaultAddressTest {

    /** Listens as checkout does for the address to deliver to. */
    public static class Checkout {
        AddressListItem address;

        @SubscribeEvent(eventClass = IAddressListClient.class)
        public void onDefaultAddressInfo(AddressListItem item) {
            address = item;
        }
    }

    @Test
    public void theChosenDefaultIsTheOnlyOneAndIsHandedToCheckout() {
        Checkout checkout = new Checkout();
        // Registering before the list opens lets the subscriber catch the default published on
        // first load, which the next assertion reads.
        CoreBus.registerSubscriber(checkout);
        AppDriver app = AddressListTest.openAddressList();
        assertEquals("1", checkout.address.getAddress_id());
        ListView list = (ListView) app.find("list");
        // Clicks the default marker in the second row, the address with id 2.
        list.getChildAt(1).findViewById(R.id.address_default).performClick();
        // Waits until the bus hands over address 2, then checks that the server keeps exactly one
        // default between the two entries.
        app.waitFor(() -> "2".equals(checkout.address.getAddress_id()), 10000);
        JsonArray book = Backend.server().data.getAsJsonObject("addresses").getAsJsonArray("buyer");
        assertEquals("0", book.get(0).getAsJsonObject().get("is_default").getAsString());
        assertEquals("1", book.get(1).getAsJsonObject().get("is_default").getAsString());
    }
}
