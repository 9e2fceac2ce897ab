/*
 * Binds MyCouponItem objects to rows of the coupon list. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag. It then fills in the store avatar, name, end date, price and
 * spending limit, and colours the row by voucher state. When a store id is present, it attaches a
 * click listener that opens the store. A missing text value is written as an empty string, so a
 * recycled row never shows the previous coupon's text.
 */
package com.dalnovex.market.coupons.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.coupons.model.MyCouponItem;

import framework.image.ImageLoaderManager;

public class MyCouponsAdapter extends BaseListAdapter<MyCouponItem> {
    public MyCouponsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup group) {
        MyCouponsAdapter.ViewHolder mViewHolder = null;
        // Child views are looked up once, when a row is first inflated; the holder is stored in
        // the tag so recycled rows skip findViewById.
        if(convertView == null) {
            mViewHolder = new MyCouponsAdapter.ViewHolder();
            // The row is inflated with no parent, so the layout params on the XML root are not
            // applied.
            convertView = this.inflater.inflate(R.layout.my_coupons_info_item_layout, null);
            mViewHolder.itemView = convertView;
            mViewHolder.imageMain = (ImageView)convertView.findViewById(R.id.img_main);
            mViewHolder.storeName = (TextView)convertView.findViewById(R.id.txt_store);
            mViewHolder.timeText = (TextView)convertView.findViewById(R.id.txt_time);
            mViewHolder.priceText = (TextView)convertView.findViewById(R.id.txt_price);
            mViewHolder.limitText = (TextView)convertView.findViewById(R.id.txt_limit);
            mViewHolder.stateImage = (ImageView)convertView.findViewById(R.id.img_state);
            mViewHolder.desContainer = (FrameLayout)convertView.findViewById(R.id.fl_des_container);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyCouponsAdapter.ViewHolder)convertView.getTag();
        }
        MyCouponItem item = this.getItem(i);
        ImageLoaderManager.getInstance().displayImage(item.getStore_avatar_url(), mViewHolder.imageMain);
        if(!TextUtils.isEmpty(item.getStore_name()))
            mViewHolder.storeName.setText(item.getStore_name());
        else
            mViewHolder.storeName.setText("");
        if(!TextUtils.isEmpty(item.getVoucher_end_date_text())) {
            mViewHolder.timeText.setText(item.getVoucher_end_date_text());
        } else {
            mViewHolder.timeText.setText("");
        }
        // A price of 20 is shown as ￥20.
        if(!TextUtils.isEmpty(item.getVoucher_price())) {
            mViewHolder.priceText.setText("￥" + item.getVoucher_price());
        } else {
            mViewHolder.priceText.setText("");
        }
        if(!TextUtils.isEmpty(item.getVoucher_limit())) {
            // A limit of 100 is shown as 满￥100使用.
            mViewHolder.limitText.setText("满￥" + item.getVoucher_limit() + "使用");
        } else {
            mViewHolder.limitText.setText("");
        }
        String state = item.getVoucher_state();
        // State 3 or 4 gives a grey background with the ticket_ysx stamp. State 2 gives grey with
        // ticket_ysy. Any other non-empty value gives red with the stamp hidden. An empty state
        // leaves the background and stamp as they were.
        if(!TextUtils.isEmpty(state)) {
            if(!"3".equals(state) && !"4".equals(state)) {
                if("2".equals(state)) {
                    mViewHolder.desContainer.setBackgroundColor(Color.rgb(170, 178, 189));
                    mViewHolder.stateImage.setVisibility(View.VISIBLE);
                    mViewHolder.stateImage.setImageResource(R.drawable.ticket_ysy);
                } else {
                    mViewHolder.desContainer.setBackgroundColor(Color.rgb(237, 85, 100));
                    mViewHolder.stateImage.setVisibility(View.GONE);
                }
            } else {
                mViewHolder.desContainer.setBackgroundColor(Color.rgb(170, 178, 189));
                mViewHolder.stateImage.setVisibility(View.VISIBLE);
                mViewHolder.stateImage.setImageResource(R.drawable.ticket_ysx);
            }
        }

        // Rows without a store id get no listener and are made non-clickable, which also clears
        // any listener left over from a recycled row.
        if(!TextUtils.isEmpty(item.getStore_id())) {
            mViewHolder.itemView.setOnClickListener(new CouponClickListener(this, item));
        } else {
            mViewHolder.itemView.setOnClickListener(null);
            mViewHolder.itemView.setClickable(false);
        }
        return convertView;
    }

    /**
     * Child views of one row, looked up once when the row is inflated and reused each time the row
     * is recycled.
     */
    private class ViewHolder {
        View itemView;
        ImageView imageMain;
        TextView storeName;
        TextView timeText;
        TextView priceText;
        TextView limitText;
        ImageView stateImage;
        FrameLayout desContainer;

        private ViewHolder() {
        }
    }
}
