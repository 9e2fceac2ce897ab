package framework.widget.labelView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.framework.R;

import framework.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * A label ViewGroup. Show some label text view on it. Auto
 * switch to new line when the items in current line have fill the container.
 * </p>
 */
public class LabelView extends RelativeLayout {

    /**
     * Gap between rows in px, applied as each label's bottom margin.
     */
    int lineMargin;

    /**
     * Label margin
     */
    int labelMargin;

    /**
     * left right top and bottom padding of label
     */
    int textPaddingLeft, textPaddingRight, textPaddingTop, textPaddingBottom;


    /**
     * This is the live list returned by getTags(). Edits show only after the next layoutLabels
     * run, for example through removeTag.
     */
    private List<LabelTag> tags = new ArrayList<LabelTag>();

    private LayoutInflater inflater;

    /**
     * Defined label click event listener
     */
    OnLabelClickListener labelClickListener;

    /**
     * Defined label delete event listener
     */
    OnLabelDeleteListener labelDeleteListener;

    /**
     * Container's measure width
     */
    private int width;

    /**
     * maximum number of label rows
     */
    private int limitRows = 0;

    /**
     * set once the first global layout has happened
     */
    boolean laidOut = false;

    private ViewTreeObserver viewTreeObserver;

    /**
     * <p>
     * Listen the event of label been clicked
     * </p>
     */
    public interface OnLabelClickListener {
        void onLabelClick(LabelTag tag, int position);
    }

    /**
     * <p>
     * Listen the event of label's delete button been clicked
     * </p>
     */
    public interface OnLabelDeleteListener {
        void onLabelDelete(LabelTag tag, int position);
    }

    public LabelView(Context context) {
        super(context, null);
        init(context, null, 0);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }


    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Set the listener for the event of label been clicked
     */
    public void setOnLabelClickListener(OnLabelClickListener clickListener) {
        labelClickListener = clickListener;
    }

    /**
     * Set the listener for the event of label's delete button been clicked
     */
    public void setOnLabelDeleteListener(OnLabelDeleteListener deleteListener) {
        labelDeleteListener = deleteListener;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // Provisional width in px: the screen width minus 20dp. It is used until onSizeChanged
        // reports the measured width.
        width = DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(context, 20);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The first global layout sets laidOut and builds the labels. Until then layoutLabels
        // returns at once, so the call at the end of init has no effect.
        viewTreeObserver = getViewTreeObserver();
        viewTreeObserver
                .addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyleAttr,
                defStyleAttr);
        lineMargin = (int) a.getDimension(R.styleable.LabelView_labelLineMargin, DisplayUtil.dpToPx(getContext(), 5));
        labelMargin = (int) a.getDimension(R.styleable.LabelView_labelMargin, DisplayUtil.dpToPx(getContext(), 5));
        // The left and right text paddings come from dimension resources, not from the styled
        // attributes.
        textPaddingLeft = (int) getContext().getResources().getDimension(R.dimen.hot_words_label_offset);
        textPaddingRight = (int) getContext().getResources().getDimension(R.dimen.hot_words_text_padding);
        textPaddingTop = (int) a.getDimension(R.styleable.LabelView_labelTextPaddingTop, DisplayUtil.dpToPx(getContext(), 5));
        textPaddingBottom = (int) a.getDimension(R.styleable.LabelView_labelTextPaddingBottom, DisplayUtil.dpToPx(getContext(), 5));


        a.recycle();

