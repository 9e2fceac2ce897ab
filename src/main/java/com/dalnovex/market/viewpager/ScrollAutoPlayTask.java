/*
 * Runnable that moves a ScrollBannerView one page forward while autoPlay is set, stopping at the
 * last page instead of wrapping. It reports each attempt to the scroll listener.
 */
package com.dalnovex.market.viewpager;

class ScrollAutoPlayTask implements Runnable {

    final ScrollBannerView banner;

    ScrollAutoPlayTask(ScrollBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (banner.autoPlay) {

            int current = banner.getCurrentItem() + 1;
            PrimaryItemPagerAdapter pagerAdapter = (PrimaryItemPagerAdapter) banner
                    .getAdapter();
            int pageCount = pagerAdapter != null ? pagerAdapter.getCount() : 0;
            // At the last page, current equals pageCount, so nothing moves and no next run is
            // posted, but the listener is still called. For example, with 3 pages at index 2 it
            // gets (3, 3).
            if (current < pageCount) {

                banner.setCurrentItem(current);
                banner.scheduleNext();
            }
            if (banner.pageScrollListener != null) {
                banner.pageScrollListener.onPageScroll(current, pageCount);
            }
        }
    }

}
