/*
 * RecyclerView adapter for a store's goods. It binds image, name, price and sales count from each
 * StoreGoodItem, and routes row clicks through GoodsClickListener to an OnGoodsClickListener the
 * host may set. The listener is read at click time, so setListener can be called before or after
 * rows are bound.
 */
package com.dalnovex.market.storeHomePage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseRecyclerAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.storeHomePage.model.StoreGoodItem;

import framework.image.ImageLoaderManager;

public class GoodsAdapter extends BaseRecyclerAdapter<StoreGoodItem>
{


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_goods, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * May stay null; GoodsClickListener checks for null before calling it.
     */
    OnGoodsClickListener listener;

    public void setListener(OnGoodsClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, StoreGoodItem item)
    {
        // The instanceof check means holders of any other class are left unbound.
        if (holder instanceof MyViewHolder)
        {
            ImageView image = ((MyViewHolder) holder).image;

            // R.mipmap.default_img_bg is passed for all three of the loader's drawable arguments.
            ImageLoaderManager.getInstance().displayImage(item.getGoods_image_url(), image, R.mipmap.default_img_bg,
                    R.mipmap.default_img_bg,
                    R.mipmap.default_img_bg);
            ((MyViewHolder) holder).title.setText(item.getGoods_name());
            ((MyViewHolder) holder).price.setText(item.getGoods_price());

            ((MyViewHolder) holder).sale.setText(item.getGoods_salenum() + "人付款");


            ((MyViewHolder) holder).itemView.setOnClickListener(new GoodsClickListener(this, item));
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {

        ImageView image;
        TextView title;
        TextView price;
        TextView sale;
        /**
         * This field hides the itemView inherited from RecyclerView.ViewHolder; both hold the same
         * view.
         */
        View itemView;

        public MyViewHolder(View itemView)
        {
            super(itemView);

            this.itemView = itemView;
            image = (ImageView) itemView.findViewById(R.id.imgMain);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            price = (TextView) itemView.findViewById(R.id.txtPrice);
            sale = (TextView) itemView.findViewById(R.id.txtSale);
        }
    }

    public interface OnGoodsClickListener
    {
        /**
         * Receives the goods id of the clicked row.
         */
        void onGoodsClick(String goodsId);
    }
}
