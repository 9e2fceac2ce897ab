/*
 * Banner that steps forward one page every duration milliseconds (4000 by default) while autoPlay
 * is true, without wrapping. A touch down removes the pending step, and a release or cancel posts
 * a fresh one. ScrollAutoPlayTask does the stepping and reports progress through
 * OnPageScrollListener.
 */
package com.dalnovex.market.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollBannerView extends BaseBannerView {

    /**
     * Checked both when scheduling and when the task runs, so clearing it stops stepping even if a
     * task is already posted.
     */
    public boolean autoPlay;

    private int duration = 4000;

    private Runnable autoPlayTask = new ScrollAutoPlayTask(this);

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
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scheduleNext();
        }
    }

    public ScrollBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBannerView(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        // A new duration applies only to steps scheduled afterwards; an already posted task keeps
        // its delay.
        this.duration = duration;
    }

    private void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    final void scheduleNext() {
        // Removing before posting keeps at most one task pending.
        if (autoPlay) {
            removeCallbacks(autoPlayTask);
            postDelayed(autoPlayTask, duration);
        }
    }

    /**
     * 通知接口
     */
    public interface OnPageScrollListener {
        /**
         * @param cur
         *            当前位置
         * @param count
         *            总容量
         */
        void onPageScroll(int cur, int count);
    }

    OnPageScrollListener pageScrollListener;

    public void setOnPageScrollListener(OnPageScrollListener l) {
        this.pageScrollListener = l;
    }

}
