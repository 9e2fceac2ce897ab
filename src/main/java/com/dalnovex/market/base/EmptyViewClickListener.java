/*
 * Click listener that, on every click, calls onStatusShown on the fragment it was given and holds
 * for its lifetime.
 */
package com.dalnovex.market.base;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {
    final BaseEmptyFragment fragment;

    EmptyViewClickListener(BaseEmptyFragment param) {
        super();
        fragment = param;
    }

    @Override
    public void onClick(View v) {
        fragment.onStatusShown();
    }
}
