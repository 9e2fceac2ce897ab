/*
 * List adapter for store coupons. Each row shows the price, spend threshold and end date of a
 * CouponItem, and its button claims that coupon through CouponClickListener. Rows are inflated
 * once and reused via a CouponHolder kept in the view tag, so getView rewrites every field on each
 * call.
 */
package com.dalnovex.market.storeHomePage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.coupons.model.CouponModel;

public class CouponAdapter extends BaseListAdapter<CouponModel.CouponItem>
{


    public CouponAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {

        CouponHolder holder;
        if (view == null)
        {
            holder = new CouponHolder();

            // Inflated with a null parent, so layout attributes on the XML root are not applied.
            view = inflater.inflate(R.layout.item_store_home_coupon, null);
            holder.root = view;
            holder.price = (TextView) view.findViewById(R.id.txt_price);
            holder.limit = (TextView) view.findViewById(R.id.txt_limit);
            holder.time = (TextView) view.findViewById(R.id.txt_time);
            holder.submitButton = (Button) view.findViewById(R.id.btn_submit);
            view.setTag(holder);
        }
        else
        {
            holder = (CouponHolder) view.getTag();
        }

        CouponModel.CouponItem item = getItem(i);

        // Empty fields clear their views, so a reused row shows no text from an earlier coupon.
        if (!TextUtils.isEmpty(item.getVoucher_t_price()))
        {
            holder.price.setText(item.getVoucher_t_price());
        }
        else
        {
            holder.price.setText("");
        }

        if (!TextUtils.isEmpty(item.getVoucher_t_limit()))
        {
            // The threshold is placed between fixed labels; a limit of 50 gives a line with 50 in
            // the middle.
            holder.limit.setText("消费满" + item.getVoucher_t_limit() + "元可用");
        }
        else
        {
            holder.limit.setText("");
        }

        if (!TextUtils.isEmpty(item.getVoucher_t_end_date_text()))
        {
            holder.time.setText(item.getVoucher_t_end_date_text());
        }
        else
        {
            holder.time.setText("");
        }

        // A fresh listener on each bind means a reused row's button claims the coupon now shown,
        // not an earlier one.
        holder.submitButton.setOnClickListener(new CouponClickListener(this, item));

        return view;
    }

    private static class CouponHolder
    {
        View root;
        TextView price;
        TextView limit;
        TextView time;
        Button submitButton;

    }

}
