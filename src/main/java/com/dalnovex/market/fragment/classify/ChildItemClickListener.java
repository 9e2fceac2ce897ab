/*
 * Forwards a tap on a second-level grid cell to the menu adapter's categoryListener, with that
 * child's gc_id and gc_name. The position indexes categoryData.getChilds(), the same list
 * ClassifyMenuAdapter gave the grid's ChildBlockAdapter, so the cell and the data line up.
 */
package com.dalnovex.market.fragment.classify;

import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.classsify.model.ClassifyMenuModel;

class ChildItemClickListener implements AdapterView.OnItemClickListener
{
	final ClassifyMenuAdapter outerAdapter;
	final ClassifyMenuModel.FristClassifyData categoryData;

	ChildItemClickListener(ClassifyMenuAdapter adapter, ClassifyMenuModel.FristClassifyData data)
	{
		outerAdapter = adapter;
		categoryData = data;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With no listener registered, the tap is ignored.
		if(outerAdapter.categoryListener != null)
		{
			outerAdapter.categoryListener.onCategorySelected(categoryData.getChilds().get(position).getGc_id(), categoryData.getChilds().get(position).getGc_name());
		}
	}
}
