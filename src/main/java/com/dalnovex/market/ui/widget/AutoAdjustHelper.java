/*
 * Size helper for views whose height follows their width. A view passes its specs to measure,
 * reads back the possibly replaced specs, and hands them to its own measuring.
 */
package com.dalnovex.market.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import com.dalnovex.market.supermarket.R;

/**
 * Keeps a view's height at its width times the scale rate (attribute scaleRate). With no rate
 * the measure specs pass through unchanged.
 */
public class AutoAdjustHelper {

    private float scaleRate;
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoAdjust);
        // A missing attribute gives 0, which turns the scaling off.
        scaleRate = a.getFloat(R.styleable.AutoAdjust_scaleRate, 0f);
        a.recycle();
    }

    public void setScaleRate(float scaleRate) {
        this.scaleRate = scaleRate;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width 300 with rate 0.5 gives an EXACTLY height spec of 150, cut to an int. An
        // UNSPECIFIED width has no usable size, so the incoming height spec is kept.
        if (scaleRate > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            this.heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * scaleRate), MeasureSpec.EXACTLY);
        }
    }

    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }
}
