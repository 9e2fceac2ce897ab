/*
 * Shows BaseActionEntity items as image cells from main_home_three_item. getView passes every
 * position to bindView, as getItemViewType always returns 0. bindView inflates a cell when none is
 * recycled and stores its image and title views in a holder set as the view tag. On each bind it
 * only loads the item's image URL through the inherited loadDefaultImage, so the title text stays
 * as the layout defines it.
 */
package com.dalnovex.market.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;

public class HomeThreeAdapter extends BaseListAdapter<BaseActionEntity> {

    class HomeThreeViewHolder {
        AutoAdjustImageView image;
        TextView title;
    }


    public HomeThreeAdapter(Context context) {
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
        HomeThreeViewHolder holder;
        if (convertView == null) {
            holder = new HomeThreeViewHolder();
            convertView = inflater.inflate(R.layout.main_home_three_item, null);
            // The image and title ids come from com.dalnovex.zxing.R and must exist in the inflated
            // layout.
            holder.image = (AutoAdjustImageView) convertView.findViewById(com.dalnovex.zxing.R.id.image);
            holder.title = (TextView) convertView.findViewById(com.dalnovex.zxing.R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HomeThreeViewHolder) convertView.getTag();
        }

        // The result of getItem is dereferenced directly, so every position must hold a non-null
        // entity.
        loadDefaultImage(getItem(position).getImgurl(), holder.image);

        return convertView;
    }


}
