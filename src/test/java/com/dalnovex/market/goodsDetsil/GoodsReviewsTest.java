/*
 * Swipes the goods page to page 2, its reviews, where 10 reviews load first. An idle scroll state
 * loads the next page, and picking a review type keeps only its reviews. list is a depth-first
 * search that returns the first ListView in a view tree.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnovex.market.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsReviewsTest {

    @Test
    public void scrollingToTheEndAddsTheNextPageAndATypeShowsOnlyItsReviews() {
        AppDriver app = GoodsPages.open(false, "imgMain");
        app.swipe("viewpager", 2);
        // fragments[2] is the reviews page, and list digs its ListView out of the page's views.
        ListView list = list(((GoodsDetailsActivity) app.activity()).fragments[2].getView());
        // The adapter holds one row beyond the reviews, so 10 reviews give a count of 11.
        assertEquals(10, list.getAdapter().getCount() - 1);

        // The list's own scroll listener is fired with SCROLL_STATE_IDLE, which loads the next
        // page without moving the list.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        app.settle();
        // Two more reviews arrive, 12 in all.
        assertEquals(12, list.getAdapter().getCount() - 1);
        assertTrue(app.texts().contains("Fast delivery."));

        app.tap("txt_eval_title04");
        // The txt_eval_title04 type holds two reviews.
        assertEquals(2, list.getAdapter().getCount() - 1);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Bag was torn.", "Not worth it.")));
        assertFalse(app.texts().contains("Great rice, cooks soft."));
    }

    /**
     * Checks the view itself, then each child in order, returning the first ListView found or
     * null; a view that is not a ViewGroup ends the loop at once.
     */
    static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
