/*
 * Checks that a wrong pay password is refused before any payment call, leaving the 500 balance and
 * the order sheet as they were. It then checks that when the password check fails with a login
 * error, the error toast shows and the progress dialog is dismissed.
 */
package com.dalnovex.market.myOrder;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WrongPayPasswordTest {

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsPaid() {
        AppDriver app = Buyer.start(Buyer.CART, true);
        app.tap("tab_cart");
        app.tap("select");
        app.tap("check_out");
        app.tap("buy_shopping_list");
        app.tap("btn_radio");
        // `Buyer.start` set the pay password to 123456, so this one is wrong.
        app.type("edt_pay_password", "654321");
        app.tap("btn_submit");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.server().calls.contains("member_payment&pay_new"));
        // Balances 450 + 50 are unchanged.
        assertEquals(500, Buyer.balance(), 0.001);
        assertEquals("MyOrderActivity", app.activity().getClass().getSimpleName());
        // A check that fails with an error shows it and takes the progress dialog down.
        Backend.server().keys.clear();
        app.tap("btn_submit");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the check's progress dialog, which must be closed after the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
