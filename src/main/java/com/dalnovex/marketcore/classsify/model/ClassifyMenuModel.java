/*
 * Maps the class menu reply through Gson into a list of top classes. Each top class has a name, an
 * image and its child classes. The top classes also carry a flag for whether the menu shows their
 * children.
 */
package com.dalnovex.marketcore.classsify.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * The goods class menu: top classes, each with its child classes.
 */
public class ClassifyMenuModel extends BaseEntity {
    /**
     * Null when the reply has no class_list.
     */
    @SerializedName("class_list")
    private ArrayList<FristClassifyData> class_list;

    public ArrayList<FristClassifyData> getClass_list() {
        return class_list;
    }

    /**
     * A top class. expended is the menu's own state: whether its children are shown.
     */
    public static class FristClassifyData implements IEntity {
        @SerializedName("gc_name")
        private String gc_name;

        @SerializedName("image")
        private String image;

        /**
         * Null rather than empty when a class has no childs key.
         */
        @SerializedName("childs")
        private ArrayList<SecondClassifyData> childs;

        private boolean expended;

        public String getGc_name() {
            return gc_name;
        }

        public String getImage() {
            return image;
        }

        public ArrayList<SecondClassifyData> getChilds() {
            return childs;
        }

        public boolean isExpended() {
            return expended;
        }

        public void setExpended(boolean expended) {
            this.expended = expended;
        }
    }

    /**
     * A child class, chosen by its id.
     */
    public static class SecondClassifyData implements IEntity {
        /**
         * The id is kept as a string, as sent.
         */
        @SerializedName("gc_id")
        private String gc_id;

        @SerializedName("gc_name")
        private String gc_name;

        public String getGc_id() {
            return gc_id;
        }

        public String getGc_name() {
            return gc_name;
        }
    }
}
