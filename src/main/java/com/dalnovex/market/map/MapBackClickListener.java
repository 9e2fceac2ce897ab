package com.dalnovex.market.map;

import android.view.View;

/**
 * Finishes MapActivity when its back button is tapped, without setting a result, returning to the
 * previous screen.
 */
class MapBackClickListener implements View.OnClickListener {
    final MapActivity activity;

    MapBackClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
