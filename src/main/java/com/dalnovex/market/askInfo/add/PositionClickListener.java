/*
 * Each instance is bound to one fixed weekday index and passes every click to
 * fragment.toggleWeekday with that index.
 */
package com.dalnovex.market.askInfo.add;

import android.view.View;

/**
 * Toggles the weekday at the given position.
 */
class PositionClickListener implements View.OnClickListener {
    final IAddOfferFragment fragment;
    final int position;

    PositionClickListener(IAddOfferFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleWeekday(position);
    }
}
