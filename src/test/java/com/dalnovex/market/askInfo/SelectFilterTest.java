/*
 * Applies a sex, a way and a sort choice from the select panel and checks that the list narrows to
 * four rows in the expected order. It then resets the panel and checks that all ten first-page
 * rows return.
 */
package com.dalnovex.market.askInfo;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectFilterTest {

    @Test
    public void sexWayAndSortNarrowAndOrderTheListAndResetClearsThem() {
        AppDriver app = AskInfoTab.open();
        app.tap("ll_select");
        app.tap("txt_sex03");
        app.tap("txt_way02");
        app.tap("txt_sort03");
        app.tap("btn_comfit");
        // Exactly four rows match both the sex and the way choice.
        app.waitFor(() -> AskInfoTab.rows(app) == 4, 10000);
        List<String> texts = app.texts();
        // Sort choice 03 must put each of these titles before the next.
        assertTrue(texts.indexOf("Window cleaning") < texts.indexOf("Deep home cleaning"));
        assertTrue(texts.indexOf("Deep home cleaning") < texts.indexOf("Piano for beginners"));
        assertTrue(texts.indexOf("Piano for beginners") < texts.indexOf("Wiring check"));
        assertFalse(texts.contains("Maths exam practice"));

        app.tap("ll_select");
        // Reset clears every choice and reloads, so the full first page of 10 comes back.
        app.tap("btn_reset");
        app.waitFor(() -> AskInfoTab.rows(app) == 10, 10000);
        assertEquals(10, AskInfoTab.rows(app));
    }
}
