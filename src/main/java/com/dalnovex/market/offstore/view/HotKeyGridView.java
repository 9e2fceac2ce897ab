/*
 * Makes a GridView measure to the height of all its rows, so every cell is laid out at once rather
 * than scrolled.
 */
package com.dalnovex.market.offstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HotKeyGridView extends GridView {
    public HotKeyGridView(Context context) {
        super(context);
    }

    public HotKeyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotKeyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The shift by 2 keeps the size within the 30 bits a MeasureSpec leaves after its two mode
     * bits; AT_MOST lets the grid take its full height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以足够大的AT_MOST高度测量，使网格完全展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
