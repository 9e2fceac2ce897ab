/*
 * Binds each exchange quantity item to a list row, showing the amount with the current pay item's
 * name and the gold coins that amount yields. Rows are recycled through a holder cached in the
 * view's tag. setPayItem should be called before rows are drawn: while payItem is null, amount
 * rows get no text and keep whatever a recycled view showed before. Each item's selected flag
 * drives the row background and the check icon.
 */
package com.dalnovex.market.wealthCenter.recharge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.PriceFormatter;
import com.dalnovex.marketcore.wealthCenter.model.ExchangeModel;

/**
 * 兑换数量
 */
public class ExchangeNumAdapter extends BaseListAdapter<ExchangeModel.ExchangeModelItem> {

    /**
     * Pay item whose name labels each amount and whose rate converts it to gold coins; null until
     * setPayItem is called.
     */
    private ExchangeModel.ExchangeModelPayItem payItem;

    public ExchangeNumAdapter(final Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ExchangeNumViewHolder holder = null;
        // A null view means there is no row to recycle, so the layout is inflated once and its
        // child views are cached in a holder on the tag; a recycled row reads the holder back
        // instead of searching again.
        if (view == null) {
            holder = new ExchangeNumViewHolder();
            view = inflater.inflate(R.layout.item_wealth_rechange_pay_num, null);
            holder.rootView = view;
            holder.valueView = (TextView) view.findViewById(R.id.txtValue);
            holder.descView = (TextView) view.findViewById(R.id.txtDes);
            holder.checkImage = (ImageView) view.findViewById(R.id.imgSelected);
            view.setTag(holder);
        } else {
            holder = (ExchangeNumViewHolder) view.getTag();
        }


        ExchangeModel.ExchangeModelItem item = getItem(position);

        // Code "-99999" marks the custom-quantity entry: it shows a placeholder while unselected
        // and falls through to the normal path once selected.
        if ("-99999".equals(item.getCode()) && !item.isSelected()) {
            //自定义充值金额
            holder.valueView.setText("其他数量");
            holder.descView.setText("--");
        } else {
            // A value of zero or less, or a missing pay item, sets no text here, so a recycled row
            // keeps its previous labels.
            if (item.getValue() > 0) {
                if (payItem != null) {
                    holder.valueView.setText(item.getValue() + payItem.getName());
                    // Example: value 10 with rate 1.5 gives 15.0, which PriceFormatter formats for
                    // the description.
                    double gold_num = (item.getValue()*payItem.getRate());
                    holder.descView.setText("获得" + PriceFormatter.formatPrice(gold_num) + "金币");
                }
            }
        }

        // Both branches set the background and the icon so a recycled row never keeps another
        // item's selection look.
        if (item.isSelected()) {
            holder.rootView.setBackgroundResource(R.drawable.common_edttext_gray_pressed_drawable);
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.common_edttext_gray_normal_drawable);
            holder.checkImage.setVisibility(View.GONE);
        }
        return view;
    }

    public void setPayItem(final ExchangeModel.ExchangeModelPayItem payItem){
        this.payItem  = payItem;
    }

    private class ExchangeNumViewHolder {
        View rootView;
        TextView valueView, descView;
        ImageView checkImage;
    }
}
