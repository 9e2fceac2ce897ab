/*
 * Wraps one display row for a block-based screen: a type string plus a slot for each block model.
 * Nothing here ties the type to which slot is set, so code that builds or reads a row must agree
 * on it. Because it implements IEntity, it is Serializable.
 */
package com.dalnovex.marketcore.entity.block;

import com.dalnovex.marketcore.entity.common.IEntity;

public class MainBlockShowItem implements IEntity {
    private String type;
    private AdvList advList;
    private ClasifyOne clasifyOne;
    private HomeOne homeOne;
    private HomeTwo homeTwo;
    private HomeThree homeThree;
    private HomeFour homeFour;
    private GoodsBlock goodsBlock;
    /**
     * Holds a single BlockOffStoreItem, not a whole BlockOffStoresModel.
     */
    private BlockOffStoreItem offStoreItem;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AdvList getAdvList() {
        return advList;
    }

    public void setAdvList(AdvList advList) {
        this.advList = advList;
    }

    public ClasifyOne getClasifyOne() {
        return clasifyOne;
    }

    public void setClasifyOne(ClasifyOne clasifyOne) {
        this.clasifyOne = clasifyOne;
    }

    public HomeOne getHomeOne() {
        return homeOne;
    }

    public void setHomeOne(HomeOne homeOne) {
        this.homeOne = homeOne;
    }

    public HomeTwo getHomeTwo() {
        return homeTwo;
    }

    public void setHomeTwo(HomeTwo homeTwo) {
        this.homeTwo = homeTwo;
    }

    public HomeThree getHomeThree() {
        return homeThree;
    }

    public void setHomeThree(HomeThree homeThree) {
        this.homeThree = homeThree;
    }

    public HomeFour getHomeFour() {
        return homeFour;
    }

    public void setHomeFour(HomeFour homeFour) {
        this.homeFour = homeFour;
    }

    public GoodsBlock getGoodsBlock() {
        return goodsBlock;
    }

    public void setGoodsBlock(GoodsBlock goodsBlock) {
        this.goodsBlock = goodsBlock;
    }

    public BlockOffStoreItem getOffStoreItem() {
        return offStoreItem;
    }

    public void setOffStoreItem(BlockOffStoreItem offStoreItem) {
        this.offStoreItem = offStoreItem;
    }
}
