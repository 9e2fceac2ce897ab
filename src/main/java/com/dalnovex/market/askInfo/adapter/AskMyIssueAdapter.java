/*
 * Shows the user's own inquiry posts. Each row has a name, a price per unit, a description, up to
 * three pictures and a delete text. getView builds a tag-cached holder for new rows and reuses it
 * for recycled ones, then binds the item. Each bind gives the delete text a new
 * DeleteClickListener that holds this adapter and the row's item; that listener opens a confirm
 * dialog, and on confirmation the post is deleted through the core requester.
 */
package com.dalnovex.market.askInfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;

/**
  * 功能描述: 我的发布-我要询价
  */
public class AskMyIssueAdapter extends BaseListAdapter<AskIInfoListItem>{
	
	/**
	 * Prefix put in front of each picture path from the item's image list.
	 */
	private String imageBaseUrl = "";
	
	public AskMyIssueAdapter(Context context) {
		super(context);
	}

	public void setImageBaseUrl(String baseUrl){
		imageBaseUrl = baseUrl;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyIssueViewHolder holder;

		if (convertView == null) {
			holder = new MyIssueViewHolder();
			convertView = inflater.inflate(R.layout.item_ask_info_my_issue_list_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.txt_name);
			holder.price = (TextView) convertView.findViewById(R.id.txt_price);
			holder.description = (TextView) convertView.findViewById(R.id.txt_des);
			holder.imageViews = new ImageView[3];
			holder.imageViews[0] = (ImageView) convertView.findViewById(R.id.img_01);
			holder.imageViews[1] = (ImageView) convertView.findViewById(R.id.img_02);
			holder.imageViews[2] = (ImageView) convertView.findViewById(R.id.img_03);
			holder.deleteText = (TextView) convertView.findViewById(R.id.txt_delete);
			convertView.setTag(holder);
		} else {
			holder = (MyIssueViewHolder) convertView.getTag();
		}

		AskIInfoListItem item = getItem(position);
		if(!TextUtils.isEmpty(item.getInquire_name())){
			holder.name.setText(item.getInquire_name());
		}
		// Price and unit must both be present. For example, price "12" with unit "斤" shows
		// "￥12/斤".
		if(!TextUtils.isEmpty(item.getInquire_price()) && !TextUtils.isEmpty(item.getInquire_unit())){
			holder.price.setText("￥" + item.getInquire_price() + "/" + item.getInquire_unit());
		}
		if(!TextUtils.isEmpty(item.getImage_list())){
			// split takes a regex, so the bar is escaped. For example, "a.jpg|b.jpg" fills slots 0
			// and 1 and hides slot 2. Entries after the third are ignored.
			String[] str = item.getImage_list().split("\\|");
			for(int i=0; i<holder.imageViews.length; i++){
				if(i < str.length){
					holder.imageViews[i].setVisibility(View.VISIBLE);
					loadDefaultImage(imageBaseUrl + str[i], holder.imageViews[i]);
				}else{
					// INVISIBLE rather than GONE keeps the slot's space, so the other pictures do
					// not shift.
					holder.imageViews[i].setVisibility(View.INVISIBLE);
				}
			}
		}else{
			for(int i=0; i<holder.imageViews.length; i++){
				holder.imageViews[i].setVisibility(View.INVISIBLE);
			}
		}
		if(!TextUtils.isEmpty(item.getDescription())){
			holder.description.setText(item.getDescription());
		}
		// A new listener is attached on every bind, so the button acts on the item now in this row
		// and not on the one a recycled view showed before.
		holder.deleteText.setOnClickListener(new DeleteClickListener(this, item));
		return convertView;
	}

	private class MyIssueViewHolder {
		TextView name;
		TextView price;
		TextView description;
		ImageView[] imageViews;
		TextView deleteText;
	}

}
