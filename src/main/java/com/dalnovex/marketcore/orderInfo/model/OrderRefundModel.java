package com.dalnovex.marketcore.orderInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * Reply to get_refund_list. The list stays null when the JSON lacks that field.
 */
public class OrderRefundModel extends BaseEntity {
    @SerializedName("refund_list")
    private ArrayList<OrderRefundItem> refund_list;

    public ArrayList<OrderRefundItem> getRefund_list() {
        return refund_list;
    }

    /**
     * One refund: the store, the amount given back and the goods it covers.
     */
    public static class OrderRefundItem implements IEntity {
        @SerializedName("store_name")
        private String store_name;
        @SerializedName("refund_amount")
        private String refund_amount;
        @SerializedName("goods_list")
        private ArrayList<GoodsRefundItem> goods_list;

        public String getStore_name() {
            return store_name;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public ArrayList<GoodsRefundItem> getGoods_list() {
            return goods_list;
        }
    }

    /**
     * One refunded goods, shown by name and image only.
     */
    public static class GoodsRefundItem implements IEntity {
        @SerializedName("goods_name")
        private String goods_name;
        @SerializedName("goods_img_360")
        private String goods_img_360;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img_360() {
            return goods_img_360;
        }
    }
}
