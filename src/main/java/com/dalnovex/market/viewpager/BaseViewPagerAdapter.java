/*
 * Pager adapter that builds each page from a ListAdapter item while reporting its own page count,
 * which may exceed the list size. Pager positions become list positions by subtracting offset and
 * wrapping modulo the list count, so a subclass can set a large count and offset to make paging
 * appear endless. notifyDataSetChanged refreshes the count from the list adapter before telling
 * the pager.
 */
package com.dalnovex.market.viewpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片Adapter
 */
public class BaseViewPagerAdapter extends PrimaryItemPagerAdapter {

    ListAdapter adapter;

    /**
     * Read by each page's ItemClickListener; while it is null, page clicks do nothing.
     */
    BaseBannerView.OnBannerItemClickListener itemClickListener;

    private List<ItemHolder> holders = new ArrayList<ItemHolder>(4);
    private int pageCount;
    /**
     * Pager index that maps to list position 0 (see wrapIndex).
     */
    private int offset;

    public BaseViewPagerAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void updateCount(int count) {
        pageCount = count;
    }

    @Override
    public void notifyDataSetChanged() {
        // Marking each holder POSITION_NONE makes getItemPosition report those views as gone, so
        // the pager recreates them.
        for (ItemHolder holder : holders) {
            if (holder != null) {
                holder.position = POSITION_NONE;
            }
        }
        // The count must be updated before super.notifyDataSetChanged, because the pager reads
        // getCount during the refresh.
        updateCount(adapter.getCount());
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * 将viewpager position 转为实际的adapter position
     * @param i {@link ViewPager} 当前选中
     * @return {@link ListAdapter} 的 position
     */
    public int toRealPosition(int i) {
        // With no adapter or an empty list the result is 0, which also avoids a modulo by zero.
        int p = 0;
        if (adapter != null) {
            int count = adapter.getCount();
            if (count > 0) {
                p = wrapIndex(i, count);
            }
        }
        return p;
    }

    private int wrapIndex(int position, int count) {
        position = position - offset;
        // Example with offset 10 and count 3: position 14 gives 4 % 3 = 1. Position 8 gives -2,
        // and ((-2 % 3) + 3) % 3 = 1, since Java's % keeps the sign.
        return position >= 0 ? position % count : ((position % count) + count) % count;
    }

    @Override
    public int getItemPosition(Object o) {
        int p = POSITION_NONE;
        for (ItemHolder holder : holders) {
            // Every holder is scanned without stopping, so the last one whose view equals o
            // decides; with no match the result stays POSITION_NONE.
            p = o.equals(holder.view) ? holder.position : p;
        }
        return p;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object o) {
        viewGroup.removeView((View) o);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = createItemView(viewGroup, i);
        viewGroup.addView(view);
        return view;
    }

    private View createItemView(ViewGroup viewGroup, int i) {
        i = toRealPosition(i);
        // The list adapter is asked for a fresh view each time (convertView is null). A view that
        // still has a parent is detached first, because addView in instantiateItem fails on such a
        // view.
        View view = adapter.getView(i, null, viewGroup);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The listener captures the list position, not the pager index.
        view.setOnClickListener(new ItemClickListener(this, i));
        return view;
    }

    private class ItemHolder {

        View view;
        int position;

    }

}
