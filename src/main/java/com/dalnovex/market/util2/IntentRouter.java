/*
 * Static helpers that open a detail screen chosen by a numeric type, or a list of zoomable
 * pictures.
 */
package com.dalnovex.market.util2;

import android.content.Context;

import com.dalnovex.market.goodsDetsil.GoodsDetailsActivity;
import com.dalnovex.market.offstore.OffstoreHomePageActivity;
import com.dalnovex.market.storeHomePage.StoreHomePageActivity;
import com.dalnovex.market.zoomPic.ZoomListActivity;

public class IntentRouter {

	/**
	 * 打开详情页
	 * @param context
	 * @param type
	 * @param id
	 */
	public static void openDetailPage(Context context, int type, String id) {
		// Type 0 opens GoodsDetailsActivity, 1 opens OffstoreHomePageActivity and 2 opens
		// StoreHomePageActivity, each with the id; any other type opens nothing.
		switch (type) {
		case 0:
			// 商品详情
			GoodsDetailsActivity.start(context, id);
			break;
		case 1:
			// 门店详情
			OffstoreHomePageActivity.start(context, id);
			break;
		case 2:
			// 超市详情
			StoreHomePageActivity.start(context, id);
			break;
		default:
			break;
		}
	}

	/**
	 * 放大图片
	 * @param context
	 * @param imgPaths
	 * @param index
	 */
	public static void openZoomPictures(Context context, String[] imgPaths, int index) {
		// The path array and the starting index are passed through unchanged.
		ZoomListActivity.start(context, imgPaths, index);
	}
}
