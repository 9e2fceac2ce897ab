/*
 * Makes a list of two or more items page endlessly by claiming Integer.MAX_VALUE pages and
 * starting near the middle. One item gives one page, and an empty list gives none.
 */
package com.dalnovex.market.viewpager;

import android.widget.ListAdapter;

/**
 * 无限版本适配器
 */

public class InfinitePagerAdapter extends BaseViewPagerAdapter {

    private int itemCount;

    public InfinitePagerAdapter(ListAdapter adapter) {
        super(adapter);
    }

    @Override
    public void updateCount(int count) {
        this.itemCount = count;
        if (count > 1) {
            setPageCount(Integer.MAX_VALUE);
        } else if (count == 1) {
            setPageCount(1);
        } else {
            setPageCount(0);
        }
        int pageCount = getPageCount();
        // offset. the size of the second half
        if (count > 1) {
            int offset = pageCount / 2;
            // adjust offset.
            // startPosition % itemCount == 0
            setOffset(offset - offset % count);
        } else {
            // For 0 or 1 items the page count is 0 or 1, so the offset is 0.
            setOffset(pageCount / 2);
        }
    }

    public boolean isInfinite() {
        return getPageCount() == Integer.MAX_VALUE;
    }

    /**
     * getOffset
     * @return
     */
    public int getStartPosition() {
        return getOffset();
    }

}
