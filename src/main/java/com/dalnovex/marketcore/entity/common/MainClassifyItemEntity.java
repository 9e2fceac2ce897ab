/*
 * Pairs two classify items as left and right, such as neighbouring cells in one row.
 */
package com.dalnovex.marketcore.entity.common;

public class MainClassifyItemEntity implements IEntity {
    /**
     * Neither side is checked, so a row with an odd item left over can carry a null rightEntity.
     */
    private MainClassifyEntity.DataItemEntity leftEntity;
    private MainClassifyEntity.DataItemEntity rightEntity;

    public MainClassifyEntity.DataItemEntity getLeftEntity() {
        return leftEntity;
    }

    public void setLeftEntity(MainClassifyEntity.DataItemEntity leftEntity) {
        this.leftEntity = leftEntity;
    }

    public MainClassifyEntity.DataItemEntity getRightEntity() {
        return rightEntity;
    }

    public void setRightEntity(MainClassifyEntity.DataItemEntity rightEntity) {
        this.rightEntity = rightEntity;
    }
}
