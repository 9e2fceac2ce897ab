/*
 * Drives the add-address form from a logged-in address book. Saving is refused with a toast until
 * the name, a well-formed phone and the detail are all given, and no add request reaches the
 * server before then. Once the form is complete, the address is stored third in the buyer's book
 * as the new default, and the first entry loses its default flag.
 */
package com.dalnovex.market.addressList;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AddAddressTest {

    @Test
    public void aNewAddressNeedsEveryFieldAndAGoodPhoneThenJoinsTheBookAsDefault() {
        AppDriver app = AddressListTest.openAddressList();
        // The right-hand header button opens the empty add form.
        app.tap("common_right");
        app.tap("button_save");
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        app.type("login_acount", "Zhao Lei");
        app.type("phone_nuus", "12345");
        app.tap("button_save");
        assertEquals("手机号码格式不对！", ShadowToast.getTextOfLatestToast());
        app.type("phone_nuus", "13712345678");
        // Three picks in the area list walk down its levels; this path must give the text checked
        // below and area id 3002.
        app.tap("txt_area");
        app.row("address_listview", 1);
        app.row("address_listview", 0);
        app.row("address_listview", 1);
        app.tap("button_save");
        assertEquals("请输入您的详细地址", ShadowToast.getTextOfLatestToast());
        // The name, phone and area are valid by now, yet the missing detail still keeps the
        // request from being sent.
        assertFalse(Backend.server().calls.contains("member_address&address_add"));

        app.type("address_edit", "Bayi Road 5");
        // Marks the new address as default, so the first entry's flag must drop to 0.
        app.tap("defult_address");
        app.tap("button_save");
        app.waitFor(() -> app.texts().contains("湖北 武汉市 洪山区Bayi Road 5"), 10000);
        JsonArray book = Backend.server().data.getAsJsonObject("addresses").getAsJsonArray("buyer");
        // Index 2: the book already holds two addresses, so the new one is appended third.
        JsonObject added = book.get(2).getAsJsonObject();
        assertEquals("3002", added.get("area_id").getAsString());
        assertEquals("1", added.get("is_default").getAsString());
        assertEquals("0", book.get(0).getAsJsonObject().get("is_default").getAsString());
    }
}
