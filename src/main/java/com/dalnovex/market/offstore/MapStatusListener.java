/*
 * Links map movement to a delayed address lookup. When movement starts, any pending run is
 * cancelled and the label shows a placeholder. When movement ends, the new center is stored in
 * selectedTarget, and the fragment itself is posted as a Runnable to run one second later.
 */
package com.dalnovex.market.offstore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final OffstoreMapFragment fragment;

    MapStatusListener(OffstoreMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
     *
     * @param status 地图状态改变开始时的地图状态
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        // Cancelling here stops a run scheduled by an earlier pan from firing while the map is
        // still moving.
        fragment.getHandler().removeCallbacks(fragment);
        fragment.locationText.setText("定位中...");
    }

    /**
     * 地图状态变化中
     *
     * @param status 当前地图状态
     */
    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /**
     * 地图状态改变结束
     *
     * @param status 地图状态改变结束后的地图状态
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // A null target leaves both selectedTarget and the schedule untouched.
        if (fragment.baiduMap.getMapStatus().target != null) {
            fragment.selectedTarget = fragment.baiduMap.getMapStatus().target;
            // Removing before posting keeps at most one pending run, so only the last settled
            // center triggers the work.
            fragment.getHandler().removeCallbacks(fragment);
            // The delay is 1000 ms; a new movement within that second cancels it at
            // onMapStatusChangeStart.
            fragment.getHandler().postDelayed(fragment, 1000);
        }
    }
}
