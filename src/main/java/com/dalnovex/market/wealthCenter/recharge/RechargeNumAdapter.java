/*
 * Binds each recharge quantity item to a list row, showing the coin amount and the item's
 * description, with a selected look for the chosen item. Code "-99999" marks a custom-amount entry
 * that shows a placeholder until it is selected, then shows its entered value. Rows are recycled
 * through a holder cached in the view's tag. Every text path here writes both the value and the
 * description, so recycled rows never show stale labels.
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
import com.dalnovex.marketcore.wealthCenter.model.RechangeModel;

/**
 * 充值数量
 */
public class RechargeNumAdapter extends BaseListAdapter<RechangeModel.RechangeModelItem> {

    public RechargeNumAdapter(final Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RechargeNumViewHolder holder = null;
        // With no view to recycle, the layout is inflated and its text and check views are cached
        // in a new holder on the tag.
        if (view == null) {
            holder = new RechargeNumViewHolder();
            view = inflater.inflate(R.layout.item_wealth_rechange_pay_num, null);
            holder.rootView = view;
            holder.valueView = (TextView) view.findViewById(R.id.txtValue);
            holder.descView = (TextView) view.findViewById(R.id.txtDes);
            holder.checkImage = (ImageView) view.findViewById(R.id.imgSelected);
            view.setTag(holder);
        } else {
            holder = (RechargeNumViewHolder) view.getTag();
        }


        RechangeModel.RechangeModelItem item = getItem(position);

        // While unselected, the custom entry shows a fixed label and "--" instead of any value.
        if ("-99999".equals(item.getCode()) && !item.isSelected()) {
            //自定义充值金额
            holder.valueView.setText("其他数量");
            holder.descView.setText("--");
        } else {
            // Once selected, the custom entry shows its value, e.g. 50 gives "50个众币", and its
            // description as given.
            if ("-99999".equals(item.getCode()) && item.isSelected()){
                holder.valueView.setText(item.getValue()+"个众币");
                holder.descView.setText(item.getDesc());
            }else {
                // Fixed entries: a value of zero or less clears the label, e.g. 0 shows an empty
                // text rather than "0众币".
                if (item.getValue() > 0) {
                    holder.valueView.setText(item.getValue() + "众币");
                } else {
                    holder.valueView.setText("");
                }

                // A null or empty description clears the field, so text from the previous item on
                // this row does not remain.
                if (item.getDesc() != null && !TextUtils.isEmpty(item.getDesc())) {
                    holder.descView.setText(item.getDesc());
                } else {
                    holder.descView.setText("");
                }
            }
        }

        // Both branches set background and icon so a recycled row never keeps another item's
        // selection look.
        if (item.isSelected()) {
            holder.rootView.setBackgroundResource(R.drawable.common_edttext_gray_pressed_drawable);
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.common_edttext_gray_normal_drawable);
            holder.checkImage.setVisibility(View.GONE);
        }
        return view;
    }

    private class RechargeNumViewHolder {
        View rootView;
        TextView valueView, descView;
        ImageView checkImage;
    }
}
