package com.dalnovex.market.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a floor field hold only a whole number, with a leading "-" for floors below ground, e.g.
 * "12" or "-1". An edit that would give any other text is dropped.
 */
public class FloorInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return result.matches("-?\\d*") ? null : "";
    }
}
