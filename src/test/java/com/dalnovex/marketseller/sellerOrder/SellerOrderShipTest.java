/*
 * Ships two paid orders from the to-send tab. For order 9003 the receiver address is edited, a
 * sender address is picked on the seller address screen, the first logistics company is chosen and
 * a tracking number is typed. For order 9004 the no-logistics button is used instead. Each submit
 * returns to the order list, and the backend's order must then be in state 30 with the expected
 * express id.
 */
package com.dalnovex.marketseller.sellerOrder;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.marketseller.SellerStart;
import com.dalnovex.marketseller.address.SellerAddressActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SellerOrderShipTest {

    @Test
    public void aPaidOrderShipsToTheEditedReceiverFromThePickedAddressWithOrWithoutLogistics() {
        AppDriver app = SellerStart.openSellerSide();
        app.tap("btn_order_stay_send");
        app.waitFor(() -> app.texts().contains("Dish soap 1.2kg"), 15000);

        SellerStart.tapInRow(app, "Northeast rice 5kg", R.id.btn_edt_send);
        app.waitFor(() -> app.activity() instanceof EditDeliveryActivity && app.texts().contains("Li Ming"), 10000);
        app.tap("ll_receive_info");
        app.type("edt_address", "Wuluo Road 1");
        app.tap("button_save");
        // The saved line joins province, city and district with spaces and adds the street with no
        // separator.
        app.waitFor(() -> app.texts().contains("湖北 武汉市 武昌区Wuluo Road 1"), 10000);

        app.tap("ll_send_info");
        app.waitFor(() -> app.activity() instanceof SellerAddressActivity && app.texts().contains("Zhou Qiang"), 10000);
        // Tapping the entry by its text picks that address and returns to the delivery screen,
        // which then shows its full address.
        app.tap("Zhou Qiang");
        app.waitFor(() -> app.activity() instanceof EditDeliveryActivity && app.texts().contains("Zhou Qiang"), 10000);
        app.waitFor(() -> app.texts().contains("湖北 武汉市 洪山区Warehouse 3, Guanggu Avenue 10"), 10000);

        app.tap("txt_logistics_company");
        app.row("gridview", 0);
        app.type("edt_logistic_id", "SF123");
        app.tap("btn_submit");
        app.waitFor(() -> app.activity() instanceof SellerOrderInfoActivity, 10000);
        JsonObject shipped = SellerStart.order("9003");
        assertEquals("30", shipped.get("order_state").getAsString());
        assertEquals("sf", shipped.get("shipping_express_id").getAsString());
        // 902 is the picked sender address's id, and the edited street is stored in the order's
        // own address object.
        assertEquals("902", shipped.get("daddress_id").getAsString());
        assertEquals("Wuluo Road 1", shipped.getAsJsonObject("address").get("address").getAsString());

        // The second order can only be reached once the list has reloaded.
        app.waitFor(() -> app.texts().contains("Dish soap 1.2kg"), 10000);
        SellerStart.tapInRow(app, "Dish soap 1.2kg", R.id.btn_edt_send);
        app.waitFor(() -> app.activity() instanceof EditDeliveryActivity && app.texts().contains("Li Ming"), 10000);
        app.tap("btn_un_logistics");
        app.tap("btn_submit");
        app.waitFor(() -> app.activity() instanceof SellerOrderInfoActivity, 10000);
        // Shipping without logistics stores e1000 as the express id instead of a company code.
        assertEquals("e1000", SellerStart.order("9004").get("shipping_express_id").getAsString());
        assertTrue("30".equals(SellerStart.order("9004").get("order_state").getAsString()));
    }
}
