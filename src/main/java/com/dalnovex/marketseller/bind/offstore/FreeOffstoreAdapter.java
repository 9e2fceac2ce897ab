/*
 * Binds SellerBindOffstoreItem entries to rows of item_seller_bind_offstore_layout, showing its
 * ll_free_offstore section and reusing recycled rows through a tag-held view holder. Text fields
 * are filled the same way as in BindOffstoreAdapter. The single operation button changes with
 * store_id: it becomes a bind action through NewBindClickListener or a complaint through
 * ComplaintClickListener. Both open SellerOffstoreNewBindActivity and differ only in the mode
 * string they pass.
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
import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreItem;

public class FreeOffstoreAdapter extends BaseListAdapter<SellerBindOffstoreItem> {

    /**
     * Empty by default, so avatar paths are used without a prefix until setImageBaseUrl is called.
     */
    private String imageBaseUrl = "";

    public FreeOffstoreAdapter(Context context) {
        super(context);
    }

    public void setImageBaseUrl(String baseUrl) {
        imageBaseUrl = baseUrl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FreeOffstoreViewHolder holder;
        if (convertView == null) {
            holder = new FreeOffstoreViewHolder();
            convertView = inflater.inflate(R.layout.item_seller_bind_offstore_layout, null);
            holder.rootView = convertView;
            // Visibility is set only at inflation, and recycled rows keep it.
            convertView.findViewById(R.id.ll_free_offstore).setVisibility(View.VISIBLE);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_offstore_avater);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_offstore_name);
            holder.classifyView = (TextView) convertView.findViewById(R.id.txt_offstore_classify);
            holder.statusView = (TextView) convertView.findViewById(R.id.txt_offstore_status);
            holder.addressView = (TextView) convertView.findViewById(R.id.txt_offstore_address);
            holder.operationView = (TextView) convertView.findViewById(R.id.txt_operation);
            convertView.setTag(holder);
        } else {
            holder = (FreeOffstoreViewHolder) convertView.getTag();
        }

        SellerBindOffstoreItem item = getItem(position);
        if (item != null) {
            // The base and the image path are joined directly, with no separator added.
            loadDefaultImage(imageBaseUrl + item.getAvatar().getImg(), holder.avatarView);
            if (!TextUtils.isEmpty(item.getName()))
                holder.nameView.setText(item.getName());
            else
                holder.nameView.setText("");
            if (!TextUtils.isEmpty(item.getSc_name()))
                holder.classifyView.setText(item.getSc_name());
            else
                holder.classifyView.setText("");
            // A non-empty status gets the "状态：" prefix. An empty one gives blank text, so a
            // recycled row does not keep an old status.
            if (!TextUtils.isEmpty(item.getStatestr()))
                holder.statusView.setText("状态：" + item.getStatestr());
            else
                holder.statusView.setText("");
            // getArea_info comes before getAddress with no separator. If only one is non-empty the
            // result is that one alone, and if both are empty it is blank.
            String address = "";
            if (!TextUtils.isEmpty(item.getArea_info()))
                address += item.getArea_info();
            if (!TextUtils.isEmpty(item.getAddress()))
                address += item.getAddress();
            holder.addressView.setText(address);

            // A store without an owner can be bound; otherwise the seller may file a complaint
            if (item.getStore_id() <= 0) {
                // Reached for a store_id of 0 or below, for example -1: the button shows "绑定"
                // (bind) and its tap passes mode "1".
                holder.operationView.setText("绑定");
                holder.operationView.setOnClickListener(new NewBindClickListener(this, item));
            } else {
                // Reached for any store_id of 1 or more, for example 12: the button shows "申诉"
                // (complaint) and passes mode "2". Text and listener are set in both branches, so
                // a recycled row drops the other branch's action.
                holder.operationView.setText("申诉");
                holder.operationView.setOnClickListener(new ComplaintClickListener(this, item));
            }

        }
        return convertView;
    }

    private class FreeOffstoreViewHolder {
        View rootView;
        ImageView avatarView;
        TextView nameView;
        TextView classifyView;
        TextView statusView;
        TextView addressView;

        TextView operationView;
    }
}
