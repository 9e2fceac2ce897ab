/*
 * Base for the list adapters in this package: it owns one item list made in the constructor and
 * answers getCount, getItem and getItemId from it, so subclasses only write getView. It also holds
 * the inflater, resources and image loader that subclasses use. A shared touch listener darkens a
 * pressed ImageView through applyBrightness.
 */
package com.dalnovex.market.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalnovex.market.supermarket.R;

import framework.image.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 *  基类
 */
@SuppressLint("ClickableViewAccessibility")
public abstract class BaseListAdapter<E> extends BaseAdapter {
	public  Context context;
	protected ImageLoaderManager imageLoader;
	protected LayoutInflater inflater;
	protected Resources resources;
	protected List<E> items;
	
	
	public BaseListAdapter(Context context) {
		imageLoader = ImageLoaderManager.getInstance();
		items = new ArrayList<E>();
		this.context = context;
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}
	
	public Context getContext(){
		return context;
	}
	
	/**
	 * A null list is ignored and the current items stay. Otherwise the contents are replaced in
	 * place (an empty list empties it) and the same list object is kept.
	 */
	public void setItems(List<E> items) {
		if(this.items != null && items != null){
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * An empty list adds nothing and skips the refresh.
	 */
	public void addItems(List<E> items) {
		if(this.items != null && items.size()>0 ){
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}
	
	public List<E> getItems() {
		return items;
	}
		
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public E getItem(int position) {
		// Out-of-range positions give null instead of throwing, so a caller that dereferences the
		// result must pass a valid position.
		return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when items shift.
		return position;
	}
	
	protected void loadImage(String url, ImageView imageView, int loading, int error, int empty){
		 imageLoader.displayImage(url, imageView, loading, error, empty);
	}
	
	protected void loadDefaultImage(String url, ImageView imageView){
		 // Shows news_pic_fail_bg while loading and default_img_bg on error or with no URL,
		 // following loadImage's loading, error, empty order.
		 imageLoader.displayImage(url, imageView, R.mipmap.news_pic_fail_bg, R.mipmap.default_img_bg, R.mipmap.default_img_bg);
	}

	public View.OnTouchListener onTouchListener = new TouchScaleListener(this);
	
	/**
	 * Adds sub to the red, green and blue channels and leaves alpha alone. With -20 a red value of
	 * 100 becomes 80, and 0 gives the identity matrix, which undoes the darkening.
	 */
	void applyBrightness(ImageView imageView, int sub) {
		if (imageView != null) {
			ColorMatrix matrix = new ColorMatrix();
			matrix.set(new float[] { 1f, 0, 0, 0, sub, 0, 1f, 0, 0, sub, 0, 0,
				1f, 0, sub, 0, 0, 0, 1, 0 });
			imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
		}
	}
}
