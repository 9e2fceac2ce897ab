/*
 * Serves fragments from its own list to the pager.
 */
package com.dalnovex.market.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments = new ArrayList<Fragment>();

	public ViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returns the fragment's index, or -2, PagerAdapter.POSITION_NONE, which makes the pager
		// drop a fragment no longer in the list.
		return fragments.contains(object) ? fragments.indexOf(object) : -2;
	}

	/**
	 * The body is empty, so unlike the base class this adapter never detaches a page's fragment
	 * when the pager lets it go.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override  
	public int getCount() {  
	    return fragments.size();  
	}  
}
