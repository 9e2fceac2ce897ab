/*
 * Builds a scrolling column of fixed-height rows: offset blank rows, one row per item, then offset
 * blank rows again. The blank rows let the first and last items reach the middle. The view's
 * height is fixed at 2 * offset + 1 rows, and the scroll position alone decides selectedIndex;
 * each scroll change recomputes it and recolours the rows. When a touch ends, the wheel
 * smooth-scrolls to that row and reports it. setOffset must come before setItems, because the
 * blank rows are built from offset.
 */
package com.dalnovex.market.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: shows 2 * offset + 1 rows with the chosen item in the middle. When a drag
 * ends, the wheel settles on the nearest item and tells the listener.
 */
public class WheelView extends ScrollView {

    private static final int ROW_DP = 40;

    private LinearLayout rows;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int rowHeight;
    private int selectedIndex;
    private OnWheelViewListener wheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // 40 dp in pixels, for example 120 px at density 3; every row and the view's height are
        // multiples of it.
        rowHeight = (int) (ROW_DP * context.getResources().getDisplayMetrics().density);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** Number of rows shown above and below the chosen one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> items) {
        // The list is copied, so later changes to the caller's list do not shift the indices the
        // wheel reports.
        this.items = new ArrayList<>(items);
        rows.removeAllViews();
        for (int i = 0; i < offset; i++) {
            addRow("");
        }
        for (String item : items) {
            addRow(item);
        }
        for (int i = 0; i < offset; i++) {
            addRow("");
        }
        selectedIndex = 0;
        scrollTo(0, 0);
        markSelected();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        wheelViewListener = listener;
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: offset 1 gives exactly 3 rows, which is 360 px with
        // 120 px rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * (2 * offset + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The scroll offset t is divided by the row height and rounded: with 120 px rows, t = 170
        // gives 1 and t = 190 gives 2. The clamp keeps the index within the items; with no items
        // it stays 0.
        selectedIndex = Math.max(0, Math.min(items.size() - 1, Math.round((float) t / rowHeight)));
        markSelected();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A scroll offset of i * rowHeight puts item i in the middle row, because offset blank
            // rows sit above it.
            smoothScrollTo(0, selectedIndex * rowHeight);
            if (wheelViewListener != null && !items.isEmpty()) {
                // The listener gets the index computed from the scroll position when the finger
                // lifts, before the smooth scroll runs.
                wheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
        return handled;
    }

    private void markSelected() {
        // Item i is child i + offset, behind the leading blank rows.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.rgb(0x2E, 0x9E, 0x4F) : Color.GRAY);
        }
    }

    /** Told the index and text of the item the wheel settles on. */
    public static class OnWheelViewListener {
        /**
         * Does nothing by default; callers override it.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
