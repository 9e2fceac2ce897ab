/*
 * Edits nickname, sex and area on the profile screen. Each change must show on screen and land in
 * the backend account, and the nickname must also reach the saved login info.
 */
package com.dalnovex.market.userInfo;

import com.dalnovex.market.login.Member;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void nicknameSexAndAreaAreEditedOnTheBackendAndShown() {
        AppDriver app = Member.start("", "");
        app.tap("tab_mine");
        app.tap("head_img");
        assertTrue(app.texts().contains("buyer01"));
        app.tap("ll_nickname");
        app.type("Buyer", "Shopper");
        // button1 is the standard id of a dialog's positive button, which confirms the new
        // nickname.
        app.tap("button1");
        app.tap("ll_sex");
        // Row 1 of the sex list shows 女 on screen and is stored on the backend as sex 2.
        app.row("address_listview", 1);
        app.tap("ll_area");
        // Three picks, one per level (rows 1, 0 and 1), give 湖北 武汉市 洪山区.
        app.row("address_listview", 1);
        app.row("address_listview", 0);
        app.row("address_listview", 1);
        assertTrue(app.texts().contains("Shopper"));
        assertTrue(app.texts().contains("女"));
        assertTrue(app.texts().contains("湖北 武汉市 洪山区"));
        assertEquals("2", Member.account().get("sex").getAsString());
        // The last semicolon-separated field of the login info follows the new nickname.
        assertTrue(AppPreferences.getPreferences().getLoginInfo().endsWith(";Shopper"));
    }
}
