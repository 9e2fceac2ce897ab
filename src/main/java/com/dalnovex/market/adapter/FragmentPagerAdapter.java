/*
 * Supplies fragments to a ViewPager through one FragmentTransaction. instantiateItem and
 * destroyItem open it when first needed, and finishUpdate commits it and runs it at once. Each
 * fragment is tagged with the container id, item id and class name. instantiateItem reuses a
 * fragment the FragmentManager still holds under that tag by attaching and showing it, and adds
 * getItem's fragment only when no tag matches. setPrimaryItem turns on menu visibility and the
 * user-visible hint for the current page, and other pages keep them off.
 */
package com.dalnovex.market.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import framework.log.Logger;

public abstract class FragmentPagerAdapter extends PagerAdapter {
	
	private FragmentManager fragmentManager;
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }
    
    @Override  
    public void startUpdate(ViewGroup container) {  
    }  
  
      //用来生成显示的界面  
    @Override  
    public Object instantiateItem(ViewGroup container, int position) {  
    	Logger.debug("FragmentPagerAdapter   instantiateItem  position = " + position);
    	// The class name goes into the tag, so if a position's fragment class changes, the old
    	// fragment is not reused and a new one is added.
    	String className = getItem(position).getClass().getName();
        if (currentTransaction == null) {  
            currentTransaction = fragmentManager.beginTransaction();  
        }  
      
        long itemId = getItemId(position);  
 
        String name = makeFragmentName(container.getId(), itemId,className);  
        Fragment fragment = fragmentManager.findFragmentByTag(name);  
        
        if (fragment != null) {  
            currentTransaction.attach(fragment);  
            currentTransaction.show(fragment);
        } else {  
            fragment = getItem(position);  
            currentTransaction.add(container.getId(), fragment,  
                    makeFragmentName(container.getId(), itemId,className));  
        }  
 
        if (fragment != currentPrimaryItem) {  
            if (currentPrimaryItem != null) {  
            	String mCurrentPrimaryItemTag = currentPrimaryItem.getTag();
            	// Tags split on colons into android, switcher, container id, item id and class
            	// name, so index 3 is the item id. For android:switcher:7:1:Foo it is 1, and the
            	// primary fragment is hidden only when that equals the position being built.
            	String mCurrentPrimaryItemPosition = mCurrentPrimaryItemTag.split(":")[3];
            	if(Integer.parseInt(mCurrentPrimaryItemPosition) == position){
            		 currentTransaction.hide(currentPrimaryItem);
            		 Logger.debug("FragmentPagerAdapter   mCurrentPrimaryItemPosition = " + mCurrentPrimaryItemPosition);
            	}
            }  
            // Pages start with menu and visible hint off; setPrimaryItem turns them on for the
            // current page.
            fragment.setMenuVisibility(false);  
            fragment.setUserVisibleHint(false);  
        }  
        return fragment;
    }  
      
    public abstract Fragment getItem(int position);  
  
    public long getItemId(int position) {  
        return position;  
    }
  
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {
    	Logger.debug("FragmentPagerAdapter   destroyItem  position = " + position);
    	if (currentTransaction == null) {  
            currentTransaction = fragmentManager.beginTransaction();  
        }
    	 // Detach tears down the fragment's view but keeps the fragment in the FragmentManager
    	 // under its tag, so instantiateItem can attach it again.
    	 currentTransaction.detach((Fragment) object);
    }
  
    @Override  
    public void setPrimaryItem(ViewGroup container, int position, Object object) {  
        Fragment fragment = (Fragment) object;  
        if (fragment != currentPrimaryItem) {  
            if (currentPrimaryItem != null) {  
                currentPrimaryItem.setMenuVisibility(false);  

                currentPrimaryItem.setUserVisibleHint(false);  
            }  
            if (fragment != null) {  
                fragment.setMenuVisibility(true);  
                fragment.setUserVisibleHint(true);  
            }  
            currentPrimaryItem = fragment;  
        }  
    }  

    @Override  
    public void finishUpdate(ViewGroup container) {  
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity's
        // state is saved. The field is cleared so the next update opens a fresh transaction, and
        // executePendingTransactions applies the changes now.
        if (currentTransaction != null) {  
            currentTransaction.commitAllowingStateLoss();  
            currentTransaction = null;  
            fragmentManager.executePendingTransactions();  
        }  
    }  
  
    @Override  
    public boolean isViewFromObject(View view, Object object) {  
        return ((Fragment) object).getView() == view;  
    }  
  
    private static String makeFragmentName(int viewId, long id,String className) {  
        return "android:switcher:" + viewId + ":" + id + ":" + className;  
    }  
  
    @Override  
    public Parcelable saveState() {  
        return null;  
    }  
  
    @Override  
    public void restoreState(Parcelable state, ClassLoader loader) {  
  
    }  
}
