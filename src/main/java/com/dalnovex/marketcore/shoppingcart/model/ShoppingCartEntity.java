package com.dalnovex.marketcore.shoppingcart.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.List;

/**
 * A cart grouped by shop, with the recommended goods shown under it.
 */
public class ShoppingCartEntity extends BaseEntity {
    @SerializedName("shopCart")
    private List<ShopCart> shopCart;
    @SerializedName("recommend")
    private Recommend recommend;

    public List<ShopCart> getShopCart() {
        return shopCart;
    }

    public Recommend getRecommend() {
        return recommend;
    }

    /**
     * One shop of the cart and its rows.
     */
    public static class ShopCart implements IEntity {
        @SerializedName("data")
        private List<ShoppingCartItem> data;

        public List<ShoppingCartItem> getData() {
            return data;
        }

        /**
         * One row of a shop; the cart rows read nothing from it yet.
         */
        public static class ShoppingCartItem implements IEntity {
        }
    }

    /**
     * The recommended goods.
     */
    public static class Recommend implements IEntity {
        @SerializedName("data")
        private List<RecommendItem> data;

        public List<RecommendItem> getData() {
            return data;
        }

        /**
         * One recommended goods; the cart rows read nothing from it yet.
         */
        public static class RecommendItem implements IEntity {
        }
    }
}
