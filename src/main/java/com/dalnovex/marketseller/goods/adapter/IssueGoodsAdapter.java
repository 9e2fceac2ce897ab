/*
 * Binds seller goods items to rows showing image, name, add time, common id, price and storage,
 * with delete, edit, online and offline buttons. Every bind attaches new click listeners that
 * capture this adapter and the row's item. Those listeners check the item's lock flag, then either
 * show a confirm dialog that calls SellerGoodsApi or open the editor. The single status string set
 * through setStatus decides, for all rows alike, which of the online and offline buttons is
 * visible. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.dalnovex.marketseller.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsInfo;

public class IssueGoodsAdapter extends BaseListAdapter<SellerGoodsInfo.SellerGoodsItem>{

    /**
     * Null shows only the offline button and "offline" shows only the online button. "waitverify"
     * and "lockup" hide both buttons.
     */
    private String status;      //跳出显示的模式

    public IssueGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Applies to every row. A row picks up the new value only when getView binds it again.
     */
    public void setStatus(String status){
        this.status = status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_seller_issue_goods_layout, null);
            holder.itemView = convertView;
            holder.imageMain = (ImageView)convertView.findViewById(R.id.img_main);
            holder.platformId = (TextView)convertView.findViewById(R.id.txt_platform_id);
            holder.goodsId = (TextView)convertView.findViewById(R.id.txt_goods_id);
            holder.title = (TextView)convertView.findViewById(R.id.txt_title);
            holder.huoId = (TextView)convertView.findViewById(R.id.txt_huo_id);
            holder.addTime = (TextView)convertView.findViewById(R.id.txt_add_time);
            holder.price = (TextView)convertView.findViewById(R.id.txt_price);
            holder.nums = (TextView)convertView.findViewById(R.id.txt_nums);
            holder.deleteButton = (Button)convertView.findViewById(R.id.btn_delete);
            holder.editButton = (Button)convertView.findViewById(R.id.btn_edt);
            holder.onlineButton = (Button)convertView.findViewById(R.id.btn_online);
            holder.offlineButton = (Button)convertView.findViewById(R.id.btn_offline);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        SellerGoodsInfo.SellerGoodsItem item = getItem(position);
        // Text fields and the image are filled only for a non-null item. Each text is cleared
        // when its value is empty.
        if(item != null) {
            loadDefaultImage(item.getGoods_image(), holder.imageMain);
            if (!TextUtils.isEmpty(item.getGoods_name())) {
                holder.title.setText(item.getGoods_name());
            } else {
                holder.title.setText("");
            }
            if (!TextUtils.isEmpty(item.getGoods_addtime())) {
                holder.addTime.setText("发布时间："+item.getGoods_addtime());
            } else {
                holder.addTime.setText("");
            }

            if(!TextUtils.isEmpty(item.getGoods_commonid())){
                holder.platformId.setText("平台货号："+item.getGoods_commonid());
            } else {
                holder.platformId.setText("");
            }
            if(!TextUtils.isEmpty(item.getGoods_price())){
                // Each label is placed before the raw value. For example, a price of "9.90" shows
                // as "￥9.90", and a storage sum of "12" shows as "库存12".
                holder.price.setText("￥"+item.getGoods_price());
            } else {
                holder.price.setText("");
            }
            if(!TextUtils.isEmpty(item.getGoods_storage_sum())){
                holder.nums.setText("库存"+item.getGoods_storage_sum());
            } else {
                holder.nums.setText("");
            }
        }


        // The listeners are replaced on every bind instead of once per created row, because a
        // recycled row must act on the item at its new position. Each listener keeps the item it
        // was built with.
        holder.offlineButton.setOnClickListener(new OfflineClickListener(this, item));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, item));
        holder.editButton.setOnClickListener(new EditClickListener(this, item));
        holder.onlineButton.setOnClickListener(new OnlineClickListener(this, item));

        // Any status value other than the four checked here sets neither button, so a recycled row
        // keeps the visibility from its last bind.
        if(status == null){
            holder.onlineButton.setVisibility(View.GONE);
            holder.offlineButton.setVisibility(View.VISIBLE);
        }
        else if("offline".equals(status)){
            holder.onlineButton.setVisibility(View.VISIBLE);
            holder.offlineButton.setVisibility(View.GONE);
        }
        else if("waitverify".equals(status)){       //待审核中
            holder.offlineButton.setVisibility(View.GONE);
            holder.onlineButton.setVisibility(View.GONE);
        }
        else if("lockup".equals(status)){       //违规下架(禁售商品)
            holder.offlineButton.setVisibility(View.GONE);
            holder.onlineButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder{
        View itemView;
        ImageView imageMain;
        TextView platformId;
        TextView goodsId;
        TextView title;
        TextView huoId;
        TextView addTime;
        TextView price;
        TextView nums;
        Button deleteButton;
        Button editButton;
        Button offlineButton;
        Button onlineButton;
    }
}
