/*
 * Shows a seller's addresses as one kind of list row, built from address_list_item. Each row shows
 * a name, phone, combined address and a default marker. Rows are recycled through ViewHolder tags,
 * so getView rebinds text, icon and all click listeners on every call. The default-icon and
 * default-text listeners write defaultFlag and defaultAddressId into this adapter. refreshDefault
 * then applies those two values to every item and redraws the list.
 */
package com.dalnovex.marketseller.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.seller.address.model.SellerAddressItem;

public class SellerAddressAdapter extends BaseListAdapter<SellerAddressItem> {

    /**
     * Flag to give the chosen default item; written by the default listeners, read by
     * refreshDefault.
     */
    String defaultFlag;
    /**
     * Address id of the item chosen as default; null until a default listener runs.
     */
    String defaultAddressId;

    public SellerAddressAdapter(Context context) {
        super(context);
    }

    /**
     * Every row uses type 0, which matches the single type reported by getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Rewrites is_default on all non-null items, then redraws. For example, with ids a, b and c,
     * defaultAddressId "b" and defaultFlag "1", b becomes "1" and a and c become "0". Null items
     * are skipped.
     */
    public void refreshDefault() {
        for (int i = 0; i < getItems().size(); i++) {
            // equals is called on the item's id, so a null defaultAddressId matches no item and
            // sets every item to "0".
            if (getItems().get(i) != null && getItems().get(i).getAddress_id().equals(defaultAddressId)) {
                getItems().get(i).setIs_default(defaultFlag);
            } else if (getItems().get(i) != null) {
                getItems().get(i).setIs_default("0");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only case 0 exists. Any other type would return convertView unchanged.
        switch (getItemViewType(position)) {
            case 0:
                convertView = bindItemView(convertView, position);
                break;
        }
        return convertView;
    }

    /**
     * Inflates and caches the child views only when no recycled view is given. On reuse it reads
     * the holder back from the view's tag, then fills the row from the item at position.
     */
    private View bindItemView(View convertView, int position) {
        ViewHolder holderView;
        if (convertView == null) {
            holderView = new ViewHolder();
            // The view is inflated with no parent, so it attaches to no ViewGroup here.
            convertView = inflater.inflate(R.layout.address_list_item, null);
            holderView.rootView = convertView;
            holderView.nameView = (TextView) convertView.findViewById(R.id.name);
            holderView.phoneView = (TextView) convertView.findViewById(R.id.phone);
            holderView.addressView = (TextView) convertView.findViewById(R.id.address);
            holderView.defaultTextView = (TextView) convertView.findViewById(R.id.address_default);
            holderView.defaultIconView = (ImageView) convertView.findViewById(R.id.img_default);
            holderView.deleteView = (TextView) convertView.findViewById(R.id.txt_delete);
            holderView.bottomContainer = (FrameLayout) convertView.findViewById(R.id.fl_bottom_container);
            holderView.dividerView = convertView.findViewById(R.id.line);

            // The divider and bottom container are hidden once, when the view is created. Recycled
            // views keep that state.
            convertView.findViewById(R.id.line_01).setVisibility(View.GONE);
            convertView.findViewById(R.id.fl_bottom_container).setVisibility(View.GONE);

            // The tag lets a recycled convertView give back its holder without repeating
            // findViewById.
            convertView.setTag(holderView);
        } else {
            holderView = (ViewHolder) convertView.getTag();
        }
        // When the item is null, the row is returned without being rebound.
        SellerAddressItem item = getItem(position);
        if (item != null) {
            // Each field is set to empty text when missing, so a recycled row never shows the
            // previous item's text.
            if (!TextUtils.isEmpty(item.getSeller_name())) {
                holderView.nameView.setText(item.getSeller_name());
            } else {
                holderView.nameView.setText("");
            }
            if (!TextUtils.isEmpty(item.getTelphone())) {
                holderView.phoneView.setText(item.getTelphone());
            } else {
                holderView.phoneView.setText("");
            }
            // The address line is area_info followed by address. It is left blank unless both parts
            // are non-empty.
            if (!TextUtils.isEmpty(item.getAddress()) && !TextUtils.isEmpty(item.getArea_info())) {
                holderView.addressView.setText(item.getArea_info() + item.getAddress());
            } else {
                holderView.addressView.setText("");
            }
            // The icon shows selected only when is_default is exactly "1". Null, empty or any
            // other value shows unselected.
            if (!TextUtils.isEmpty(item.getIs_default()) && item.getIs_default().equals("1")) {
                holderView.defaultIconView.setImageResource(R.mipmap.common_selected);
            } else {
                holderView.defaultIconView.setImageResource(R.mipmap.common_unselected);
            }

            // Listeners are replaced on every bind because recycled views would otherwise keep the
            // previous item in their listeners.
            holderView.defaultTextView.setOnClickListener(new DefaultTextClickListener(this, item, holderView));
            holderView.defaultIconView.setOnClickListener(new DefaultImageClickListener(this, item, holderView));
            holderView.rootView.setOnClickListener(new SelectAddressClickListener(this, item));
            // The delete view is hidden on every bind, yet still gets a delete listener.
            holderView.deleteView.setVisibility(View.GONE);
            holderView.deleteView.setOnClickListener(new DeleteAddressClickListener(this, item));
            holderView.bottomContainer.setOnClickListener(new EmptyClickListener(this));
        }
        return convertView;
    }

    /**
     * Caches a row's child views; it lives in the row view's tag.
     */
    class ViewHolder {
        View rootView;
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        TextView defaultTextView;
        ImageView defaultIconView;
        TextView deleteView;
        FrameLayout bottomContainer;
        View dividerView;

        private ViewHolder() {
        }
    }

}
