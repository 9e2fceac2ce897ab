/*
 * Forwards a click as onImageClick for the position fixed at construction, reading the adapter's
 * listener field only when the click happens.
 */
package com.dalnovex.market.adapter;

import android.view.View;

class ImageClickListener2 implements View.OnClickListener {
    final ImgAdapter adapter;
    final int position;

    ImageClickListener2(ImgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onImageClick(position);
    }
}
