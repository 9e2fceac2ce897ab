/*
 * Gson fills this goods block from JSON: a block type string and a list of goods items under
 * "data". Each item extends BaseImgEntity and adds an action and a price.
 */
package com.dalnovex.marketcore.entity.block;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.ActionItem;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.BaseImgEntity;

import java.util.ArrayList;

public class GoodsBlock extends BaseEntity {
    @SerializedName("block_type")
    private String block_type;

    /**
     * Null if the key is absent, and each element is built as the inner GoodsBlockItems type.
     */
    @SerializedName("data")
    private ArrayList<GoodsBlockItems> data;

    public String getBlock_type() {
        return block_type;
    }

    public void setBlock_type(String block_type) {
        this.block_type = block_type;
    }

    public ArrayList<GoodsBlockItems> getData() {
        return data;
    }

    public void setData(ArrayList<GoodsBlockItems> data) {
        this.data = data;
    }

    /**
     * Declares its own action field rather than extending BaseActionEntity, so it matches that
     * class's "action" key while staying a BaseImgEntity subtype.
     */
    public class GoodsBlockItems extends BaseImgEntity {
        @SerializedName("action")
        private ActionItem action;

        /**
         * The price is held as a string, unlike the numeric prices in the classify entities.
         */
        @SerializedName("price")
        private String price;

        public ActionItem getAction() {
            return action;
        }

        public void setAction(ActionItem action) {
            this.action = action;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
