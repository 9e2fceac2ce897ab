/*
 * Shows a list of plain strings, one per row, each in the title view of popup_address_layout.
 * getView hands every position to bindView. On first use bindView inflates the row and caches its
 * views in a holder stored as the view's tag. On reuse it reads that holder back before writing
 * the string.
 */
package com.dalnovex.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.supermarket.R;

public class AddressAdapter extends BaseListAdapter<String> {

    /**
     * Caches the row's views so a recycled row can skip findViewById.
     */
    private static class AddressViewHolder {
        View root;
        TextView title;
        View line;


    }


    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        return bindView(convertView, pos);
    }

    private View bindView(View convertView, final int position) {
        AddressViewHolder holder;
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = inflater.inflate(R.layout.popup_address_layout, null);
            holder.root = convertView;
            // The title id comes from com.dalnovex.zxing.R, so popup_address_layout must contain a
            // view with that id.
            holder.title = (TextView) convertView.findViewById(com.dalnovex.zxing.R.id.title);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        String entity = getItem(position);
        // A null or empty item writes an empty string, so a reused row that showed another address
        // is cleared instead of keeping the old text.
        if (!TextUtils.isEmpty(entity)) {
            holder.title.setText(entity);
        } else {
            holder.title.setText("");
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }


}
