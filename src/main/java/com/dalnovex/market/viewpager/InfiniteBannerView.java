/*
 * Banner that pages endlessly through a list together with InfinitePagerAdapter and sizes itself
 * through AutoAdjustHelper during measure. After startAutoPlay it moves forward every 4000 ms. A
 * touch down cancels the pending step, and a release or cancel reschedules it, so a drag is not
 * interrupted. When the data changes, the adapter is detached, recounted and reattached, and the
 * view jumps to the start position.
 */
package com.dalnovex.market.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import com.dalnovex.market.ui.widget.AutoAdjustHelper;

/**
 * 无限循环
 */

public class InfiniteBannerView extends BaseBannerView {

    public boolean autoPlay;

    InfinitePagerAdapter pagerAdapter;

    /**
     * One task per view, so removeCallbacks cancels exactly what this view posted.
     */
    private Runnable autoPlayTask = new InfiniteAutoPlayTask(this);

    private AutoAdjustHelper sizeHelper;

    public InfiniteBannerView(Context context) {
        super(context);
    }

    public InfiniteBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // The helper is created here rather than at its declaration; onMeasure uses it without a
        // null check, so this method must have run before measuring.
        if (sizeHelper == null) {
            sizeHelper = new AutoAdjustHelper();
        }
        sizeHelper.initAttributes(context, attrs);
        super.initAttributes(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        dispatchTouch(event);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dispatchTouch(event);
        return super.onTouchEvent(event);
    }

    private void dispatchTouch(MotionEvent event) {
        // Masking strips the pointer-index bits from the action before comparing it.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scheduleNext();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        sizeHelper.measure(widthMeasureSpec, heightMeasureSpec);
        // The helper's adjusted specs replace the incoming ones.
        super.onMeasure(sizeHelper.getWidthMeasureSpec(), sizeHelper.getHeightMeasureSpec());
    }

    @Override
    protected void onDataChanged() {
        int pageCount = getListAdapter() != null ? getListAdapter().getCount() : 0;
        // Detaching the adapter before updateCount makes the pager drop its pages, so reattaching
        // rebuilds them with the new count and offset.
        setAdapter(null);

        pagerAdapter.updateCount(pageCount);

        setAdapter(pagerAdapter);

        super.onDataChanged();

        // Jumps without animation to the offset, which maps to list position 0.
        setCurrentItem(pagerAdapter.getStartPosition(), false);
        scheduleNext();
    }

    @Override
    protected int getFirstItemPos() {
        return pagerAdapter == null ? super.getFirstItemPos() : pagerAdapter
                .getStartPosition();
    }

    @Override
    public BaseViewPagerAdapter createAdapter(ListAdapter listAdapter) {
        pagerAdapter = new InfinitePagerAdapter(listAdapter);
        return pagerAdapter;
    }

    public void startAutoPlay() {
        autoPlay = true;
        scheduleNext();
    }

    private void stopAutoPlay() {
        // Only removes the pending task; autoPlay stays true, so the next release schedules again.
        removeCallbacks(autoPlayTask);
    }

    final void scheduleNext() {
        // Posts only when autoPlay is on and the list has more than one item (the adapter is
        // infinite). Removing first keeps at most one task pending.
        if (autoPlay && pagerAdapter != null && pagerAdapter.isInfinite()) {
            removeCallbacks(autoPlayTask);
            postDelayed(autoPlayTask, 4000L);
        }
    }

}
