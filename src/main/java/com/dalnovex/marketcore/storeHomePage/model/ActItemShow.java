/*
 * Holds one store-page activity entry. The type value picks which of the three activity models
 * applies, and only that model is expected to be set. Nothing links type to the populated field,
 * so a caller sets both to match.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.dalnovex.marketcore.entity.common.IEntity;

public class ActItemShow implements IEntity {


    public ActItemXianShi getActItemXianShi() {
        return actItemXianShi;
    }

    public void setActItemXianShi(ActItemXianShi actItemXianShi) {
        this.actItemXianShi = actItemXianShi;
    }

    public ActItemLottery getActItemLottery() {
        return actItemLottery;
    }

    public void setActItemLottery(ActItemLottery actItemLottery) {
        this.actItemLottery = actItemLottery;
    }

    public ActItemMansong getActItemMansong() {
        return actItemMansong;
    }

    public void setActItemMansong(ActItemMansong actItemMansong) {
        this.actItemMansong = actItemMansong;
    }

    public static final int TYPE_XIANSHI = 0;
    public static final int TYPE_LOTTERY = 1;
    public static final int TYPE_MANSONG = 2;

    /**
     * If setType is never called, type stays at 0, which equals TYPE_XIANSHI.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private ActItemXianShi actItemXianShi;
    private ActItemLottery actItemLottery;
    private ActItemMansong actItemMansong;


}
