/*
 * Forwards a click as onDeleteClick for the position fixed at construction, reading the adapter's
 * listener field only when the click happens.
 */
package com.dalnovex.market.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ImgAdapter adapter;
    final int position;

    DeleteClickListener(ImgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDeleteClick(position);
    }
}
