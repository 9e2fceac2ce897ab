/*
 * Logs in with a saved login that has empty avatar and nickname fields. It checks that the Mine
 * tab still shows the nick view and no login buttons, and that the coupon and setting entries open
 * their activities.
 */
package com.dalnovex.market.fragment;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void aLoginWithoutNicknameOrAvatarShowsTheUserAndTheEntriesOpen() {
        String key = Backend.server().issueKey("buyer");
        // The two trailing fields, avatar and nickname, are empty strings.
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;;");
        AppDriver app = AppDriver.launchLaterRun();
        app.tap("tab_mine");
        assertNotNull(app.find("nick"));
        // Neither login entry is shown, so the login info counts as logged in even without those
        // fields.
        assertNull(app.find("login_button"));
        assertNull(app.find("btn_login"));
        app.tap("mine_coupon");
        assertEquals("MyCouponsActivity", app.activity().getClass().getSimpleName());
        // Back returns to the Mine tab so that setting can be tapped there.
        app.back();
        app.tap("setting");
        assertEquals("SettingActivity", app.activity().getClass().getSimpleName());
    }
}
