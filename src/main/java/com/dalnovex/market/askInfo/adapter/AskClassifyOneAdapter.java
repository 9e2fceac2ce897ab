/*
 * Renders each classification item as a list row with an icon, a title and a background colour
 * that marks the selected row. getView sends every position, all of type 0, to bindView. bindView
 * inflates the row layout once, keeps its child views in a holder stored as the view's tag, and
 * rebinds that holder when a row is recycled. Each icon URL is imageBaseUrl followed by the item's
 * icon path, so setImageBaseUrl has to run before rows bind.
 */
package com.dalnovex.market.askInfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;

/**
  * 功能描述: 询价中心分类adapter
  */
public class AskClassifyOneAdapter extends
		BaseListAdapter<AskClassifyItem> {

	/**
	 * Prefix put in front of every icon path. Replacing it does not redraw rows that are already
	 * bound.
	 */
	private String imageBaseUrl = "";

	public AskClassifyOneAdapter(Context context) {
		super(context);
	}

	public void setImageBaseUrl(String baseUrl){
		imageBaseUrl = baseUrl;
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
		// Only case 0 exists; any other type would hand back convertView unchanged.
		switch (getItemViewType(position)) {
		case 0:
			v = bindView(convertView, position);
			break;
		}
		return v;
	}

	private View bindView(View convertView, int position) {
		ClassifyOneViewHolder holder;

		if (convertView == null) {
			holder = new ClassifyOneViewHolder();
			convertView = inflater.inflate(R.layout.store_classify_item_one_layout, null);
			holder.root = convertView;
			holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.container = convertView.findViewById(R.id.ll_container);
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(holder);
		} else {
			holder = (ClassifyOneViewHolder) convertView.getTag();
		}

		AskClassifyItem item = getItem(position);
		// When the icon path is empty, the drawable is cleared so that a recycled row does not
		// keep the previous item's icon.
		if(!TextUtils.isEmpty(item.getIc_icon())){
			loadDefaultImage(imageBaseUrl + item.getIc_icon(), holder.icon);
		}else{
			holder.icon.setImageDrawable(null);
		}
		// Both branches set a colour, white for the selected item and light grey for the rest, so
		// a recycled row never keeps a stale highlight.
		if(item.isSelected()){
			holder.container.setBackgroundColor(Color.rgb(255, 255, 255));
		}else{
			holder.container.setBackgroundColor(Color.rgb(242, 242, 242));
		}
		if(!TextUtils.isEmpty(item.getIc_name())){
			holder.title.setText(item.getIc_name());
		}else{
			holder.title.setText("");
		}
		
		return convertView;
	}

	private static class ClassifyOneViewHolder {
		View root;
		ImageView icon;
		View container;
		TextView title;
	}
}
