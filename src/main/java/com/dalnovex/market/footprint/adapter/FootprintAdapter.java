/*
 * Binds browsing-history items to list rows of a single type, reusing recycled rows through a view
 * holder stored as the view's tag. Each bind fills the image, name and market price and hides the
 * delete button. It also sets a fresh row click listener that opens the bound item's detail page.
 */
package com.dalnovex.market.footprint.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.marketcore.footprint.model.FootprintModel;

public class FootprintAdapter extends BaseListAdapter<FootprintModel.GoodsbrowseItem> {

	public FootprintAdapter(Context context) {
		super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every position reports type 0, so the switch always binds the row.
		int type = getItemViewType(position);
		switch (type) {
		case 0:
			convertView = bindView(convertView, position);
			break;

		}
		return convertView;
	}

	private View bindView(View convertView, final int position) {
		ViewHolder viewHolder;
		// A null convertView means there is no row to recycle. One is inflated and its child views
		// are cached in the holder, so later binds skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.collect_goods_layout, null);
			viewHolder.root = convertView;
			viewHolder.image = (AutoAdjustImageView) convertView.findViewById(com.dalnovex.zxing.R.id.image);
			viewHolder.titleView = (TextView) convertView.findViewById(com.dalnovex.zxing.R.id.title);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
			viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.btn_delete);
			viewHolder.divider = convertView.findViewById(R.id.line);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		FootprintModel.GoodsbrowseItem item = getItem(position);
		if (item != null) {
			loadDefaultImage(item.getGoods_image_url(), viewHolder.image);
			// Empty values are set to an empty string instead of being skipped, because a recycled
			// row would otherwise keep the previous item's text.
			if (!TextUtils.isEmpty(item.getGoods_name())) {
				viewHolder.titleView.setText(item.getGoods_name());
			} else {
				viewHolder.titleView.setText("");
			}

			if (!TextUtils.isEmpty(item.getGoods_marketprice())) {
				viewHolder.priceView.setText("" + item.getGoods_marketprice());
			} else {
				viewHolder.priceView.setText("");
			}

			viewHolder.deleteButton.setVisibility(View.GONE);
			// Listeners are recreated on each bind, so a recycled row's click refers to the item
			// now at this position.
			viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this));
			viewHolder.root.setOnClickListener(new GoodsClickListener(this, item));
		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	private class ViewHolder {
		View root;
		AutoAdjustImageView image;
		TextView titleView;
		TextView priceView;
		ImageButton deleteButton;
		View divider;
	}

}
