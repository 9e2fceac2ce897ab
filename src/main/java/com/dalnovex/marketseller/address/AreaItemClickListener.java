/*
 * Handles a tap in the area picker dialog, stepping the fragment through three nested area levels
 * and building a space-separated full name in its fields.
 */
package com.dalnovex.marketseller.address;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.location.ILocationPresenter;

class AreaItemClickListener implements AdapterView.OnItemClickListener
{

	final EditSellerAddressFragment fragment;

	AreaItemClickListener(EditSellerAddressFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
	{
		AreaInfo areaInfo = (AreaInfo) adapterView.getAdapter().getItem(i);

		if (areaInfo != null){
			// Level 0 starts a fresh name and requests the tapped area's children; level 1 appends
			// and requests again with the same tag, so notifyAreaInfo opens the next dialog.
			if (fragment.areaLevel == 0)
			{
				fragment.areaLevel++;
				fragment.areaFullName = "";
				fragment.areaFullName = areaInfo.getAreaName();
				CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaInfo.getId(), fragment.areaRequestTag);
			}
			else if (fragment.areaLevel == 1)
			{
				fragment.areaLevel++;
				fragment.areaFullName += (" " + areaInfo.getAreaName());
				CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(areaInfo.getId(), fragment.areaRequestTag);
			}
			else if (fragment.areaLevel == 2)
			{
				fragment.areaLevel++;
				String.valueOf(areaInfo.getId());
				fragment.areaFullName += (" " + areaInfo.getAreaName());
			}

			// The name is committed only after the third pick: picks A, B and C give areaFullName
			// and selectedArea "A B C", which is then shown on areaView.
			if (fragment.areaLevel > 2)
			{
				fragment.selectedArea = fragment.areaFullName;

				fragment.areaView.setText(fragment.selectedArea);
				fragment.areaView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
			}
			// The dialog closes on every pick; the next level arrives in a new dialog.
			fragment.areaDialog.dismiss();
		}
	}
}
