/*
 * Starts LabelView's first label layout once the view tree has completed a layout pass.
 */
package framework.widget.labelView;

import android.view.ViewTreeObserver;

/**
 * <p>
 * 标签页的绘制控制器
 * </p>
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LabelView labelView;

    GlobalLayoutListener(LabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public void onGlobalLayout() {

        // The flag is set before the call because layoutLabels returns early while it is false;
        // later layout passes then do nothing.
        if (!labelView.laidOut) {
            labelView.laidOut = true;
            labelView.layoutLabels();
        }
    }
}
