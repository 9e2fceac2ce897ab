package com.dalnovex.market.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose pages come from a ListAdapter. Each page shows the adapter's view for its list
 * position; a change in the list rebuilds the pages, and taps report the list position.
 */
public class BaseBannerView extends ViewPager {

    OnBannerItemClickListener itemClickListener;

    ListAdapter listAdapter;

    BaseViewPagerAdapter viewPagerAdapter;

    private BannerDataObserver dataObserver;

    private GestureDetector tapDetector;

    public BaseBannerView(Context context) {
        this(context, null);
    }

    public BaseBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Sets up tap detection and the page scroller's easing; subclasses read their attributes
     * here.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {
        tapDetector = new GestureDetector(context, new BannerTapListener(this));
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(context, new EaseOutQuintInterpolator(this)));
        } catch (Exception e) {
            // The pager keeps its own scroller.
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps on the pager itself, outside any page view that takes the click.
        tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public ListAdapter getListAdapter() {
        return listAdapter;
    }

    public void setListAdapter(ListAdapter adapter) {
        if (listAdapter != null && dataObserver != null) {
            listAdapter.unregisterDataSetObserver(dataObserver);
        }
        listAdapter = adapter;
        viewPagerAdapter = createAdapter(adapter);
        viewPagerAdapter.itemClickListener = itemClickListener;
        setAdapter(viewPagerAdapter);
        if (adapter != null) {
            dataObserver = new BannerDataObserver(this);
            adapter.registerDataSetObserver(dataObserver);
        }
        onDataChanged();
        setCurrentItem(getFirstItemPos(), false);
    }

    public BaseViewPagerAdapter createAdapter(ListAdapter listAdapter) {
        return new BaseViewPagerAdapter(listAdapter);
    }

    /** Rebuilds the pages from the list adapter. */
    protected void onDataChanged() {
        if (viewPagerAdapter != null && listAdapter != null) {
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    protected int getFirstItemPos() {
        return 0;
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        itemClickListener = listener;
        if (viewPagerAdapter != null) {
            viewPagerAdapter.itemClickListener = listener;
        }
    }

    public interface OnBannerItemClickListener {
        /**
         * @param view     the tapped page view, or the banner
         * @param adapter  the banner's list adapter
         * @param position list position of the tapped page
         */
        void onItemClick(View view, ListAdapter adapter, int position);
    }
}
