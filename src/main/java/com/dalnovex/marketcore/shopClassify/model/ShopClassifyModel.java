/*
 * Whole response for a shop classification page: @SerializedName maps banner, adcollect, goods and
 * contact onto lists of BaseActionEntity, AdcollectItem and GoodsListItem and a single
 * ContactItem. Each part is independent, and a key missing from the JSON leaves its field null
 * rather than an empty list, so callers must check each part before use.
 */
package com.dalnovex.marketcore.shopClassify.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.List;

public class ShopClassifyModel extends BaseEntity {

    /**
     * Banner entries reuse BaseActionEntity instead of a class of their own.
     */
    @SerializedName("banner")
    private List<BaseActionEntity> banner;

    @SerializedName("adcollect")
    private List<AdcollectItem> adcollect;

    @SerializedName("goods")
    private List<GoodsListItem> goods;

    @SerializedName("contact")
    private ContactItem contact;


    public ContactItem getContact() {
        return contact;
    }

    public void setContact(ContactItem contact) {
        this.contact = contact;
    }

    public List<BaseActionEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<BaseActionEntity> banner) {
        this.banner = banner;
    }

    public List<AdcollectItem> getAdcollect() {
        return adcollect;
    }

    public void setAdcollect(List<AdcollectItem> adcollect) {
        this.adcollect = adcollect;
    }

    public List<GoodsListItem> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsListItem> goods) {
        this.goods = goods;
    }
}
