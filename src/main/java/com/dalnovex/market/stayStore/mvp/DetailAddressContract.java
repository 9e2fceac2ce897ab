/*
 * Declares the detail-address screen operations that DetailAddressPresenter calls: map and
 * geocoder setup, address loading and filling, floor choice, map movement, editability and
 * submission.
 */
package com.dalnovex.market.stayStore.mvp;

import com.baidu.mapapi.model.LatLng;

public interface DetailAddressContract {
    interface View2{

        void loadAddress();

        void selectFloor(int i);

        void moveToLocation(LatLng s);

        void setEditable(boolean b);

        void initMap();

        void initGeoCoder();

        void fillAddressInfo();

        void submitAddress();
    }
}
