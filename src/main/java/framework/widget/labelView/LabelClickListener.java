/*
 * Forwards a tap on a label to its LabelView's click listener, passing the tag and its index in
 * the tag list.
 */
package framework.widget.labelView;

import android.view.View;

/**
 * <p>
 * 点击标签页的标签时
 * </p>
 */
class LabelClickListener implements View.OnClickListener {

    final LabelView labelView;

    final LabelTag tag;

    final int position;

    LabelClickListener(LabelView labelView, LabelTag tag, int position) {

        this.labelView = labelView;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after layout still applies; with none set,
        // the tap is ignored.
        if (labelView.labelClickListener != null) {
            labelView.labelClickListener.onLabelClick(tag, position);
        }
    }
}
