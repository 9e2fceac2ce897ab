/*
 * Without a login, tapping add to cart on the goods page opens LoginActivity.
 */
package com.dalnovex.market.goodsDetsil;

import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    @Test
    public void addToCartWithoutLoginOpensLogin() {
        AppDriver app = GoodsPages.open(false, "imgMain");
        app.tap("btn_add_cart");
        assertTrue(app.activity() instanceof LoginActivity);
    }
}
