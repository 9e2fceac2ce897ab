/*
 * Relays each call unchanged to the detail-address view, which does all the work.
 * DetailAddressTmpActivity creates this presenter with itself as the view and routes its own steps
 * (map setup, loading, floor taps, submit) through it. Those steps therefore leave the activity
 * and come straight back into it.
 */
package com.dalnovex.market.stayStore.mvp;

import com.baidu.mapapi.model.LatLng;

public class DetailAddressPresenter {
    private final DetailAddressContract.View2 view;

    public DetailAddressPresenter(DetailAddressContract.View2 view) {
        this.view = view;
    }

    public void loadAddress() {
        view.loadAddress();
    }

    public void setEditable(boolean b) {
        view.setEditable(b);
    }

    public void initMap() {
        view.initMap();
    }

    public void initGeoCoder() {
        view.initGeoCoder();
    }

    public void fillAddressInfo() {
        view.fillAddressInfo();
    }

    public void selectFloor(int i) {
        view.selectFloor(i);
    }

    public void moveToLocation(LatLng s) {
        view.moveToLocation(s);
    }

    public void submitAddress() {
        view.submitAddress();
    }
}