        layoutLabels();
    }

    /**
     * <p>
     * Resetting the ViewGroup's width
     * </p>
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Only the stored width changes. Labels are not rebuilt here, so the new width applies
        // from the next layoutLabels call.
        width = w;
    }

    /**
     * <p>
     * layout all labels array on the ViewGroup
     * </p>
     */
    @SuppressLint("InflateParams")
    final void layoutLabels() {

        // Skipped until GlobalLayoutListener sets laidOut on the first global layout.
        if (!laidOut) {
            return;
        }

        /**
         *  remove all labels
         */
        removeAllViews();

        int padding = getPaddingLeft() + getPaddingRight();

        float lineWidth = padding;

        int line = 1;
        // View ids start at 1, so index - 1 for the second label is the id of the first. i = index
        // - 1 is the tag's zero-based position in tags.
        int index = 1;

        LabelTag preTag = null;

        // firstInLineId is the ALIGN_TOP anchor for the current row. upperLevelId is the view the
        // next row is placed BELOW.
        int firstInLineId = index, upperLevelId = index;

        for (LabelTag tag : tags) {

            int i = index - 1;

            final View itemView = inflater.inflate(R.layout.item_label_view, null);
            itemView.setId(index);
            itemView.setBackgroundDrawable(createBackground(tag));
            TextView contain = (TextView) itemView.findViewById(R.id.tv_label_item_contain);
            contain.setText(tag.text);

            contain.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
            //设置文本颜色
            contain.setTextColor(tag.textColor);

            itemView.setOnClickListener(new LabelClickListener(this, tag, i));


            float labelWidth = 0;

            float sDeleteTextLength = 0;
            if ((null != tag.text && !tag.text.equals(""))) {
                // Estimated label width is the measured text plus 10dp, and null or empty text
                // counts as 0. Example at density 2 with 60px text and paddings 8 and 12: 60 + 20
                // + 8 + 12 = 100px.
                sDeleteTextLength = contain.getPaint().measureText(tag.text) + DisplayUtil.dpToPx(getContext(), 10);
            }


            // Width of containter need to display
            labelWidth = sDeleteTextLength + textPaddingLeft  + textPaddingRight;

            /**
             * display the delete button or not
             */
            final TextView deleteView = (TextView) itemView.findViewById(R.id.tv_label_item_delete);
            if (tag.deletable) {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setText(tag.deleteText);
                deleteView.setPadding(0, textPaddingTop, textPaddingRight, textPaddingBottom);
                deleteView.setTextColor(tag.deleteColor);
                deleteView.setTextSize(DisplayUtil.convertTextSize(getContext(), tag.deleteTextSize));
                deleteView.setOnClickListener(new DeleteClickListener(this, i, tag));

                float deleteTextWidth = deleteView.getPaint().measureText(tag.deleteText);

                // The delete text adds its own width plus both text paddings again.
                labelWidth += deleteTextWidth + textPaddingLeft + textPaddingRight;
            } else {
                deleteView.setVisibility(View.GONE);
            }


            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = lineMargin;

            // A label starts a new row when the row would reach the width, counting the label
            // margin and the left offset dimension once more. The first label is tested too.
            if (width <= lineWidth + labelWidth + labelMargin + getContext().getResources().getDimension(R.dimen.hot_words_label_offset)) {
                line++;

                // line starts at 1, so limitRows 0 or 1 both keep a single row. The label that
                // breaks and all later ones are not added.
                if (line > limitRows) {
                    break;
                }
                layoutParams.addRule(RelativeLayout.BELOW, upperLevelId);
                // The new row's running width restarts from the container's horizontal padding.
                lineWidth = padding;
                upperLevelId = index;
                firstInLineId = index;
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, firstInLineId);

                if (index != firstInLineId) {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, index - 1);
                    layoutParams.leftMargin = labelMargin;

                    lineWidth += labelMargin;

                    // Within a row, the next row's anchor moves to a label whose order is greater
                    // than the previous label's. Otherwise it stays on the row's first label.
                    if (preTag != null && preTag.order < tag.order) {
                        upperLevelId = index;
                    }
                }
            }

            // Calculate the container's width again
            lineWidth += labelWidth;

            addView(itemView, layoutParams);
            index++;

            preTag = tag;
        }
    }

    private StateListDrawable createBackground(LabelTag tag) {

        StateListDrawable background = new StateListDrawable();

        background.addState(new int[]{android.R.attr.state_pressed}, getContext().getResources().getDrawable(R.drawable.label_pressed_bg));
        background.addState(new int[]{}, getContext().getResources().getDrawable(R.drawable.label_normal_bg));

        return background;
    }


    /**
     * Get label tags array
     *
     * @return List<LabelTag>
     */
    public List<LabelTag> getTags() {
        return tags;
    }


    /**
     * By specifying the position to remove the label
     *
     * @param position the target label's position
     */
    public void removeTag(int position) {
        // List.remove throws IndexOutOfBoundsException for a position outside the list. The
        // rebuild gives later labels positions shifted down by one.
        tags.remove(position);
        layoutLabels();
    }

    /**
     * retrieval the line margin between lines
     *
     * @return line margin
     */
    public int getLineMargin() {
        return lineMargin;
    }

    /**
     * set up the margin between lines
     *
     * @param lineMargin line's margin
     */
    public void setLineMargin(float lineMargin) {
        // Takes dp and stores px. There is no relayout, so the value applies from the next
        // layoutLabels call; the setters below behave the same.
        this.lineMargin = DisplayUtil.dpToPx(getContext(), lineMargin);
    }

    /**
     * retrieval the label margin
     *
     * @return margin
     */
    public int getLabelMargin() {
        return labelMargin;
    }

    /**
     * set up the margin between labels
     *
     * @param labelMargin label's margin
     */
    public void setLabelMargin(float labelMargin) {
        this.labelMargin = DisplayUtil.dpToPx(getContext(), labelMargin);
    }

    public int getTextPaddingLeft() {
        return textPaddingLeft;
    }

    public void setTextPaddingLeft(float textPaddingLeft) {
        this.textPaddingLeft = DisplayUtil.dpToPx(getContext(), textPaddingLeft);
    }

    public int getTextPaddingRight() {
        return textPaddingRight;
    }

    public void setTextPaddingRight(float textPaddingRight) {
        this.textPaddingRight = DisplayUtil.dpToPx(getContext(), textPaddingRight);
    }

    public int getTextPaddingTop() {
        return textPaddingTop;
    }

    public void setTextPaddingTop(float textPaddingTop) {
        this.textPaddingTop = DisplayUtil.dpToPx(getContext(), textPaddingTop);
    }

    public int getTexPaddingBottom() {
        return textPaddingBottom;
    }

    public void setTexPaddingBottom(float texPaddingBottom) {
        this.textPaddingBottom = DisplayUtil.dpToPx(getContext(), texPaddingBottom);
    }

    /**
     * 设置字符串最多显示行数
     */
    public void setLimitRows(int limitRows) {
        // The value is not clamped; any value below 2 shows one row.
        this.limitRows = limitRows;
    }


    /**
     * 获取字符串显示最多的行数
     */
    public int getLimitRows() {
        return limitRows;
    }


}
