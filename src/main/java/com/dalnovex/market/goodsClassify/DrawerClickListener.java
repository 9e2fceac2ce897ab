/*
 * Opens ClassifyFragment's drawer from the left edge when the menu button is tapped.
 */
package com.dalnovex.market.goodsClassify;

import android.view.Gravity;
import android.view.View;

class DrawerClickListener implements View.OnClickListener
{
	final ClassifyFragment fragment;

	DrawerClickListener(ClassifyFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.drawerLayout.openDrawer(Gravity.LEFT);
	}
}
