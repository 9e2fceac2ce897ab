/*
 * Draws a fixed column of 27 index characters, A to Z and then #, and turns a touch into one of
 * them. onDraw and onTouchEvent share one row height, taken from viewHeight and the view's own
 * height, so drawn rows and touched rows line up. A touched letter is shown in the optional
 * TextView and passed to selectLetter. selectLetter looks past a header wrapper and moves the
 * ListView only when the adapter is a SectionIndexer.
 */
package com.dalnovex.market.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * Column of index letters. Touching a letter shows it in the text view and moves the list to
 * the position its adapter's SectionIndexer gives for that letter.
 */
public class SideBar extends View {

    private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewHeight;
    private ListView listView;
    private TextView textView;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x66, 0x66, 0x66));
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Height in pixels the letters are spread over. */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        invalidate();
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /** Shows the touched letter while the finger is down. */
    public void setTextView(TextView textView) {
        this.textView = textView;
        // The letter view stays hidden until a touch shows it; the view passed in must not be
        // null, as it is used at once.
        textView.setVisibility(View.INVISIBLE);
    }

    private float letterHeight() {
        // viewHeight can only shrink the area: 0 or less, or a value above the view's height,
        // falls back to getHeight(). A 540 px view with no viewHeight gives each of the 27 letters
        // 20 px.
        int height = viewHeight > 0 ? Math.min(viewHeight, getHeight()) : getHeight();
        return (float) height / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float letterHeight = letterHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter row above the bottom of row i: with 20 px rows, A is
            // drawn at 15 and B at 35.
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, letterHeight * (i + 1) - letterHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With 20 px rows, y = 45 gives index 2, which is C. The cast truncates toward zero, so a
        // y just above the top still gives 0.
        int index = (int) (event.getY() / letterHeight());
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index >= 0 && index < LETTERS.length) {
            if (textView != null) {
                textView.setText(String.valueOf(LETTERS[index]));
                textView.setVisibility(View.VISIBLE);
            }
            selectLetter(LETTERS[index]);
        }
        // Always consumes the event, so this view keeps the whole gesture, including moves that
        // leave its bounds.
        return true;
    }

    private void selectLetter(char letter) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        // A ListView with headers or footers wraps its adapter, and the wrapper would hide the
        // SectionIndexer.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            int position = ((SectionIndexer) adapter).getPositionForSection(letter);
            if (position != -1) {
                listView.setSelection(position);
            }
        }
    }
}
