/*
 * Applies a store scale chosen in a dialog to the join fragment. It keeps the scale's sd_id in
 * pendingValue, shows the name and the yearly service fee, fills in the initial level and
 * offline-store limit texts, then closes the dialog.
 */
package com.dalnovex.market.storeEntry;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dalnovex.marketcore.storeEntry.model.StoreScaleItem;

class ScalePickListener implements AdapterView.OnItemClickListener{
    final StoreJoinFragment fragment;

    ScalePickListener(StoreJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        StoreScaleItem item = (StoreScaleItem) parent.getAdapter()
                .getItem(position);
        // A null item leaves every field unchanged and the dialog open.
        if (item != null) {
            fragment.pendingValue = item.getSd_id();
            fragment.scaleText.setText(item.getSd_name());
            fragment.scaleText.setTextColor(Color.rgb(51, 51, 51));
            fragment.scalePriceText.setText("服务费：￥" + item.getSd_price()
                    + "/年");
            fragment.scalePriceText.setTextColor(Color.rgb(51, 51, 51));
            // Without sg_info, both the level and the store limit are shown as 0.
            if(item.getSg_info()!=null){
                fragment.initLevelText.setText("初始店铺等级："+item.getSg_info().getSg_id()+"级");
                // A limit given as the string "0" is shown as 无限制 rather than as a number.
                if("0".equals(item.getSg_info().getSg_store_limit())){
                    fragment.limitStoreNumText.setText("可绑定线下门店数量：无限制");
                }else{
                    fragment.limitStoreNumText.setText("可绑定线下门店数量："+item.getSg_info().getSg_store_limit());
                }
            }else{
                fragment.initLevelText.setText("初始店铺等级：0级");
                fragment.limitStoreNumText.setText("可绑定线下门店数量："+"0");
            }
            fragment.dialog.dismiss();
        }
    }
}
