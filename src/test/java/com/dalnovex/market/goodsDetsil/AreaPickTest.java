/*
 * Without a login, picks a delivery province, city and district on the goods page and checks the
 * line that shows the delivery area.
 */
package com.dalnovex.market.goodsDetsil;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AreaPickTest {

    @Test
    public void provinceCityAndDistrictPickedInTurnShowAsTheDeliveryArea() {
        AppDriver app = GoodsPages.open(false, "imgMain");
        app.tap("ll_area_select");
        // Rows 1, 0 and 1, taken in turn, give 湖北, 武汉市 and 洪山区 in the expected text.
        app.row("address_listview", 1);
        app.row("address_listview", 0);
        app.row("address_listview", 1);
        assertTrue(app.texts().contains("送至   湖北 武汉市 洪山区   有货"));
    }
}
