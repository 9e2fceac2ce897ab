/*
 * Click handler that BaseRecyclerAdapter sets on a data row. It reads the adapter's
 * itemClickListener at click time and passes the data position and item fixed when the row was
 * bound.
 */
package com.dalnovex.market.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener{
	
	final BaseRecyclerAdapter adapter;
	final int position;
	final Object item;
	
	ItemClickListener(BaseRecyclerAdapter adapter, int position,Object item){
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.itemClickListener.onItemClick(position, item);
	}
	
}
