/*
 * Fades in the homepage top bar and its four button overlays as the list scrolls, turning scroll
 * distance into one shared background alpha.
 */
package com.dalnovex.market.offstore;

import android.widget.ListView;

import com.dalnovex.market.listener.ListViewScrollListener;

class HomepageScrollListener extends ListViewScrollListener {
    final OffstoreHomepageFragment fragment;

    HomepageScrollListener(OffstoreHomepageFragment fragment, ListView listView) {
        super(listView);
        this.fragment = fragment;
    }

    @Override
    protected void onScrollDistance(int distance) {
        int alpha;
        // Alpha is half the distance, clamped to 0..255: distance 100 gives 50, 509 gives 254, 510
        // or more gives 255, zero or negative gives 0.
        if (distance < 255 * 2 && distance > 0) {
            alpha = distance / 2;
        } else if (distance >= 255 * 2) {
            alpha = 255;
        } else {
            alpha = 0;
        }
        fragment.topBarLayout.getBackground().setAlpha(alpha);
        fragment.backButtonOveray.getBackground().setAlpha(alpha);
        fragment.shareButtonOverlay.getBackground().setAlpha(alpha);
        fragment.reportButtonOverlay.getBackground().setAlpha(alpha);
        fragment.collectButtonOverlay.getBackground().setAlpha(alpha);
    }


}
