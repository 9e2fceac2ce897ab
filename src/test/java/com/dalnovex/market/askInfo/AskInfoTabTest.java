/*
 * Checks that switching the ask-info tab to needs replaces the offers, and that the post menu's
 * record entry opens the user's posts screen.
 */
package com.dalnovex.market.askInfo;

import com.dalnovex.market.askInfo.issue.MyIssueActivity;
import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AskInfoTabTest {

    @Test
    public void theTabSwitchesToNeedsAndItsPostButtonOpensMyPosts() {
        AppDriver app = AskInfoTab.open();
        app.tap("txt_i_need");
        app.waitFor(() -> app.texts().contains("Piano teacher wanted"), 10000);
        assertTrue(!app.texts().contains("Wiring check"));
        app.tap("btn_add");
        // btn_add shows the post choices; fl_add_record leads to MyIssueActivity, as asserted
        // below.
        app.tap("fl_add_record");
        assertTrue(app.activity() instanceof MyIssueActivity);
    }
}
