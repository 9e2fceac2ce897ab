package com.dalnovex.marketcore.seller.sellerGoods;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsClassifyInfo;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsDetailInfo;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsInfo;

import framework.http.MarketError;

/**
 * <p>商家后台商品</p>
 */
public interface ISellerGoodsClient extends ICoreClient {

    /**
     * 在售商品
     */
    void onSellerMyGoods(int requestId, SellerGoodsInfo entity, MarketError err);

    /**
     * 在售商品
     */
    void onSellerIssueGoods(int requestId, SellerGoodsInfo entity, MarketError err);

    /**
     * 商品下架
     */
    void onOfflineGoods(BaseMsgEntity entity, MarketError err);

    /**
     * 商品上架
     */
    void onOnlineGoods(BaseMsgEntity entity, MarketError err);

    /**
     * 删除商品
     */
    void onDeleteGoods(BaseMsgEntity entity, MarketError err);

    /**
     * 商品详情
     */
    void onGoodsDetailInfo(SellerGoodsDetailInfo entity, MarketError err);

    /**
     * 商家商品分类
     */
    void onGoodsClassifyInfo(SellerGoodsClassifyInfo entity, MarketError err);

    /**
     * 提交商品详情
     */
    void onSubmitGoodsInfo(BaseMsgEntity entity, MarketError err);



}
