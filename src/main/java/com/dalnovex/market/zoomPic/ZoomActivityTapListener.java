/*
 * Closes the single-picture ZoomActivity on any tap of its PhotoView; the tap coordinates are
 * ignored.
 */
package com.dalnovex.market.zoomPic;

import android.view.View;

import com.dalnovex.zoomlibrary.listener.OnViewTapListener;

class ZoomActivityTapListener implements OnViewTapListener {
    final ZoomActivity activity;

    ZoomActivityTapListener(ZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        activity.finish();
    }
}
