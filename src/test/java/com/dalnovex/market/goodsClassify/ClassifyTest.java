/*
 * Opens goods classify from cell 0 of SHORTCUTS, where recommended goods show first. It then picks
 * the first subclass of the drawer's first class, which replaces the goods with that class's
 * goods. Last, it opens one goods and checks its id.
 */
package com.dalnovex.market.goodsClassify;

import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalnovex.market.fragment.HomeBlockActionsTest;
import com.dalnovex.market.goodsDetsil.GoodsDetailsActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

    @Test
    public void recommendedGoodsThenAClassFromTheDrawerThenAGoodsPage() {
        Backend.server().data.getAsJsonArray("index_blocks").asList().add(0, JsonParser.parseString(HomeBlockActionsTest.SHORTCUTS));
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.find("gridview") != null, 30000);
        app.row("gridview", 0);
        // Milk 1L is one of the recommended goods shown before any class is picked.
        app.waitFor(() -> app.find("Milk 1L") != null, 10000);

        // The drawer slides in only as it is drawn, so its rows are tapped where they are.
        ViewGroup menu = (ViewGroup) app.activity().findViewById(R.id.menu_listview);
        // The drawer's three top-level classes must be laid out before row 0 can be clicked.
        app.waitFor(() -> menu.getChildCount() == 3, 10000);
        // Clicking row 0 opens its inner grid of subclasses, which settle lets lay out.
        menu.getChildAt(0).performClick();
        app.settle();
        AdapterView<?> childs = (AdapterView<?>) menu.getChildAt(0).findViewById(R.id.gridview);
        // The grid's first cell is clicked as position 0 with id 0, as a tap on it would be.
        childs.performItemClick(childs.getChildAt(0), 0, 0);
        app.waitFor(() -> app.find("Pears 1kg") != null, 10000);
        assertTrue(app.texts().contains("Fruit"));
        // The recommended goods are gone, so the list was replaced by the class's goods.
        assertTrue(app.find("Milk 1L") == null);

        app.tap("Apples 500g");
        assertTrue(app.activity() instanceof GoodsDetailsActivity);
        // Apples 500g is goods 101.
        assertEquals("101", app.activity().getIntent().getStringExtra("goodsId"));
    }
}
