/*
 * Binds supplier rows for a list, using a view holder so each row layout is inflated and searched
 * only once and then recycled. Each bind sets every displayed field again, writing empty text
 * where data is missing, so a recycled row never shows a previous supplier's values. A row shows
 * up to three goods tiles. Tapping a tile opens that goods through GoodsClickListener, and the
 * entry button opens the store through SupplierClickListener. Both listeners read this adapter's
 * context.
 */
package com.dalnovex.marketseller.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.seller.stock.model.StockGoodsItem;
import com.dalnovex.marketcore.seller.stock.model.StockSupplierItem;

import framework.util.DistanceFormatter;

import java.util.ArrayList;

public class StockSupplierAdapter extends BaseListAdapter<StockSupplierItem> {

	public StockSupplierAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are cached in a new holder.
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_seller_stock_supplier_layout, null);
			holder.rootView = convertView;
			holder.logoImage = (ImageView) convertView.findViewById(R.id.img_store_logo);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_store_name);
			holder.descText = (TextView) convertView.findViewById(R.id.txt_store_des);
			holder.distanceText = (TextView) convertView.findViewById(R.id.txt_store_disance);
			holder.classifyText = (TextView) convertView.findViewById(R.id.txt_store_classify);

			holder.goodsContainers[0] = (FrameLayout) convertView.findViewById(R.id.fl_goods01);
			holder.goodsContainers[1]  = (FrameLayout) convertView.findViewById(R.id.fl_goods02);
			holder.goodsContainers[2] = (FrameLayout) convertView.findViewById(R.id.fl_goods03);

			holder.goodsImages[0] = (ImageView) convertView.findViewById(R.id.img_goods_main01);
			holder.goodsImages[1] = (ImageView) convertView.findViewById(R.id.img_goods_main02);
			holder.goodsImages[2] = (ImageView) convertView.findViewById(R.id.img_goods_main03);

			holder.goodsPrices[0]  = (TextView) convertView.findViewById(R.id.txt_goods_price01);
			holder.goodsPrices[1]  = (TextView) convertView.findViewById(R.id.txt_goods_price02);
			holder.goodsPrices[2] = (TextView) convertView.findViewById(R.id.txt_goods_price03);

			holder.goodsNumsText = (TextView) convertView.findViewById(R.id.txt_goods_nums);
			holder.areaText = (TextView) convertView.findViewById(R.id.txt_store_area);
			holder.collectButton = (Button) convertView.findViewById(R.id.btn_collect);
			holder.entryButton = (Button) convertView.findViewById(R.id.btn_entry_store);

			// Storing the holder as the tag lets later binds of this view skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StockSupplierItem item = getItem(position);

		loadDefaultImage(item.getStore_logo(), holder.logoImage);

		if (!TextUtils.isEmpty(item.getStore_name())) {
			holder.nameText.setText(item.getStore_name());
		} else {
			holder.nameText.setText("");
		}

		// Distance is set only when positive. Zero or negative clears the text.
		if (item.getDistance() > 0) {
			holder.distanceText.setText(DistanceFormatter.formatDistance(item.getDistance()));
		} else {
			holder.distanceText.setText("");
		}

		// Example: collect "12" and sales "30" give "12人已收藏  销量30"; with only sales "30" the text
		// is "销量30"; with neither it is empty.
		String storeDesc = "";
		if (!TextUtils.isEmpty(item.getStore_collect())) {
			storeDesc = item.getStore_collect() + "人已收藏  ";
		}

		if (!TextUtils.isEmpty(item.getNum_sales_jq())) {
			storeDesc = storeDesc + "销量" + item.getNum_sales_jq();
 		}

		holder.descText.setText(storeDesc);

		// Example: parent "Food" and child "Snacks" give "Food-Snacks"; a child alone still keeps
		// the dash, giving "-Snacks".
		String goodsClassify = "";
		if (!TextUtils.isEmpty(item.getSc_pname())) {
			goodsClassify = goodsClassify + item.getSc_pname();
		}

		if (!TextUtils.isEmpty(item.getSc_name())) {
			goodsClassify = goodsClassify + "-" +item.getSc_name();
		}

		holder.classifyText.setText(goodsClassify);

		ArrayList<StockGoodsItem> goodsItems = item.getSearch_list_goods();
		if(goodsItems != null && goodsItems.size() > 0) {
			// These two views are not cached in the holder, so they are looked up on every bind.
			convertView.findViewById(R.id.ll_goods_container).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.txt_empty).setVisibility(View.GONE);

			// The three slots match the holder arrays. With two goods, slots 0 and 1 are shown and
			// slot 2 is made INVISIBLE, so it keeps its space. Goods past the third are not shown.
			for (int i = 0; i < 3; i++) {
				if (i < goodsItems.size()) {
					holder.goodsContainers[i].setVisibility(View.VISIBLE);

					// Image, price and click listener are set only when goods_price is non-empty, and
					// cleared otherwise.
					if (!TextUtils.isEmpty(goodsItems.get(i).getGoods_price())) {
						loadDefaultImage(goodsItems.get(i).getGoods_image(), holder.goodsImages[i]);

						holder.goodsPrices[i].setText("￥" + goodsItems.get(i).getGoods_stockprice());

						// A final local is captured so that each tile's listener keeps its own
						// goods item.
						final StockGoodsItem goodsItem = goodsItems.get(i);

						holder.goodsContainers[i].setOnClickListener(new GoodsClickListener(this, goodsItem));
					} else {
						loadDefaultImage(null, holder.goodsImages[i]);
						holder.goodsPrices[i].setText("");
						// Removing the listener stops a recycled tile from opening the goods of an
						// earlier row.
						holder.goodsContainers[i].setOnClickListener(null);
					}
				} else{
					holder.goodsContainers[i].setVisibility(View.INVISIBLE);
				}

			}

		} else {
			convertView.findViewById(R.id.ll_goods_container).setVisibility(View.GONE);
			convertView.findViewById(R.id.txt_empty).setVisibility(View.VISIBLE);
		}

		// Example: count "8" gives "共8件商品".
		if (!TextUtils.isEmpty(item.getGoods_count())) {
			holder.goodsNumsText.setText("共" + item.getGoods_count() + "件商品");
		} else {
			holder.goodsNumsText.setText("");
		}

		if (!TextUtils.isEmpty(item.getArea_info())) {
			holder.areaText.setText(item.getArea_info());
		} else {
			holder.areaText.setText("");
		}

		// A new listener is made on each bind, replacing the one from the row this view showed
		// before.
		holder.entryButton.setOnClickListener(new SupplierClickListener(this, item));

		return convertView;
	}

	/**
	 * Caches one row's child views. The three arrays run in parallel, so index i in each is the
	 * same goods slot.
	 */
	private class ViewHolder {
		View rootView;
		ImageView logoImage;
		TextView  nameText;
		TextView descText;
		TextView distanceText;
		TextView classifyText;

		FrameLayout[] goodsContainers = new FrameLayout[3];
		ImageView[] goodsImages = new ImageView[3];
		TextView[] goodsPrices = new TextView[3];

		TextView goodsNumsText;
		TextView areaText;
		Button collectButton;
		Button entryButton;
	}
}
