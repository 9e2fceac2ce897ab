/*
 * Toggles first-level menu rows like an accordion: tapping an expanded row collapses it, and
 * tapping a collapsed row collapses every row and then expands that one, so at most one row is
 * open.
 */
package com.dalnovex.market.fragment.classify;

import android.view.View;

class HeaderClickListener implements View.OnClickListener
{
	final ClassifyMenuAdapter outerAdapter;
	final int position;

	HeaderClickListener(ClassifyMenuAdapter adapter, int position)
	{
		outerAdapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(outerAdapter.getItems().get(position).isExpended()){
			outerAdapter.getItems().get(position).setExpended(false);
			outerAdapter.notifyDataSetChanged();
		}else{
			// For example, with A expanded and B collapsed, tapping B sets A to false and then B
			// to true.
			for(int j = 0; j < outerAdapter.getItems().size(); j ++){
				outerAdapter.getItems().get(j).setExpended(false);
			}
			outerAdapter.getItems().get(position).setExpended(true);
			outerAdapter.notifyDataSetChanged();
		}
	}
}
