/*
 * List adapter for store categories shown as icon-and-title rows with one highlighted row. getView
 * builds every row through bindItemView, which reuses the row's view holder and loads the icon
 * from iconBaseUrl joined with the item's icon path. It paints the selected row white and every
 * other row light grey. setIconBaseUrl and setSelectedPosition only store values, so callers must
 * refresh the adapter for changes to show.
 */
package com.dalnovex.market.storeclassify;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

import java.util.List;

public class StoreClassifyIconAdapter extends BaseListAdapter<StoreClassifyItem> {
    //图标地址前缀
    private String iconBaseUrl = "";

    /**
     * Row index to highlight; it starts at 0, so the first row is highlighted until it is changed.
     */
    private int selectedPosition;

    public StoreClassifyIconAdapter(Context context) {
        super(context);
    }

    public void setIconBaseUrl (String iconBaseUrl) {
        this.iconBaseUrl = iconBaseUrl;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void setItems(List<StoreClassifyItem> items) {

        super.setItems(items);
    }


    /**
     * 获取View
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only type 0 exists, so every row goes through bindItemView.
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case 0:
                view = bindItemView(convertView, position);
                break;
            default:
                break;
        }

        return view;
    }

    private View bindItemView(View convertView, int position) {
        IconViewHolder holder = null;

        // A new row is inflated with no parent and tagged with its holder, so recycled rows skip
        // the findViewById lookups.
        if (convertView == null) {
            holder = new IconViewHolder();

            convertView = inflater.inflate(R.layout.store_classify_item_one_layout, null);

            holder.rootView = convertView;
            holder.iconView = (ImageView) holder.rootView.findViewById(R.id.img_icon);
            holder.containerView = holder.rootView.findViewById(R.id.ll_container);
            holder.titleView = (TextView) holder.rootView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }

        StoreClassifyItem item = getItem(position);

        // An empty icon path clears the image, so a recycled row never shows the previous item's
        // icon; an empty name is likewise reset to empty text.
        if (!TextUtils.isEmpty(item.getSc_icon())) {
            loadDefaultImage(iconBaseUrl + item.getSc_icon(),holder.iconView);
        } else {
            holder.iconView.setImageDrawable(null);
        }

        if (position == selectedPosition)
            holder.containerView.setBackgroundColor(Color.rgb(255, 255, 255));
        else
            holder.containerView.setBackgroundColor(Color.rgb(242, 242, 242));

        if (!TextUtils.isEmpty(item.getSc_name()))
            holder.titleView.setText(item.getSc_name());
        else
            holder.titleView.setText("");

        return convertView;
    }

    private static class IconViewHolder {
        View rootView;
        ImageView iconView;

        View containerView;

        TextView titleView;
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
