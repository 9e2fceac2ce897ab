/*
 * Forwards a tap on a row's delete button to the ImageListAdapter's listener, passing the row
 * position captured at bind time.
 */
package com.dalnovex.market.adapter;

import android.view.View;

class ImageDeleteListener implements View.OnClickListener{
	final ImageListAdapter adapter;
	final int position;
	ImageDeleteListener(ImageListAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.listener.onImageDelete(position);
	}
}
