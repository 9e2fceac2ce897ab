/*
 * Wraps a typed item list for a RecyclerView with an optional header view before the items and an
 * optional footer view after them. getItemCount adds one slot for each, and getItemViewType tags
 * them -1 and -2. onCreateViewHolder and onBindViewHolder handle those slots here and pass every
 * data row to the two abstract methods, with its position shifted back past the header. Header and
 * footer take a full row in grid and staggered grid layouts.
 */
package com.dalnovex.market.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * getItems returns this same list, so outside changes to it appear after the next notify.
	 */
	private List<T> items = new ArrayList<T>();	
	OnItemClickListener itemClickListener;
	private static final int TYPE_HEADER = -1;  //说明是带有Header的
	private static final int TYPE_FOOTER = -2;
    
	private View headerView;
	private View footerView;
	
	/**
	 * The header takes adapter position 0 and moves every data row down by one.
	 */
	public void addHeaderView(View view){
		this.headerView = view;
		notifyItemInserted(0);
	}
	
	public void addFooterView(View view){
		this.footerView = view;
		// footerView is set first, so getItemCount already counts it and the last position is the
		// footer's.
		notifyItemInserted(getItemCount()-1);
	}
	
	public void addItems(List<T> data) {
		items.addAll(data);
		notifyDataSetChanged();
	}
	
	public List<T> getItems(){
		return items;
	}	
	
    @Override
    public int getItemViewType(int position) {
        // Every data row gets type 1, so onCreateItemViewHolder always receives 1.
        int itemType = 1;
        if (headerView != null || footerView != null){
        	if (headerView != null){
               	if(position == 0) {
                    itemType = TYPE_HEADER;
                }else if (footerView != null && position == items.size()+1) {
               		itemType = TYPE_FOOTER;
                }
        	}else if (footerView != null && position == items.size()) {
        		itemType = TYPE_FOOTER;
        	}
        }
        return itemType;
    }
	
	public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);
	
	public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position,T item);
	
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		 if (headerView != null && viewType == TYPE_HEADER){
			 return new Holder(headerView);
		 }  
		 if (footerView != null && viewType == TYPE_FOOTER){
			 return new Holder(footerView);
		 }
		 return onCreateItemViewHolder(parent,viewType);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_FOOTER){
        	// Turns the layout position into an index in items, e.g. position 1 with a header
        	// reads items.get(0).
        	int dataPosition = getDataPosition(holder);
            final T item = items.get(dataPosition);
        	onBindItemViewHolder(holder, dataPosition, item);
        	if (itemClickListener != null){
        		holder.itemView.setOnClickListener(new ItemClickListener(this,dataPosition, item));
        	}
        }
	}
	
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager= ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                	// Header and footer span every column so they fill a row; data rows take one
                	// column each.
                	if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) {
                		return gridManager.getSpanCount();
                	}
                    return 1;
                }
            });
        }
	}
	
	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		
		ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
		// Staggered grids have no span lookup, so the header and footer are marked full span as
		// they attach.
		if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams && holder.getLayoutPosition() == 0
				&& headerView != null){
			((StaggeredGridLayoutManager.LayoutParams)params).setFullSpan(true);
		}
		
		if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams && 
				holder.getLayoutPosition() == getItemCount() - 1 && footerView != null){
			((StaggeredGridLayoutManager.LayoutParams)params).setFullSpan(true);
		}
	}
	
	public class Holder extends RecyclerView.ViewHolder{

		public Holder(View itemView) {
			super(itemView);
		}
		
	}
	
	public int getDataPosition(RecyclerView.ViewHolder holder){
		int position = holder.getLayoutPosition();
		if (headerView != null){
			position--;
		}
		return position;
	}
	
	@Override
	public int getItemCount() {
		int itemCount = 0;
		if (headerView == null && footerView == null){
			itemCount = items.size();
		}else if(headerView != null && footerView != null){
			itemCount = items.size() + 2;
		}else{
			itemCount = items.size() + 1;
		}
		return itemCount;
	}
	
	public interface OnItemClickListener<T>{
		void onItemClick(int position, T item);
	}
}
