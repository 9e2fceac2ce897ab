/*
 * Lists second-level classification items as title-only rows and keeps a selected id. setItems
 * passes the list to the base adapter first and then, if the list is non-empty, calls
 * setSelectedId with the first item's id. Rows are inflated once and reuse a holder stored as the
 * view tag.
 */
package com.dalnovex.market.askInfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

import java.util.List;

/**
  * 功能描述: 询价中心分类adapter
  */
public class AskClassifyTwoAdapter extends BaseListAdapter<AskClassifyItem> {
	
	/**
	 * Id of the selected item. setItems resets it to the first item's id.
	 */
	private int selectedId;
	
	public AskClassifyTwoAdapter(Context context) {
		super(context);
	}

	/**
	 * Stores the id and calls notifyDataSetChanged so the bound rows redraw.
	 */
	public void setSelectedId(int selectedId){
		this.selectedId = selectedId;
		notifyDataSetChanged();
	}
	
	@Override
	public void setItems(List<AskClassifyItem> list) {
		super.setItems(list);
		// A null or empty list leaves the earlier selectedId in place.
		if(list != null && list.size() > 0){
			AskClassifyItem item = list.get(0);
			setSelectedId(item.getId());
		}
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		switch (getItemViewType(position)) {
		case 0:
			v = bindView(convertView, position);
			break;
		}
		return v;
	}

	private View bindView(View convertView, int position) {
		ClassifyTwoViewHolder holder;

		if (convertView == null) {
			holder = new ClassifyTwoViewHolder();
			convertView = inflater.inflate(R.layout.store_classify_item_two_layout, null);
			holder.root = convertView;
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(holder);
		} else {
			holder = (ClassifyTwoViewHolder) convertView.getTag();
		}

		AskClassifyItem item = getItem(position);
		// An empty name clears the title so a recycled row shows no stale text.
		if(!TextUtils.isEmpty(item.getIc_name())){
			holder.title.setText(item.getIc_name());
		} else {
			holder.title.setText("");
		}
		
		return convertView;
	}

	private static class ClassifyTwoViewHolder {
		View root;
		TextView title;
	}
}
