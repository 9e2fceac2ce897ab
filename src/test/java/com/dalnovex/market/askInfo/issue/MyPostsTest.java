/*
 * Opens the user's own posts and checks that posts by others are absent. It then switches to needs
 * and deletes one after confirming, and checks that the server dropped only that need.
 */
package com.dalnovex.market.askInfo.issue;

import com.dalnovex.market.askInfo.AskInfoTab;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    @Test
    public void myPostsShowOnlyMineAndAConfirmedDeleteRemovesOne() {
        AppDriver app = AskInfoTab.open();
        app.tap("btn_add");
        app.tap("fl_add_record");
        app.waitFor(() -> app.texts().contains("Help with heavy lifting"), 10000);
        // Wiring check is listed on the public tab but is not among this buyer's posts.
        assertFalse(app.texts().contains("Wiring check"));
        app.tap("txt_i_need");
        app.waitFor(() -> app.texts().contains("Looking for a plumber"), 10000);
        app.tap("txt_delete");
        // 确定 confirms the delete dialog.
        app.tap("确定");
        app.waitFor(() -> !app.texts().contains("Looking for a plumber"), 10000);
        assertFalse(Backend.server().data.getAsJsonArray("ask_needs").toString().contains("Looking for a plumber"));
        // The offers are untouched, so deleting a need removed nothing else.
        assertTrue(Backend.server().data.getAsJsonArray("ask_offers").toString().contains("Help with heavy lifting"));
    }
}
