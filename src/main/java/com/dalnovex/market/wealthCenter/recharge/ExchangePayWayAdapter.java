/*
 * Binds each exchange payment method to a list row that shows its name, with a pressed background
 * and a visible check icon when it is selected. Row views are inflated once, cached in a holder
 * kept in the view's tag, and reused for later positions.
 */
package com.dalnovex.market.wealthCenter.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.wealthCenter.model.ExchangeModel;

/**
 * 兑换支付方式
 */
public class ExchangePayWayAdapter extends BaseListAdapter<ExchangeModel.ExchangeModelPayItem> {

    public ExchangePayWayAdapter(final Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ExchangePayWayViewHolder holder = null;
        // With no recycled row, the pay-way layout is inflated and its name and check views are
        // stored in a new holder.
        if (view == null) {
            holder = new ExchangePayWayViewHolder();
            view = inflater.inflate(R.layout.item_wealth_rechange_pay_way, null);
            holder.rootView = view;
            holder.nameView = (TextView)view.findViewById(R.id.txtPayWay);
            holder.checkImage = (ImageView)view.findViewById(R.id.imgSelected);
            view.setTag(holder);
        } else {
            holder = (ExchangePayWayViewHolder) view.getTag();
        }


        ExchangeModel.ExchangeModelPayItem item = getItem(position);

        // The name is written only when it is non-empty, so a null or empty name leaves the text
        // of the item this recycled row showed before.
        if(item.getName() != null && !TextUtils.isEmpty(item.getName())){
            holder.nameView.setText(item.getName());
        }
        // Both branches set background and icon so selection never carries over from a recycled
        // row.
        if(item.isSelected()){
            holder.rootView.setBackgroundResource(R.drawable.common_edttext_gray_pressed_drawable);
            holder.checkImage.setVisibility(View.VISIBLE);
        }else{
            holder.rootView.setBackgroundResource(R.drawable.common_edttext_gray_normal_drawable);
            holder.checkImage.setVisibility(View.GONE);
        }
        return view;
    }

    private class ExchangePayWayViewHolder{
        View rootView;
        TextView nameView;
        ImageView checkImage;
    }
}
