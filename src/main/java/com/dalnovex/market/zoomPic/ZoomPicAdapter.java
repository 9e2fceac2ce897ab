/*
 * Supplies ViewPager pages, building a new PhotoView per path and filling it through
 * ImageLoaderManager. Views are kept in viewCache by position, so destroyItem removes from the
 * container the same view instantiateItem added. A listener set through setListener is attached to
 * each new page.
 */
package com.dalnovex.market.zoomPic;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.zoomlibrary.PhotoView;
import com.dalnovex.zoomlibrary.listener.OnViewTapListener;

import framework.image.ImageLoaderManager;
import framework.log.Logger;

public class ZoomPicAdapter extends PagerAdapter {
    private String TAG = ZoomPicAdapter.class.getSimpleName();
    private Context context;
    private String[] picPaths;
    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    private SparseArray<View> viewCache;

    public ZoomPicAdapter(Context context, String[] paths){
        this.context = context;
        picPaths = paths;
        viewCache = new SparseArray<View>(paths.length);
    }

    @Override
    public int getCount() {
        return picPaths != null ? picPaths.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the PhotoView itself as the page key, so an identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.debug(TAG, "destroyItem:"+position);
        // Looks the view up by position instead of using object; both refer to the view
        // instantiateItem stored.
        container.removeView(viewCache.get(position));
        viewCache.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView sliderView = new PhotoView(context);
        // A null entry gives a blank page that is still tappable.
        if(picPaths != null && picPaths[position] != null){
            imageLoader.displayImage(picPaths[position],sliderView);
        }
        if(listener != null){
            sliderView.setOnViewTapListener(listener);
        }
        viewCache.put(position,sliderView);
        container.addView(sliderView);
        return sliderView;
    }


    private OnViewTapListener listener;

    /**
     * Affects only pages instantiated after the call.
     */
    public void setListener(OnViewTapListener listener) {
        this.listener = listener;
    }

}
