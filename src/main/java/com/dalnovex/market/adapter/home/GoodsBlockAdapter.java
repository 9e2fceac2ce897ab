/*
 * Shows GoodsBlock.GoodsBlockItems entries as goods rows with an image, a title and a price, using
 * the item_common_goods layout. getView sends every position to bindView, since the single view
 * type is always 0. bindView inflates a row when none is recycled and caches the image, title and
 * price views in a tag holder. It binds the entry's image URL, title and price, then hides the
 * sale view on every bind.
 */
package com.dalnovex.market.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.entity.block.GoodsBlock;

public class GoodsBlockAdapter extends BaseListAdapter<GoodsBlock.GoodsBlockItems> {

    /**
     * 提供的商品展示的item
     *
     */
    class GoodsBlockViewHolder {
        ImageView image;
        TextView title;
        TextView price;
    }


    public GoodsBlockAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // With one view type, only case 0 runs, and the default leaves convertView untouched.
        switch (getItemViewType(pos)) {
            case 0:
                convertView = bindView(convertView, pos);
                break;

            default:
                break;
        }

        return convertView;
    }

    private View bindView(View convertView, final int position) {
        GoodsBlockViewHolder holder;
        if (convertView == null) {
            holder = new GoodsBlockViewHolder();
            // Inflating with a null root means the layout root's layout_ attributes are not
            // applied against the list as parent.
            convertView = inflater.inflate(R.layout.item_common_goods, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imgMain);
            holder.title = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.price = (TextView) convertView.findViewById(R.id.txtPrice);
            convertView.setTag(holder);
        } else {
            holder = (GoodsBlockViewHolder) convertView.getTag();
        }

        GoodsBlock.GoodsBlockItems entity = getItem(position);
        loadDefaultImage(getItem(position).getImgurl(), holder.image);
        // A non-empty title is written. An empty one clears the view's current text.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            holder.title.setText(entity.getTitle());
        } else {
            holder.title.setText("");
        }

        // A non-empty price is written. An empty one clears the view's current text.
        if (!TextUtils.isEmpty(entity.getPrice())) {
            holder.price.setText(entity.getPrice());
        } else {
            holder.price.setText("");
        }

        // txtSale is looked up on every bind instead of being cached in the holder, and it is set
        // GONE each time, so no row of this adapter shows it.
        convertView.findViewById(R.id.txtSale).setVisibility(View.GONE);

        return convertView;
    }


}
