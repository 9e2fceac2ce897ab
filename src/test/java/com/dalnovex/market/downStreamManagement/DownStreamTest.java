/*
 * Logs in as buyer and starts DownStreamManagerActivity directly, then waits for the first invited
 * member and store to load. It checks the summary figures of both sections and that scrolling the
 * members list loads a second page.
 */
package com.dalnovex.market.downStreamManagement;

import android.content.Intent;
import android.widget.ListView;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import framework.prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownStreamTest {

    @Test
    public void invitedMembersAndStoresShowTheirCountsAndMoreMembersAreAdded() {
        String key = Backend.server().issueKey("buyer");
        AppPreferences.getPreferences().setLoginInfo(key + ";buyer;http://img.shop.example/avatar/buyer.png;Buyer");
        AppDriver app = AppDriver.launchLaterRun();
        // The screen is opened by an intent from the launched activity, not reached through taps.
        app.activity().startActivity(new Intent(app.activity(), DownStreamManagerActivity.class));
        app.waitFor(() -> app.texts().contains("Lakeside Fruit Shop") && app.texts().contains("Chen Jie"), 10000);
        // The member section's texts in screen order: a figure, the today label and value, the
        // total label and value, then the first member.
        assertEquals(Arrays.asList("12", "今日获得元宝", "10", "累积获得元宝", "60", "Chen Jie"), app.texts().subList(2, 8));
        // Joining all texts with commas checks the store section's run in order, wherever it sits
        // on screen.
        assertTrue(String.join(",", app.texts()).contains("3,今日获得钻石,20,累积获得钻石,60,Lakeside Fruit Shop"));
        ListView members = (ListView) app.find("list");
        // The adapter holds two rows beyond the members, so 10 members give a count of 12.
        assertEquals(10, members.getAdapter().getCount() - 2);
        app.scroll("list");
        // The second page brings two more members, 12 in all, so the count reaches 14.
        app.waitFor(() -> members.getAdapter().getCount() - 2 == 12, 10000);
        assertEquals(12, members.getAdapter().getCount() - 2);
    }
}
