/*
 * Two-page vertical container. dispatchTouchEvent watches drags, and onLayout places the first two
 * children one container height apart, shifted by currentIndex and by the live drag offset
 * moveLength. A drag is taken over once the current page can't scroll further in the drag's
 * direction; from then on moveLength follows the finger, and every move triggers a new layout. On
 * release, the page changes if the drag went past a third of the height.
 */
package com.dalnovex.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds two scrolling pages, one above the other, each the container's height. Dragging up past
 * the end of the first page, or down past the start of the second, moves the container to the
 * other page once the drag passes a third of its height; the listener is told the new index.
 */
public class ScrollViewContainer extends RelativeLayout {

    private int currentIndex;
    private float lastY;
    private int moveLength;
    private boolean dragging;
    private OnCurrentViewIndexChangeListener indexChangeListener;

    public ScrollViewContainer(Context context) {
        super(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCurrentViewIndexChangeListener(OnCurrentViewIndexChangeListener listener) {
        indexChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no second page, so touches go straight through.
        if (getChildCount() < 2) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                moveLength = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (ev.getY() - lastY);
                lastY = ev.getY();
                View page = getChildAt(currentIndex);
                boolean atEnd = currentIndex == 0 ? !page.canScrollVertically(1) : !page.canScrollVertically(-1);
                // Once dragging has started, every later move is handled here, even if the finger
                // turns back, until up or cancel.
                if (dragging || (atEnd && (currentIndex == 0 ? dy < 0 : dy > 0))) {
                    dragging = true;
                    moveLength += dy;
                    // Page 0 may only move up, page 1 only down.
                    moveLength = currentIndex == 0 ? Math.min(moveLength, 0) : Math.max(moveLength, 0);
                    requestLayout();
                    // Returning true keeps the move from the child page, so the page does not
                    // scroll at the same time.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // On a 900 px container the threshold is 300, so a 301 px drag switches page
                    // and a 300 px drag does not.
                    if (Math.abs(moveLength) > getHeight() / 3) {
                        currentIndex = 1 - currentIndex;
                        if (indexChangeListener != null) {
                            indexChangeListener.onCurrentViewIndexChange(currentIndex);
                        }
                    }
                    dragging = false;
                    moveLength = 0;
                    requestLayout();
                    // Turned into a cancel so the children do not take the release as a click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // With height 900, page 1 and moveLength 200, top is -700: page 0 spans -700 to 200,
        // showing its bottom 200 px, and page 1 starts at 200.
        int top = -currentIndex * height + moveLength;
        // Only the first two children are placed.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top + i * height, r - l, top + (i + 1) * height);
        }
    }

    public interface OnCurrentViewIndexChangeListener {
        void onCurrentViewIndexChange(int index);
    }
}
