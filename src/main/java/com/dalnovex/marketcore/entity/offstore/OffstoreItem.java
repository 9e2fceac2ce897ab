package com.dalnovex.marketcore.entity.offstore;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;

/**
 * One off-line store of the nearby store list: the BlockOffStoreItem fields plus the name of the
 * store's parent class.
 */
public class OffstoreItem extends BlockOffStoreItem {
    @SerializedName("sc_pname")
    private String sc_pname;

    public String getSc_pname() {
        return sc_pname;
    }
}
