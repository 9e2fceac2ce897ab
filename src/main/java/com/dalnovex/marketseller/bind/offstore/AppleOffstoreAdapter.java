/*
 * Binds each SellerAppleOffstoreItem to a row of the shared item_seller_bind_offstore_layout and
 * reuses recycled rows through a view holder stored as the view's tag. Only the ll_apply_offstore
 * section of that layout is made visible. Each bind attaches fresh listeners: delete opens
 * AppleDeleteClickListener's confirmation dialog, and update opens the detail screen through
 * AppleApplyDetailClickListener. The avatar URL is the base from setImageBaseUrl followed by the
 * item's image path.
 */
package com.dalnovex.marketseller.bind.offstore;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.seller.bind.model.SellerAppleOffstoreItem;

public class AppleOffstoreAdapter extends BaseListAdapter<SellerAppleOffstoreItem> {

    /**
     * Starts empty, so until setImageBaseUrl is called the avatar path is used without a prefix.
     */
    private String imageBaseUrl = "";

    public AppleOffstoreAdapter(Context context) {
        super(context);
    }

    /**
     * Takes effect only for rows bound after the call; rows already on screen keep their old URL
     * until they are rebound.
     */
    public void setImageBaseUrl(String baseUrl) {
        imageBaseUrl = baseUrl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppleOffstoreViewHolder holder;
        if (convertView == null) {
            holder = new AppleOffstoreViewHolder();
            convertView = inflater.inflate(R.layout.item_seller_bind_offstore_layout, null);
            holder.rootView = convertView;
            // Set once at inflation; recycled rows keep the visibility they were given here.
            convertView.findViewById(R.id.ll_apply_offstore).setVisibility(View.VISIBLE);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_offstore_avater);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_offstore_name);
            holder.classifyView = (TextView) convertView.findViewById(R.id.txt_offstore_classify);
            holder.statusView = (TextView) convertView.findViewById(R.id.txt_offstore_status);
            holder.addressView = (TextView) convertView.findViewById(R.id.txt_offstore_address);
            holder.deleteView = (TextView) convertView.findViewById(R.id.txt_appl_delete);
            holder.updateView = (TextView) convertView.findViewById(R.id.txt_appl_updata);
            convertView.setTag(holder);
        } else {
            holder = (AppleOffstoreViewHolder) convertView.getTag();
        }

        SellerAppleOffstoreItem item = getItem(position);
        if (item != null) {
            // Plain string concatenation, so the base must already end with whatever separator the
            // image path needs.
            loadDefaultImage(imageBaseUrl + item.getAvatar().getImg(), holder.avatarView);
            holder.nameView.setText(!TextUtils.isEmpty(item.getName()) ? item.getName() : "");
            holder.statusView.setText(!TextUtils.isEmpty(item.getStatestr())
                    ? "状态：" + item.getStatestr() : "");
            String address = "";
            holder.addressView.setText(address);

            // Listeners are replaced on every bind, so a recycled row acts on its current item and
            // not on the one it showed before.
            holder.deleteView.setOnClickListener(new AppleDeleteClickListener(this, item));
            holder.updateView.setOnClickListener(new AppleApplyDetailClickListener(this, item));
        }
        return convertView;
    }

    private class AppleOffstoreViewHolder {
        View rootView;
        ImageView avatarView;
        TextView nameView;
        TextView classifyView;
        TextView statusView;
        TextView addressView;

        TextView deleteView;
        TextView updateView;
    }
}
