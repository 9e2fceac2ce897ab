/*
 * Binds a list of image URL strings to banner rows: each new row inflates one layout and gives its
 * AutoAdjustImageView the scale rate passed to the constructor. Every bind then hands the
 * position's URL to the base class's default image load.
 */
package com.dalnovex.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;

public class BannerAdapter extends BaseListAdapter<String> {

    /**
     * Applied to each image view when its row is first inflated; recycled rows already have it.
     */
    private float scaleRate;
    public BannerAdapter(Context context,float scaleRate) {
        super(context);
        this.scaleRate = scaleRate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerViewHolder holder;
        if (convertView == null) {
            holder = new BannerViewHolder();
            convertView = inflater.inflate(R.layout.main_classfiy_banner_item, null);
            holder.imageView = (AutoAdjustImageView)convertView.findViewById(com.dalnovex.zxing.R.id.image);
            holder.imageView.setScaleRate(scaleRate);
            convertView.setTag(holder);
        }else{
            holder = (BannerViewHolder)convertView.getTag();
        }

        String item = getItem(position);
        loadDefaultImage(item,holder.imageView);
        return convertView;
    }

    class BannerViewHolder{
        AutoAdjustImageView imageView;
    }
}
