/*
 * An action entity that also carries a "datas" list of items, each adding an integer price and
 * integer grades.
 */
package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainClassifyEntity extends BaseActionEntity {
    /**
     * The key is "datas", not "data", and a missing key leaves the list null.
     */
    @SerializedName("datas")
    private ArrayList<DataItemEntity> datas;

    public ArrayList<DataItemEntity> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<DataItemEntity> datas) {
        this.datas = datas;
    }

    public class DataItemEntity extends BaseActionEntity {
        /**
         * Both values are ints: a JSON value like 4.5 makes Gson's int parsing fail, and an absent
         * key gives 0.
         */
        @SerializedName("price")
        private int price;

        @SerializedName("grades")
        private int grades;

        public int getGrades() {
            return grades;
        }

        public void setGrades(int grades) {
            this.grades = grades;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

}
