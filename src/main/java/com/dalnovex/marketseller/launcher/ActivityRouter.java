/*
 * Opens a screen for a target id according to a numeric type: 0 opens the stock goods screen, 1
 * the off-store home page and 2 the seller store home page; any other type opens nothing.
 */
package com.dalnovex.marketseller.launcher;

import android.content.Context;

import com.dalnovex.market.offstore.OffstoreHomePageActivity;
import com.dalnovex.marketseller.sellerGoodsDetail.StockGoodsActivity;
import com.dalnovex.marketseller.sellerStorePageHome.SellerStoreHomePageActivity;

public class ActivityRouter {

    public static void open(Context ctx, int targetType, String targetUid){
        switch (targetType){
            case 0: {
                StockGoodsActivity.start(ctx, targetUid);
                break;
            }
            case 1: {
                OffstoreHomePageActivity.start(ctx, targetUid);
                break;
            }
            case 2: {
                SellerStoreHomePageActivity.start(ctx, targetUid);
                break;
            }
        }
    }
}
