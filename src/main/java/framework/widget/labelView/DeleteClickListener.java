/*
 * Handles a tap on a label's delete view by removing that label from its LabelView, then reporting
 * the tag and its former position to the delete listener, if one is set.
 */
package framework.widget.labelView;

import android.view.View;

/**
 * <p>
 * 删除标签时
 * </p>
 */
class DeleteClickListener implements View.OnClickListener {

    final LabelView labelView;

    final int position;

    final LabelTag tag;

    DeleteClickListener(LabelView labelView, int position, LabelTag tag) {
        this.labelView = labelView;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // Removal comes first, so the listener runs after the labels are rebuilt without this tag.
        labelView.removeTag(position);

        if (labelView.labelDeleteListener != null) {
            labelView.labelDeleteListener.onLabelDelete(tag, position);
        }
    }
}
