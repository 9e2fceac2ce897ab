/*
 * Shows BaseActionEntity items as banner rows of an image and a title. getView routes every
 * position through getItemViewType, which always yields 0, to bindView. bindView inflates
 * main_classfiy_banner_item once per recycled row and keeps its views in a holder set as the tag.
 * It then loads the item's image URL through the inherited loadDefaultImage and writes the title.
 */
package com.dalnovex.market.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;

public class BannerAdapter extends BaseListAdapter<BaseActionEntity> {

    class BannerViewHolder {
        AutoAdjustImageView image;
        TextView title;
    }

    public BannerAdapter(Context context) {
        super(context);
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
    public View getView(int pos, View convertView, ViewGroup parent) {
        // The default branch is never reached here; if it were, it would return convertView as
        // passed, unbound.
        switch (getItemViewType(pos)) {
            case 0:
                convertView = bindView(convertView, pos);
                break;

            default:
                break;
        }

        return convertView;
    }

    private View bindView(View convertView, final int position) {
        BannerViewHolder holder;
        if (convertView == null) {
            holder = new BannerViewHolder();
            convertView = inflater.inflate(R.layout.main_classfiy_banner_item, null);
            // The image and title ids come from com.dalnovex.zxing.R and must exist in
            // main_classfiy_banner_item.
            holder.image = (AutoAdjustImageView) convertView.findViewById(com.dalnovex.zxing.R.id.image);
            holder.title = (TextView) convertView.findViewById(com.dalnovex.zxing.R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (BannerViewHolder) convertView.getTag();
        }
        loadDefaultImage(getItem(position).getImgurl(), holder.image);
        // A null or empty title writes an empty string. For example, a reused row that showed
        // "Sale", bound to an item with a null title, shows blank rather than "Sale".
        if (!TextUtils.isEmpty(getItem(position).getTitle())) {
            holder.title.setText(getItem(position).getTitle());
        } else {
           holder.title.setText("");
        }

        return convertView;
    }


}
