/*
 * Turns SearchItem rows into list views of two kinds. getItemViewType maps item type 1 to view
 * type 0, a single store row built by bindShop, and any other type to view type 1, a row with a
 * left and a right goods half built by bindGoods. Each bound half or store row gets a
 * DetailPageClickListener, with type 0 and the goods id or type 1 and the store id, so a tap opens
 * that detail page. Recycled views are reused per view type, so each bind sets every field again.
 */
package com.dalnovex.market.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.classsify.model.ClassifyModel;
import com.dalnovex.marketcore.search.model.SearchItem;
import com.dalnovex.marketcore.search.model.SearchShopModel;

import framework.util.DistanceFormatter;

/**
 * Search result rows: a SearchItem of type 1 is one off-line store, type 2 is a row of up to two
 * goods. Tapping a store opens its page, tapping a goods opens its detail.
 */
public class SearchAdapter extends BaseListAdapter<SearchItem> {

    public SearchAdapter(Context context) {
        super(context);
    }

    /**
     * Drops the rows, called when the list's screen goes away.
     */
    public void release() {
        // items may still be null before any data is set; clear() empties the existing list
        // instead of replacing it.
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts share the list, so the list view keeps a separate recycle pool for each and
        // never hands a store view to the goods binder.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 becomes view type 0; type 2 and any other value are drawn as a goods row.
        return getItem(position).getType() == 1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            return bindShop(convertView, getItem(position).getShop());
        }
        // A recycled view here always comes from the goods pool, so only a null one needs
        // inflating.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_classify_list_item_layout, null);
        }
        SearchItem item = getItem(position);
        bindGoods(convertView.findViewById(R.id.left_layout), item.getLeftGoodsItem(), R.id.img_main_left,
                R.id.txt_title_left, R.id.txt_price_left, R.id.txt_sale_left);
        bindGoods(convertView.findViewById(R.id.right_layout), item.getRightGoodsItem(), R.id.img_main_ritht,
                R.id.txt_title_ritht, R.id.txt_price_right, R.id.txt_sale_right);
        return convertView;
    }

    private void bindGoods(View half, ClassifyModel.GoodsItem goods, int imageId, int titleId, int priceId, int saleId) {
        // When a row has only one goods, the other half is null and is made INVISIBLE rather than
        // GONE, so it still takes its space in the row.
        if (goods == null) {
            half.setVisibility(View.INVISIBLE);
            return;
        }
        half.setVisibility(View.VISIBLE);
        loadDefaultImage(goods.getGoods_image_url(), (ImageView) half.findViewById(imageId));
        ((TextView) half.findViewById(titleId)).setText(goods.getGoods_name());
        ((TextView) half.findViewById(priceId)).setText("￥" + goods.getGoods_price());
        ((TextView) half.findViewById(saleId)).setText(goods.getGoods_salenum() + "人付款");
        // The listener is set on every bind, so a recycled half opens the goods it shows now, not
        // the one it showed before.
        half.setOnClickListener(new DetailPageClickListener(0, String.valueOf(goods.getGoods_id())));
    }

    /**
     * Binds one store row; a non-null convertView here comes only from the store pool. An empty
     * distance string shows blank instead of going through Double.valueOf and DistanceFormatter,
     * and the address is the area info followed directly by the street address.
     */
    private View bindShop(View view, SearchShopModel.SearchOffstoreItem shop) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_local_shop_list_show_content_layout, null);
        }
        loadDefaultImage(shop.getAvatar(), (ImageView) view.findViewById(R.id.mainImg));
        ((TextView) view.findViewById(R.id.title)).setText(shop.getName());
        ((TextView) view.findViewById(R.id.mark)).setText(shop.getScore() + "分");
        int[] starIds = {R.id.img_star01, R.id.img_star02, R.id.img_star03, R.id.img_star04, R.id.img_star05};
        // For score 3.5, stars 1 to 3 are full because i + 1 <= 3.5, star 4 is half because 3.5 >
        // 3, and star 5 is empty because 3.5 > 4 fails.
        for (int i = 0; i < starIds.length; i++) {
            ((ImageView) view.findViewById(starIds[i])).setImageResource(i + 1 <= shop.getScore()
                    ? R.drawable.icon_star_posi : shop.getScore() > i ? R.drawable.icon_star_half : R.drawable.icon_star_nega);
        }
        ((TextView) view.findViewById(R.id.address)).setText(shop.getArea_info() + shop.getAddress());
        ((TextView) view.findViewById(R.id.classify)).setText(shop.getSc_name());
        ((TextView) view.findViewById(R.id.distance)).setText(TextUtils.isEmpty(shop.getDistance())
                ? "" : DistanceFormatter.formatDistance(Double.valueOf(shop.getDistance())));
        ((TextView) view.findViewById(R.id.msgNum)).setText(shop.getComment() + "人评论");
        ((TextView) view.findViewById(R.id.tradNum)).setText(shop.getTrade() + "笔交易");
        view.setOnClickListener(new DetailPageClickListener(1, shop.getId()));
        return view;
    }
}
