package com.dalnovex.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Single-line search field; the keyboard's search action reports the typed text to the
 * OnSearchListener, which is the hosting activity when it implements one.
 */
public class ZberSearchView extends EditText implements TextView.OnEditorActionListener {

    public ZberSearchView(Context context) {
        this(context, null);
    }

    public ZberSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && getContext() instanceof OnSearchListener) {
            ((OnSearchListener) getContext()).onSearch(getText().toString().trim());
            return true;
        }
        return false;
    }

    public interface OnSearchListener {
        void onSearch(String keyword);
    }
}
