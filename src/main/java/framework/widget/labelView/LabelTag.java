package framework.widget.labelView;

/**
 * <p>Label description</p>
 * Define the property of label , Including the normal value and state, Font size and color, Order and deleteable state
 */
public class LabelTag {

    public String text;

    public int textColor;

    /**
     * Compared between neighbouring tags in a row to choose which label the next row sits below.
     */
    public float order;

    public boolean deletable;

    public int deleteColor;

    public float deleteTextSize;

    public String deleteText;
}
