/*
 * Checks that picking a class and then one of its second-level classes narrows the offer list to
 * the posts of that subclass.
 */
package com.dalnovex.market.askInfo;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFilterTest {

    @Test
    public void aSecondLevelClassKeepsOnlyItsPosts() {
        AppDriver app = AskInfoTab.open();
        app.tap("ll_classify");
        app.waitFor(() -> app.texts().contains("Cleaning"), 10000);
        // Row 2 of the first-level list brings up its subclasses, among them Electrics, in the
        // grid.
        app.row("listview", 2);
        app.waitFor(() -> app.texts().contains("Electrics"), 10000);
        app.row("gridview", 1);
        // Exactly two rows must remain, and both titles asserted below belong to the chosen
        // subclass.
        app.waitFor(() -> AskInfoTab.rows(app) == 2, 10000);
        assertTrue(app.texts().contains("Socket and light repair"));
        assertTrue(app.texts().contains("Wiring check"));
    }
}
