/*
 * Fills each row of a wealth records list with a record's name, amount, formatted add time, serial
 * number, coin-type icon and optional state. Rows are inflated through a LayoutInflater from
 * getContext(), and their child views are cached in a holder on the tag. Each later call only
 * reads the item at the position and rewrites every field. The state view is hidden outright when
 * the state is empty, while the other text views are only cleared.
 */
package com.dalnovex.market.wealthCenter.records;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.CircleImageView;
import com.dalnovex.market.util2.DateFormatter;
import com.dalnovex.marketcore.wealthCenter.model.RecordsModel;

/**
 * 财富记录Adapter
 */
public class RecordsAdapter extends BaseListAdapter<RecordsModel.RecordsModelItem> {

    public RecordsAdapter(final Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RecordsViewHolder holder = null;
        // With no view to recycle, the record row layout is inflated without a parent, and all six
        // child views are looked up once into the holder.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_wealth_records_item_layout,null);
            holder = new RecordsViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.txtTitle);
            holder.timeView = (TextView) view.findViewById(R.id.txtTime);
            holder.valueView = (TextView) view.findViewById(R.id.txtValue);
            holder.stateView = (TextView) view.findViewById(R.id.txtState);
            holder.snView = (TextView) view.findViewById(R.id.txtSn);
            holder.typeImage = (CircleImageView) view.findViewById(R.id.imgType);
            view.setTag(holder);
        } else {
            holder = (RecordsViewHolder) view.getTag();
        }


        RecordsModel.RecordsModelItem item = getItem(position);

        // Each text field is written only when the model value is non-empty; otherwise the view
        // is cleared.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.titleView.setText(item.getName());
        } else {
            holder.titleView.setText("");
        }

        if (!TextUtils.isEmpty(item.getAmount())) {
            holder.valueView.setText(item.getAmount());
        } else {
            holder.valueView.setText("");
        }

        // The raw add-time string goes through DateFormatter.formatDate, and only when non-empty,
        // so an empty time is never passed to the formatter.
        if(!TextUtils.isEmpty(item.getAddtime())){
            holder.timeView.setText(DateFormatter.formatDate(item.getAddtime()));
        } else {
            holder.timeView.setText("");
        }

        if(!TextUtils.isEmpty(item.getSn())){
            holder.snView.setText(item.getSn());
        } else {
            holder.snView.setText("");
        }

        // Types 1 to 4 choose the coin icon. Any other type clears the image.
        switch (item.getType()) {
            case 1:
                //众贝
                holder.typeImage.setImageResource(R.mipmap.icon_zhongber_coin);
                break;
            case 2:
                //金币
                holder.typeImage.setImageResource(R.mipmap.icon_gold_coin);
                break;
            case 3:
                //人民币
                holder.typeImage.setImageResource(R.mipmap.icon_yuan_coin);
                break;
            case 4:
                //砖石
                holder.typeImage.setImageResource(R.mipmap.icon_masonry_coin);
                break;
            default:
                holder.typeImage.setImageDrawable(null);
                break;
        }


        //交易状态
        String stateString = item.getState();
        // A non-empty state also sets the view back to visible, which is needed because a recycled
        // row may have been hidden by an earlier record with no state.
        if(!TextUtils.isEmpty(stateString)){
            holder.stateView.setText(stateString);
            holder.stateView.setVisibility(View.VISIBLE);
        }else{
            holder.stateView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches the row's child views so getView can skip findViewById on recycled rows.
     */
    private class RecordsViewHolder{
        TextView titleView;
        TextView timeView;
        TextView valueView;
        TextView stateView;
        TextView snView;
        CircleImageView typeImage;
    }
}
