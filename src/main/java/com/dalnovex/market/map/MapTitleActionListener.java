package com.dalnovex.market.map;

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
        }
    }
}
