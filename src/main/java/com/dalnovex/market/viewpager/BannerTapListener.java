/*
 * Gesture listener that turns a confirmed single tap on the banner into an item-click callback. It
 * passes the list position of the current page, not the raw pager index.
 */
package com.dalnovex.market.viewpager;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BannerTapListener extends GestureDetector.SimpleOnGestureListener {

    final BaseBannerView banner;

    BannerTapListener(BaseBannerView banner) {
        this.banner = banner;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        if (banner.itemClickListener != null) {
            banner.itemClickListener.onItemClick(banner,
                    banner.listAdapter,
                    banner.viewPagerAdapter.toRealPosition(banner.getCurrentItem()));
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return super.onDoubleTapEvent(e);
    }
}
