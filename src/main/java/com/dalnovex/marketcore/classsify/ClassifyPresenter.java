/*
 * Declares the classify requests that callers start. Results arrive later through ClassifyClient
 * rather than as return values.
 */
package com.dalnovex.marketcore.classsify;

import com.dalnovex.marketcore.CoreService;

public interface ClassifyPresenter extends CoreService {

    /**
     * 加载推荐商品列表
     */
    void loadRecommendGoods();

    /**
     * 根据分类获取商品列表
     */
    void loadGoodsByClassify(String goods_class_id);

    /**
     * 加载分类导航菜单
     */
    void loadMenu();
}
