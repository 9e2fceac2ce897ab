/*
 * Binds goods evaluation items to list rows, each showing the reviewer's avatar, name, date, a
 * star rating and the review text. Rows are recycled through a ViewHolder kept as the view's tag,
 * so every bind must overwrite each view's state. Only the first row shows the top placeholder
 * view.
 */
package com.dalnovex.market.goodsDetsil.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.goodsDetail.model.GoodsEvalInfo;

public class GoodsEvaAdapter extends BaseListAdapter<GoodsEvalInfo.GoodsEvalItem> {

	public GoodsEvaAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row inflates the layout and caches its views in the holder once; a recycled row
		// reads the holder back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_goods_eval_content_layout, null);
			holder.rootView = convertView;
			holder.placeholderView = convertView.findViewById(R.id.placeholder_View);
			holder.headerImage = (ImageView) convertView
					.findViewById(R.id.img_header);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
			
			holder.starViews[0] = (ImageView) convertView.findViewById(R.id.img_start01);
			holder.starViews[1] = (ImageView) convertView.findViewById(R.id.img_start02);
			holder.starViews[2] = (ImageView) convertView.findViewById(R.id.img_start03);
			holder.starViews[3] = (ImageView) convertView.findViewById(R.id.img_start04);
			holder.starViews[4] = (ImageView) convertView.findViewById(R.id.img_start05);
			
			holder.contentText = (TextView) convertView
					.findViewById(R.id.item_txt_eval);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsEvalInfo.GoodsEvalItem item = getItem(position);
		// Set on every bind so a recycled first row gets the placeholder back and later rows never
		// keep it.
		if (position == 0) {
			holder.placeholderView.setVisibility(View.VISIBLE);
		} else {
			holder.placeholderView.setVisibility(View.GONE);
		}
		// A null item leaves every field as the recycled row last showed it.
		if (item != null) {
			// Empty values clear a view, so a recycled row does not keep the earlier item's value.
			if (!TextUtils.isEmpty(item.getMember_avatar())) {
				loadDefaultImage(item.getMember_avatar(), holder.headerImage);
			} else {
				loadDefaultImage(null, holder.headerImage);
			}
			if (!TextUtils.isEmpty(item.getGeval_frommembername())) {
				holder.nameText.setText(item.getGeval_frommembername());
			} else {
				holder.nameText.setText("");
			}
			if (!TextUtils.isEmpty(item.getGeval_addtime_date())) {
				holder.timeText.setText(item.getGeval_addtime_date());
			} else {
				holder.timeText.setText("");
			}
			// A score of 3 shows stars one to three and hides four and five; 0 or less hides all,
			// and 5 or more shows all.
			int scores = item.getGeval_scores();
			for(int i = 0; i < holder.starViews.length; i ++){
				if(i < scores){
					holder.starViews[i].setVisibility(View.VISIBLE);
				}else{
					holder.starViews[i].setVisibility(View.GONE);
				}
			}
			if (!TextUtils.isEmpty(item.getGeval_content())) {
				holder.contentText.setText(item.getGeval_content());
			} else {
				holder.contentText.setText("");
			}
		}
		return convertView;
	}

	private class ViewHolder {
		View rootView;
		View placeholderView;
		ImageView headerImage;
		TextView nameText;
		TextView timeText;
		/**
		 * Always five slots, matching the five star ids looked up when the row is inflated.
		 */
		ImageView[] starViews = new ImageView[5];
		TextView contentText;
	}
}
