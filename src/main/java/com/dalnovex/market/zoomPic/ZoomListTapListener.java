/*
 * Closes ZoomListActivity on any tap of a pager page; ZoomPicAdapter attaches it to each page view
 * it creates.
 */
package com.dalnovex.market.zoomPic;

import android.view.View;

import com.dalnovex.zoomlibrary.listener.OnViewTapListener;

class ZoomListTapListener implements OnViewTapListener {
    final ZoomListActivity activity;

    ZoomListTapListener(ZoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        activity.finish();
    }
}
