/*
 * Darkens a touched ImageView by asking the adapter for a -20 brightness shift on press and a
 * shift of 0 on release or cancel. It returns false on every event, so the view's own click
 * handling still runs.
 */
package com.dalnovex.market.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class TouchScaleListener implements View.OnTouchListener{
	final BaseListAdapter adapter;
	TouchScaleListener(BaseListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			adapter.applyBrightness((ImageView)v,-20);
			return false;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			adapter.applyBrightness((ImageView)v,0);
			return false;
		case MotionEvent.ACTION_MOVE:
		default:
			return false;
		}
	}
}
