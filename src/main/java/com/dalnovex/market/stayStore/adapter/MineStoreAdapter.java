/*
 * List adapter that draws each CheckStoreItem in the same row layout as the join records, filling
 * picture, name, category, address and time. Unlike that adapter, it sets no state text and no
 * button listeners. The avatar URL is path followed by the image name. onItemDeleted only redraws
 * and removes nothing itself.
 */
package com.dalnovex.market.stayStore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.stayStore.model.CheckStoreItem;

/**
 * Rows of the stores the user has recorded and that passed review.
 */
public class MineStoreAdapter extends BaseListAdapter<CheckStoreItem> {

    private String path = "";

    public MineStoreAdapter(Context context) {
        super(context);
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Redraws the list after a delete.
     */
    public void onItemDeleted() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All rows are one kind, so any recycled view can be refilled, and every field is set
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_check_records_layout, null);
        }
        CheckStoreItem item = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.imgMain);
        // A null avatar gives loadDefaultImage a null URL rather than the bare path.
        loadDefaultImage(item.getAvatar() != null ? path + item.getAvatar().getImg() : null, image);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.txt_classify)).setText(item.getSc_name());
        ((TextView) convertView.findViewById(R.id.txt_address)).setText(
                (item.getArea_info() == null ? "" : item.getArea_info()) + (item.getAddress() == null ? "" : item.getAddress()));
        ((TextView) convertView.findViewById(R.id.txt_time)).setText(item.getCreatetime());
        return convertView;
    }
}
