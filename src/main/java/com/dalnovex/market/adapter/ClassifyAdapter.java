/*
 * Fills a list whose rows show two products side by side, taken from each ClassifyItem's left and
 * right goods. A missing side is hidden with GONE. A present side gets its image, name, price and
 * sale count, and a click listener that opens the goods details screen for that product. Row views
 * are inflated once, their child views are cached in a holder stored as the view's tag, and the
 * rows are reused for later positions.
 */
package com.dalnovex.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.classsify.model.ClassifyItem;
import com.dalnovex.marketcore.classsify.model.ClassifyModel;

public class ClassifyAdapter extends BaseListAdapter<ClassifyItem> {

    private static class ClassifyViewHolder {
        View itemView;
        View leftLayout;
        View rightLayout;
        ImageView leftImage;
        ImageView rightImage;
        TextView leftTitle;
        TextView rightTitle;
        TextView leftPrice;
        TextView rightPrice;
        TextView leftSale;
        TextView rightSale;
    }

    public ClassifyAdapter(Context context) {
        super(context);
    }

    /**
     * With a single view type every recycled view carries a ClassifyViewHolder in its tag.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            return getClassifyView(convertView, position);
    }

    private View getClassifyView(View convertView,int position){
        ClassifyViewHolder holder ;
        if (convertView == null) {
        	holder = new ClassifyViewHolder();
            convertView = inflater.inflate(R.layout.fragment_classify_list_item_layout, null);
            holder.itemView	= convertView;
            holder.leftLayout = convertView.findViewById(R.id.left_layout);
            holder.rightLayout = convertView.findViewById(R.id.right_layout);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.img_main_left);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.img_main_ritht);
            holder.leftTitle =(TextView)convertView.findViewById(R.id.txt_title_left);
            holder.rightTitle = (TextView) convertView.findViewById(R.id.txt_title_ritht);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.txt_price_left);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.txt_price_right);
            holder.leftSale =(TextView) convertView.findViewById(R.id.txt_sale_left);
            holder.rightSale = (TextView) convertView.findViewById(R.id.txt_sale_right);
            convertView.setTag(holder);
        } else {
        	holder = (ClassifyViewHolder) convertView.getTag();
        }
        // getItem gives null for an out-of-range position and the item is used without a check, so
        // position must be valid.
        final ClassifyItem classifyItem = getItem(position);

        // Gives the whole row a click listener with an empty body, so taps outside the two
        // products do nothing.
        holder.itemView.setOnClickListener(new NoOpClickListener(this));
        // Every bind sets visibility for both sides, so a recycled row that hid a side shows it
        // again when the new item has one.
        if (classifyItem.getLeftGoodItem() != null) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            ClassifyModel.GoodsItem goodItem = classifyItem.getLeftGoodItem();
            // With no url, the loader shows the empty image and drops this view's earlier load.
            loadImage(goodItem.getGoods_image_url(),holder.leftImage,R.mipmap.default_img_bg,R.mipmap.default_img_bg, R.mipmap.default_img_bg);
            // A null or empty name, price or sale count clears its text view.
            if (goodItem.getGoods_name() != null && !TextUtils.isEmpty(goodItem.getGoods_name())) {
                holder.leftTitle.setText(goodItem.getGoods_name());
            } else {
                holder.leftTitle.setText("");
            }
            if (goodItem.getGoods_price() != null && !TextUtils.isEmpty(goodItem.getGoods_price())) {
                holder.leftPrice.setText(goodItem.getGoods_price());
            } else {
                holder.leftPrice.setText("");
            }
            if (goodItem.getGoods_salenum() != null && !TextUtils.isEmpty(goodItem.getGoods_salenum())){
                // The sale count gets the suffix 人付款, so a count of "12" shows as 12人付款.
                holder.leftSale.setText(goodItem.getGoods_salenum()+"人付款");
            } else {
                holder.leftSale.setText("");
            }
            // A new listener is made on each bind, so a recycled row opens the goods it shows now,
            // not the goods it showed before.
            holder.leftLayout.setOnClickListener(new LeftGoodsClickListener(this,goodItem));
        } else {
            // GONE also gives up the side's space; the old image and texts stay on the hidden
            // views until the side is bound again.
            holder.leftLayout.setVisibility(View.GONE);
        }
        // The right side repeats the left side's steps with the right views and
        // RightGoodsClickListener.
        if (classifyItem.getRightGoodsItem() != null) {
            holder.rightLayout.setVisibility(View.VISIBLE);
            ClassifyModel.GoodsItem goodItem = classifyItem.getRightGoodsItem();
            loadImage(goodItem.getGoods_image_url(),holder.rightImage,R.mipmap.default_img_bg,R.mipmap.default_img_bg, R.mipmap.default_img_bg);
            if (goodItem.getGoods_name() != null && !TextUtils.isEmpty(goodItem.getGoods_name())) {
                holder.rightTitle.setText(goodItem.getGoods_name());
            } else {
                holder.rightTitle.setText("");
            }
            if (goodItem.getGoods_price() != null && !TextUtils.isEmpty(goodItem.getGoods_price())) {
                holder.rightPrice.setText(goodItem.getGoods_price());
            } else {
                holder.rightPrice.setText("");
            }
            if (goodItem.getGoods_salenum() != null && !TextUtils.isEmpty(goodItem.getGoods_salenum())){
                holder.rightSale.setText(goodItem.getGoods_salenum()+"人付款");
            } else {
                holder.rightSale.setText("");
            }
            holder.rightLayout.setOnClickListener(new RightGoodsClickListener(this,goodItem));
        } else {
            holder.rightLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
}
