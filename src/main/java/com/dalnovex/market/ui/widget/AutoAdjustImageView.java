/*
 * ImageView that measures through an AutoAdjustHelper, taking its rate from XML in the
 * two-argument constructor or from setScaleRate in code.
 */
package com.dalnovex.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width times the scale rate (see AutoAdjustHelper).
 */
public class AutoAdjustImageView extends ImageView {

    /**
     * Starts with rate 0, so a view built in code keeps its normal size until setScaleRate is
     * called.
     */
    private AutoAdjustHelper sizeHelper = new AutoAdjustHelper();

    public AutoAdjustImageView(Context context) {
        super(context);
    }

    public AutoAdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sizeHelper.initAttributes(context, attrs);
    }

    public void setScaleRate(float scaleRate) {
        sizeHelper.setScaleRate(scaleRate);
        // The new rate takes effect only on the next measure, which requestLayout triggers.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        sizeHelper.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(sizeHelper.getWidthMeasureSpec(), sizeHelper.getHeightMeasureSpec());
    }
}
