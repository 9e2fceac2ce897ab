/*
 * Adds a ship-from address through the delivery editor and makes it the default. The path runs
 * from the pending-send orders to one row's delivery edit, and on to the address list. There a new
 * address is saved and then chosen as the default. Checks cover the list text, the default icons
 * and the backend address book.
 */
package com.dalnovex.marketseller.address;

import android.view.View;
import android.widget.ImageView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.dalnovex.marketseller.SellerStart;
import com.dalnovex.marketseller.sellerOrder.EditDeliveryActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SellerAddressAddTest {

    @Test
    public void aShipFromAddressAddedInTheAddressEditorJoinsTheListAndBecomesTheDefault() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("btn_order_stay_send");
        app.waitFor(() -> app.texts().contains("Northeast rice 5kg"), 15000);
        // tapInRow climbs from the view showing the product name to the ancestor that holds the
        // edit-delivery button.
        SellerStart.tapInRow(app, "Northeast rice 5kg", R.id.btn_edt_send);
        app.waitFor(() -> app.activity() instanceof EditDeliveryActivity && app.texts().contains("Li Ming"), 10000);
        app.tap("ll_send_info");
        app.waitFor(() -> app.activity() instanceof SellerAddressActivity && app.texts().contains("Zhou Qiang"), 10000);

        app.tap("common_right");
        app.type("login_acount", "Wang Fang");
        app.type("phone_nuus", "13712345678");
        // Three picks, one per level (rows 1, 0 and 1), give 湖北 武汉市 洪山区.
        app.tap("txt_area");
        app.row("address_listview", 1);
        app.row("address_listview", 0);
        app.row("address_listview", 1);
        app.type("address_edit", "Dock 7");
        app.tap("button_save");
        app.waitFor(() -> app.activity() instanceof SellerAddressActivity && app.texts().contains("Wang Fang"), 10000);
        // The street detail follows the area text with no space between them.
        assertEquals(true, app.texts().contains("湖北 武汉市 洪山区Dock 7"));

        SellerStart.tapInRow(app, "Wang Fang", R.id.address_default);
        app.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Only the new address shows the selected icon; the address the delivery editor showed
        // first shows the unselected one.
        assertEquals(R.mipmap.common_selected, icon(app, "Wang Fang"));
        assertEquals(R.mipmap.common_unselected, icon(app, "Li Ming"));
        JsonArray book = Backend.server().data.getAsJsonObject("addresses").getAsJsonArray("corner");
        // The new address is appended at index 2, after the two already in corner's book; its
        // is_default is 1 and the first entry's is 0.
        assertEquals("Wang Fang", book.get(2).getAsJsonObject().get("true_name").getAsString());
        assertEquals("1", book.get(2).getAsJsonObject().get("is_default").getAsString());
        assertEquals("0", book.get(0).getAsJsonObject().get("is_default").getAsString());
    }

    /**
     * Climbs from the view showing the name through its parents until one holds img_default. It
     * returns the resource id that drawable was created from, as recorded by Robolectric's shadow.
     */
    private static int icon(AppDriver app, String name) {
        View row = app.find(name);
        while (row.findViewById(R.id.img_default) == null) {
            row = (View) row.getParent();
        }
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.img_default)).getDrawable()).getCreatedFromResId();
    }
}
