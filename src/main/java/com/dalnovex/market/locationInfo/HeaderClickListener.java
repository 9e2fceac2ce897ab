/*
 * Click handler that holds the location fragment; tapping the view it is set on does nothing.
 */
package com.dalnovex.market.locationInfo;

import android.view.View;

class HeaderClickListener implements View.OnClickListener{
    final LocationInfoFragment fragment;

    HeaderClickListener(LocationInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
