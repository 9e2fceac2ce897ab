package com.dalnovex.marketcore.seller.sellerGoods;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>商家后台商品</p>
 */
public interface SellerGoodsApi extends CoreService {

    /**
     * 在售商品
     *
     * @param params key 接口中的字段名（参数）；value 接口中的参数值；
     */
    void getSellerMyGoods(int requestId, Map<String, String> params);

    /**
     * 销售记录
     * @param params key 接口中的字段名（参数）；value 接口中的参数值；
     */
    void getSellerIssueGoods(int requestId, Map<String, String> params);

    /**
     * 下架商品
     */
    void offlineGoods(String commonIds);

    /**
     * 上架商品
     */
    void onlineGoods(String commonIds);

    /**
     * 删除商品
     */
    void deleteGoods(String commonIds);

    /**
     * 商品详情
     */
    void getGoodsDetail(String commonId);

    /**
     * 更新商品详情
     */
    void submitGoodsInfo(HashMap<String,String> params);

    /**
     * 商家商品分类
     */
    void getGoodsClassify();

}
