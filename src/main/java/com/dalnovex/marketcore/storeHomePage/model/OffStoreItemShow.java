/*
 * List entry that pairs an item type with either area information or an off-store block item. Each
 * two-argument constructor fills one payload and leaves the other null, so a reader checks
 * itemType, or tests the payload for null, before using it.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class OffStoreItemShow extends BaseEntity{

    private int itemType;

    /**
     * Leaves itemType at 0 and both payloads null until the setters run.
     */
    public OffStoreItemShow() {}

    public OffStoreItemShow(int itemType, AreaInfoModel areaItem) {
        this.itemType = itemType;
        this.areaItem = areaItem;
    }

    public OffStoreItemShow(int itemType, BlockOffStoreItem offStoreItem) {
        this.itemType = itemType;
        this.offStoreItem = offStoreItem;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AreaInfoModel getAreaItem() {
        return areaItem;
    }

    public void setAreaItem(AreaInfoModel areaItem) {
        this.areaItem = areaItem;
    }

    private AreaInfoModel areaItem;

    public BlockOffStoreItem getOffStoreItem() {
        return offStoreItem;
    }

    public void setOffStoreItem(BlockOffStoreItem offStoreItem) {
        this.offStoreItem = offStoreItem;
    }

    private BlockOffStoreItem offStoreItem;
}
