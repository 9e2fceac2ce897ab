/*
 * Shows one image per row, loaded from each item's file name into an auto-adjusting image view.
 * Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.dalnovex.market.offstore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.marketcore.entity.common.ImageItem;

public class PictureAdapter extends BaseListAdapter<ImageItem> {
    public PictureAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same layout, so a single view type lets any recycled row be reused
        // for any position.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_common_autoadjust_img, null);
            viewHolder.view = convertView;
            viewHolder.imageView = (AutoAdjustImageView) convertView.findViewById(R.id.imgMain);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The item is used without a null check, so every position must hold an item.
        ImageItem item = getItem(position);
        // The file name is passed as is, with no base URL prefix, unlike the store list adapter.
        loadDefaultImage(item.getFile_name(), viewHolder.imageView);

        return convertView;
    }

    /**
     * Static holder for the row view and its image.
     */
    private static class ViewHolder {
        View view;
        AutoAdjustImageView imageView;
    }
}
