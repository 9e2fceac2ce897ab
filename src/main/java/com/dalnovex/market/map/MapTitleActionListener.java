package com.dalnovex.market.map;

import android.content.Intent;

import com.dalnovex.market.ui.widget.TitleActionBarView;

class MapTitleActionListener implements TitleActionBarView.OnItemClickListener {
    final MapActivity activity;

    MapTitleActionListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int which) {
        if (which != 2 && which == 1) {
            activity.finish();
        } else if (which == 3) {
            // The search box opens the address search; its pick comes back under request 2000.
            activity.startActivityForResult(new Intent(activity, SearchAddressActivity.class), 2000);
        }
    }
}
