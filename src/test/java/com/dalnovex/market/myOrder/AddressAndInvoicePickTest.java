/*
 * Checks that checkout uses the address and invoice handed back from their own screens. A second
 * address is added to the backend. On the address list it is pushed through
 * `IAddressListPresenter.saveDefaultAddress`, and on the invoice screen an `onUploadInvoiceInfo`
 * event is dispatched. Both values must then show on the order sheet and be stored in the
 * submitted orders.
 */
package com.dalnovex.market.myOrder;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.IAddressListPresenter;
import com.dalnovex.marketcore.addressList.model.AddressListItem;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.invoiceCenter.IInvoiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The address list and invoice screens belong to "Addresses and invoices"; here they hand their
 * choice back as they do: the list through saveDefaultAddress, the invoice screen through
 * onUploadInvoiceInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressAndInvoicePickTest {

    @Test
    public void theOrderGoesToThePickedAddressWithThePickedInvoice() {
        AppDriver app = Buyer.start(Buyer.CART, true);
        String office = "{\"address_id\":\"2\",\"true_name\":\"Han Mei\",\"mob_phone\":\"13800000002\",\"area_info\":\"湖北 武汉市 洪山区\","
                + "\"address\":\"Luoyu Road 1\",\"is_default\":\"1\",\"area_id\":\"3002\",\"city_id\":\"258\"}";
        // The new address must exist on the backend so that choosing it and submitting with it
        // resolve.
        Backend.server().data.getAsJsonObject("addresses").getAsJsonArray("buyer").add(JsonParser.parseString(office));
        // Orders already present are counted, so the new ones are found by index.
        int orders = Buyer.orders().size();
        app.tap("tab_cart");
        app.tap("select");
        app.tap("check_out");
        app.tap("contact");
        assertEquals("AddressListActivity", app.activity().getClass().getSimpleName());
        // Hands back the pick directly instead of tapping a row in the list.
        CoreBus.getCoreService(IAddressListPresenter.class).saveDefaultAddress(new Gson().fromJson(office, AddressListItem.class));
        app.back();
        app.tap("take_ticket_info");
        assertEquals("InvoiceActivity", app.activity().getClass().getSimpleName());
        // Sends the same event the invoice screen sends, with id "7" and a summary.
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onUploadInvoiceInfo", "7", "Buyer Co. 明细");
        app.back();
        // Back on the order sheet, the chosen consignee and the invoice summary must both show.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("收货人：Han Mei  13800000002", "Buyer Co. 明细")));
        app.tap("buy_shopping_list");
        // The cart spans two stores, so submitting makes two orders.
        app.waitFor(() -> Buyer.orders().size() == orders + 2, 5000);
        JsonObject order = Buyer.orders().get(orders).getAsJsonObject();
        assertEquals("Han Mei", order.getAsJsonObject("address").get("true_name").getAsString());
        // The order stores only the invoice id, not its summary.
        assertEquals("7", order.get("invoice").getAsString());
    }
}
