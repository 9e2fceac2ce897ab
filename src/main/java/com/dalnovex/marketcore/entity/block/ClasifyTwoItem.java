/*
 * Models a two-level JSON tree with the same shape as ClasifyTwo: an object under "data" whose own
 * "data" key holds a list of action entities.
 */
package com.dalnovex.marketcore.entity.block;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class ClasifyTwoItem extends BaseEntity {
    /**
     * Null when the outer "data" key is missing, so guard it before reading the inner list.
     */
    @SerializedName("data")
    private ClasifyTwoItemData data;

    public ClasifyTwoItemData getData() {
        return data;
    }

    public void setData(ClasifyTwoItemData data) {
        this.data = data;
    }

    /**
     * The inner array is read into BaseActionEntity elements.
     */
    public class ClasifyTwoItemData extends BaseEntity {
        @SerializedName("data")
        private ArrayList<BaseActionEntity> data;

        public ArrayList<BaseActionEntity> getData() {
            return data;
        }

        public void setData(ArrayList<BaseActionEntity> data) {
            this.data = data;
        }
    }

}
