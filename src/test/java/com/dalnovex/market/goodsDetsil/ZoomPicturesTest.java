/*
 * Checks that tapping a goods picture opens the zoom list on the first of three pictures. Swiping
 * the pager to index 2 shows the last one.
 */
package com.dalnovex.market.goodsDetsil;

import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.zoomPic.ZoomListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZoomPicturesTest {

    @Test
    public void aTappedPictureOpensZoomedAndSwipesToTheNext() {
        AppDriver app = GoodsPages.open(false, "imgMain");
        app.tap("image");
        assertTrue(app.activity() instanceof ZoomListActivity);
        // The counter is 1-based over three pictures: index 0 reads "1/3".
        assertTrue(app.texts().contains("1/3"));
        app.swipe("viewpager", 2);
        // Index 2 is the third and last picture, so the counter reads "3/3".
        assertTrue(app.texts().contains("3/3"));
    }
}
