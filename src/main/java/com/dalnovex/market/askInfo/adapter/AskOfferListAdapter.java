/*
 * Shows the offers for an inquiry. Each row carries the item name, a price per unit, a
 * description, up to three pictures, the poster's avatar and name, the classification, the service
 * way and the distance. getView builds a holder for a new row and stores it as the view tag, or
 * takes it back from a recycled row, then fills each view from the item. Picture paths get
 * imageBaseUrl put in front of them, while the avatar URL is loaded exactly as the item gives it.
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
  * 功能描述: 我要询价-报价列表
  */
public class AskOfferListAdapter extends BaseListAdapter<AskIInfoListItem>{

	/**
	 * Prefix for the picture paths only; the avatar URL does not use it.
	 */
	private String imageBaseUrl = "";
	
	public AskOfferListAdapter(Context context) {
		super(context);
	}

	public void setImageBaseUrl(String baseUrl){
		imageBaseUrl = baseUrl;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OfferViewHolder holder;

		if (convertView == null) {
			holder = new OfferViewHolder();
			convertView = inflater.inflate(R.layout.item_ask_info_i_offer_list_layout, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.img_member_head);
			holder.name = (TextView) convertView.findViewById(R.id.txt_name);
			holder.price = (TextView) convertView.findViewById(R.id.txt_price);
			holder.description = (TextView) convertView.findViewById(R.id.txt_des);
			holder.imageViews = new ImageView[3];
			holder.imageViews[0] = (ImageView) convertView.findViewById(R.id.img_01);
			holder.imageViews[1] = (ImageView) convertView.findViewById(R.id.img_02);
			holder.imageViews[2] = (ImageView) convertView.findViewById(R.id.img_03);
			holder.memberName = (TextView) convertView.findViewById(R.id.txt_member_name);
			holder.classify = (TextView) convertView.findViewById(R.id.txt_classify);
			holder.way = (TextView) convertView.findViewById(R.id.txt_way);
			holder.distance = (TextView) convertView.findViewById(R.id.txt_distance);
			convertView.setTag(holder);
		} else {
			holder = (OfferViewHolder) convertView.getTag();
		}

		AskIInfoListItem item = getItem(position);
		if(!TextUtils.isEmpty(item.getInquire_name())){
			holder.name.setText(item.getInquire_name());
		}
		// Both price and unit are needed. For example, "30" with "次" shows "￥30/次".
		if(!TextUtils.isEmpty(item.getInquire_price()) && !TextUtils.isEmpty(item.getInquire_unit())){
			holder.price.setText("￥" + item.getInquire_price() + "/" + item.getInquire_unit());
		}
		if(!TextUtils.isEmpty(item.getImage_list())){
			// The bar is escaped because split takes a regex. For example, "x.png" shows slot 0
			// and hides slots 1 and 2.
			String[] str = item.getImage_list().split("\\|");
			for(int i=0; i<holder.imageViews.length; i++){
				if(i < str.length){
					holder.imageViews[i].setVisibility(View.VISIBLE);
					loadDefaultImage(imageBaseUrl + str[i], holder.imageViews[i]);
				}else{
					holder.imageViews[i].setVisibility(View.INVISIBLE);
				}
			}
		}else{
			// With no image list, all three slots are hidden and keep their space.
			for(int i=0; i<holder.imageViews.length; i++){
				holder.imageViews[i].setVisibility(View.INVISIBLE);
			}
		}
		if(!TextUtils.isEmpty(item.getDescription())){
			holder.description.setText(item.getDescription());
		}
		if(!TextUtils.isEmpty(item.getMember_name())){
			holder.memberName.setText(item.getMember_name());
		}
		if(!TextUtils.isEmpty(item.getIc_name())){
			holder.classify.setText(item.getIc_name());
		}
		if(!TextUtils.isEmpty(item.getService_type())){
			// "1" means face-to-face service, as the post screens send it; any other non-empty value shows online.
			if("1".equals(item.getService_type())){
				holder.way.setText("当面服务");
			}else{
				holder.way.setText("线上服务");
			}
		}
		// A negative distance leaves the distance field as it was. From 1000 upward the value is
		// divided by 1000 and shown with "km"; below that it is shown with "m".
		if(item.getDistance() >= 0){
			if(item.getDistance() >= 1000){
				holder.distance.setText(item.getDistance()/1000 + "km");
			}else{
				holder.distance.setText(item.getDistance() + "m");
			}
		}
		if(!TextUtils.isEmpty(item.getAvatar_thumb())){
			// The avatar URL is used without imageBaseUrl.
			loadDefaultImage(item.getAvatar_thumb(), holder.avatar);
		}
		return convertView;
	}

	private class OfferViewHolder {
		ImageView avatar;
		TextView name;
		TextView price;
		TextView description;
		ImageView[] imageViews;
		TextView memberName;
		// 分类
		TextView classify;
		// 服务方式
		TextView way;
		// 距离
		TextView distance;
	}
}
