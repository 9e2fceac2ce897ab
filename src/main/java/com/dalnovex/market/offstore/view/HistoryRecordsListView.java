/*
 * Makes a ListView report the height of all its rows instead of a scrolling window, so the whole
 * list lays out at full length.
 */
package com.dalnovex.market.offstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HistoryRecordsListView extends ListView {
    public HistoryRecordsListView(Context context) {
        super(context);
    }

    public HistoryRecordsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryRecordsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The height is capped by MAX_VALUE shifted right by 2 because a MeasureSpec keeps its mode in
     * the top two bits, leaving 30 bits for the size; AT_MOST lets the list pick its full content
     * height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以足够大的AT_MOST高度测量，使列表完全展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
