/*
 * Builds a horizontal row of TextView tabs that share the width equally. The selected tab is
 * marked by colour, by its selected state and by a strip along its bottom edge. selectedIndex is
 * the one piece of state that setTabs, setSelectedIndex and dispatchDraw all read. setTabs must
 * run first, because the children it adds are the only tabs. Each tab's click listener holds its
 * own index, so a tap selects that tab and then notifies the listener.
 */
package com.dalnovex.market.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of equal-width text tabs with a strip under the selected one. A tapped tab becomes
 * selected and is reported to the OnSwitchListener; setSelectedIndex only moves the selection.
 */
public class TabStripView extends LinearLayout {

    private static final int TEXT_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private static final int SELECTED_COLOR = Color.rgb(0x2E, 0x9E, 0x4F);

    private int selectedIndex;
    private int stripHeight;
    private Paint stripPaint = new Paint();
    private OnSwitchListener switchListener;

    public TabStripView(Context context) {
        this(context, null);
    }

    public TabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A ViewGroup is marked will-not-draw by default; this clears that flag.
        setWillNotDraw(false);
        // 2 dp in pixels, for example 6 px at density 3; the cast truncates any fraction.
        stripHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        stripPaint.setColor(SELECTED_COLOR);
    }

    public void setTabs(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new TabClickListener(i));
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The old selection is kept if it still names a tab; otherwise the first tab is selected.
        // With an empty array the index becomes 0 and no tab is marked.
        setSelectedIndex(selectedIndex < titles.length ? selectedIndex : 0);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // An index outside the tabs marks none and draws no strip, because getChildAt then
            // returns null. The cast below holds only while setTabs alone adds children.
            tab.setSelected(i == index);
            ((TextView) tab).setTextColor(i == index ? SELECTED_COLOR : TEXT_COLOR);
        }
        invalidate();
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        switchListener = listener;
    }

    public void setTabStripViewColor(int color) {
        setBackgroundColor(color);
    }

    /** Height in pixels of the strip under the selected tab; 0 hides it. */
    public void setStripHeight(int height) {
        stripHeight = height;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The strip is drawn after the children, so it lies over the bottom edge of the tabs.
        super.dispatchDraw(canvas);
        View tab = getChildAt(selectedIndex);
        if (tab != null && stripHeight > 0) {
            // The strip spans the tab's left and right edges and runs from stripHeight above the
            // row's bottom down to the bottom.
            canvas.drawRect(tab.getLeft(), getHeight() - stripHeight, tab.getRight(), getHeight(), stripPaint);
        }
    }

    private class TabClickListener implements OnClickListener {
        private final int index;

        TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The selection moves before the listener runs, so the listener sees the new tab
            // already marked.
            setSelectedIndex(index);
            if (switchListener != null) {
                switchListener.onTabSelected(index);
            }
        }
    }

    public interface OnSwitchListener {
        void onTabSelected(int index);
    }

    /** Same listener as OnSwitchListener. */
    public interface OnTabSelectedListener extends OnSwitchListener {
    }

    /** Same listener as OnSwitchListener. */
    public interface OnTabSelectListener extends OnSwitchListener {
    }
}
