/*
 * Lists a goods item's stock specs as rows, each with a name, a quantity field, minus and plus
 * buttons and a storage label. getView recycles rows through a ViewHolder kept as the view tag and
 * fills each row from the StockSpecItem at that position. It then attaches the reduce, add and
 * focus-change listeners. Those listeners edit both the holder's field and the item's count and
 * dispatch a price recompute.
 */
package com.dalnovex.marketseller.sellerGoodsDetail.spec;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.seller.stock.model.StockSpecItem;

public class SpecListAdapter extends BaseListAdapter<StockSpecItem> {

    public SpecListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and its child views are looked up once; a recycled row gets the
        // same holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_stock_goods_pre_spac_params_layout, null);
            holder.view = convertView;
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_spce_childs_name);
            holder.reduceButton = (Button) convertView.findViewById(R.id.btn_reduce);
            holder.addButton = (Button) convertView.findViewById(R.id.btn_add);
            holder.numEdit = (EditText) convertView.findViewById(R.id.edt_nums);
            holder.storageText = (TextView) convertView.findViewById(R.id.txt_storge);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StockSpecItem item = getItem(position);
        if (null != item) {
            // The field always shows the item's current count, so a recycled row shows this item's
            // value and not the previous one's.
            holder.numEdit.setText(String.valueOf(item.getNums()));
            holder.storageText.setText("库存：" + String.valueOf(item.getStorage()));
            if (!TextUtils.isEmpty(item.getSpecName())) {
                holder.nameText.setText(item.getSpecName());
            }
        }
        // Listeners are replaced on every call because a recycled holder may now show a different
        // item, and the old listeners would still change the old item.
        holder.reduceButton.setOnClickListener(new ReduceClickListener(SpecListAdapter.this, holder, item));
        holder.addButton.setOnClickListener(new AddClickListener(SpecListAdapter.this, holder, item));
        holder.numEdit.setOnFocusChangeListener(new NumFocusChangeListener(SpecListAdapter.this, holder, item));
        return convertView;
    }

    /**
     * Caches a row's child views so that refilling a recycled row needs no findViewById lookups.
     */
    class ViewHolder {
        View view;
        TextView nameText;
        Button reduceButton;
        Button addButton;
        EditText numEdit;
        TextView storageText;
    }

}
