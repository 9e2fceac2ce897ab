/*
 * Binds address records to list rows and routes each row's taps to small listener classes in this
 * package. A row shows the name, the phone number and the area and street address joined together.
 * It also shows a selected or unselected icon taken from the item's is_default flag. Tapping the
 * default label or icon of a row whose flag is "0" stores that address in pendingAddressId and
 * pendingDefault and sends a set-default request, and applyDefaultSelection later writes those
 * pending values into the list. Tapping a row opens the edit screen, and the delete label asks for
 * confirmation before sending a delete request.
 */
package com.dalnovex.market.addressList.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.IAddressListPresenter;
import com.dalnovex.marketcore.addressList.model.AddressListItem;

/**
 * AddressListAdapter
 */
public class AddressListAdapter extends BaseListAdapter<AddressListItem> {


    /**
     * Written by the two set-default listeners just before they send their request, and read by
     * applyDefaultSelection; only the most recent tap is kept.
     */
    String pendingDefault;
    String pendingAddressId;


    public AddressListAdapter(Context context) {
        super(context);
    }

    /**
     * Gives the item whose address_id matches pendingAddressId the flag pendingDefault and hands
     * it to the presenter to save; every other item gets "0". For example, with items A, B and C
     * and pendingAddressId set to B, B gets "1" and is saved, while A and C get "0". If
     * pendingAddressId is null, no item matches, so every item is set to "0" and nothing is saved.
     */
    public void applyDefaultSelection(){

        for (int i = 0; i < getItems().size(); i++) {

            if(getItems().get(i)!=null&&getItems().get(i).getAddress_id().equals(pendingAddressId)){

                getItems().get(i).setIs_default(pendingDefault);

                CoreBus.getCoreService(IAddressListPresenter.class).saveDefaultAddress(getItems().get(i));

            }else{

                getItems().get(i).setIs_default("0");

            }
        }
        // Redraws the visible rows so their icons follow the new flags.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType always returns 0, so every row goes through the item branch.
        switch (getItemViewType(position)) {
            case 0://普通信息item段
                convertView = bindItemView(convertView, position);
                break;
        }
        return convertView;
    }

    /**
     * When ListView passes back a recycled row, the ViewHolder is taken from the row's tag, so the
     * findViewById lookups run only once per inflated row.
     */
    private View bindItemView(View convertView, int position) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.address_list_item, null);
            holder.rootView = convertView;
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.phone);
            holder.addressText = (TextView) convertView.findViewById(R.id.address);
            holder.addressDefaultText = (TextView) convertView.findViewById(R.id.address_default);
            holder.defaultImage = (ImageView) convertView.findViewById(R.id.img_default);
            holder.deleteText = (TextView) convertView.findViewById(R.id.txt_delete);
            holder.bottomContainer = (FrameLayout) convertView.findViewById(R.id.fl_bottom_container);
            holder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // If the item is null, a recycled row keeps its previous texts and listeners.
        final AddressListItem item = getItem(position);
        if (item != null) {
            if (!TextUtils.isEmpty(item.getTrue_name())) {
                holder.nameText.setText(item.getTrue_name());
            } else {
                holder.nameText.setText("");
            }

            if (!TextUtils.isEmpty(item.getMob_phone())) {
                holder.phoneText.setText(item.getMob_phone());
            } else {
                holder.phoneText.setText("");
            }
            // The address line is shown only when both parts are present: area "A" and address "B"
            // give "AB". If either part is empty, the line is cleared.
            if (!TextUtils.isEmpty(item.getAddress()) && !TextUtils.isEmpty(item.getArea_info())) {
                holder.addressText.setText(item.getArea_info() + item.getAddress());
            } else {
                holder.addressText.setText("");
            }


            if(!TextUtils.isEmpty(item.getTrue_name())){
                holder.nameText.setText(item.getTrue_name());
            }

            // Only the exact string "1" counts as default; null, empty or any other value shows
            // the unselected icon.
            if (!TextUtils.isEmpty(item.getIs_default())&&item.getIs_default().equals("1")) {
                holder.defaultImage.setImageResource(R.mipmap.common_selected);
            } else {
                holder.defaultImage.setImageResource(R.mipmap.common_unselected);
            }

            // New listeners are created on every bind, so a recycled row always acts on the item
            // now at this position.
            holder.addressDefaultText.setOnClickListener(new SetDefaultOnClickListener(this, item, holder));

            holder.defaultImage.setOnClickListener(new ToggleDefaultOnClickListener(this, item, holder));


            holder.rootView.setOnClickListener(new EditAddressOnClickListener(this, item));

            holder.deleteText.setOnClickListener(new DeleteAddressOnClickListener(this, item));

            // The no-op listener makes the bottom container clickable, so taps on it stop there
            // and do not reach the row's edit listener.
            holder.bottomContainer.setOnClickListener(new EmptyClickListener(this));

        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
       return 0;

    }


    class ViewHolder {
        View rootView;
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        TextView addressDefaultText;
        ImageView defaultImage;
        TextView deleteText;
        FrameLayout bottomContainer;//底部栏容器

        View divider;


    }
}
