/*
 * Models a three-level JSON tree in which each level sits under a key named "data". The root
 * object holds a ClasifyThreeData, which holds a list of groups, and each group holds a list of
 * items carrying grades and a price. A reader walks
 * getData().getData().get(0).getData().get(0).getPrice() to reach the first item's price.
 */
package com.dalnovex.marketcore.entity.block;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class ClasifyThree extends BaseEntity {

    /**
     * The single object under the outer "data" key, left null if that key is absent.
     */
    @SerializedName("data")
    private ClasifyThreeData data;

    public ClasifyThreeData getData() {
        return data;
    }

    public void setData(ClasifyThreeData data) {
        this.data = data;
    }

    /**
     * Middle level: its "data" key is a JSON array of groups, not a single object.
     */
    public class ClasifyThreeData extends BaseEntity {
        @SerializedName("data")
        private ArrayList<ClasifyThreeListInitData> data;

        public ArrayList<ClasifyThreeListInitData> getData() {
            return data;
        }

        public void setData(ArrayList<ClasifyThreeListInitData> data) {
            this.data = data;
        }
    }

    /**
     * One group, whose "data" array holds the priced items.
     */
    public class ClasifyThreeListInitData extends BaseEntity {
        @SerializedName("data")
        private ArrayList<ClasifyThreeInitItemData> data;

        public ArrayList<ClasifyThreeInitItemData> getData() {
            return data;
        }

        public void setData(ArrayList<ClasifyThreeInitItemData> data) {
            this.data = data;
        }
    }

    /**
     * Leaf item: the action entity's fields plus two numeric values.
     */
    public class ClasifyThreeInitItemData extends BaseActionEntity {
        /**
         * Doubles accept fractional JSON numbers such as 4.5, and an absent key leaves 0.0.
         */
        @SerializedName("grades")
        private double grades;

        @SerializedName("price")
        private double price;

        public double getGrades() {
            return grades;
        }

        public void setGrades(double grades) {
            this.grades = grades;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

}
