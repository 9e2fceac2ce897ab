/*
 * Gson root of the goods-detail response that GoodsDetailServiceImpl requests and
 * GoodsInfoCallback passes to onGoodsDetailInfo. It groups the GoodsBaseInfo record, spec lists,
 * HairInfo, MansongInfo, StoreInfo, goods_commend_list, OffStoreModel and an is_favorate flag.
 * Each part is null when its JSON key is missing. Fields declared between the methods are still
 * mapped, because field order does not matter to Gson.
 */
package com.dalnovex.marketcore.goodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.storeHomePage.model.OffStoreModel;

import java.util.ArrayList;

public class GoodsInfoModel extends BaseEntity {
	@SerializedName("goods_image")
	private String goods_image;

	@SerializedName("goods_info")
	private GoodsBaseInfo goods_info;

	@SerializedName("goods_hair_info")
	private HairInfo goods_hair_info;

	@SerializedName("goods_spec_list")
	private ArrayList<GoodsSpecItem> goods_spec_list;

	/**
	 * One entry per variant. Each SpecGoodsItem carries its own goods_id, an int goods_storage and
	 * a double goods_stockprice, unlike the String storage in GoodsBaseInfo.
	 */
	@SerializedName("spec_goods_list")
	private ArrayList<SpecGoodsItem> spec_goods_list;

	@SerializedName("mansong_info")
	private MansongInfo mansong_info;

	@SerializedName("store_info")
	private StoreInfo store_info;

	@SerializedName("goods_commend_list")
	private ArrayList<GoodsCommendItem> goods_commend_list;

	public ArrayList<SpecGoodsItem> getSpec_goods_list() {
		return spec_goods_list;
	}

	public void setSpec_goods_list(ArrayList<SpecGoodsItem> spec_goods_list) {
		this.spec_goods_list = spec_goods_list;
	}

	public HairInfo getGoods_hair_info() {
		return goods_hair_info;
	}

	public void setGoods_hair_info(HairInfo goods_hair_info) {
		this.goods_hair_info = goods_hair_info;
	}

	public ArrayList<GoodsSpecItem> getGoods_spec_list() {
		return goods_spec_list;
	}

	public void setGoods_spec_list(ArrayList<GoodsSpecItem> goods_spec_list) {
		this.goods_spec_list = goods_spec_list;
	}

	/**
	 * Defaults to false when the key is absent, so a missing flag reads the same as "not
	 * favourite".
	 */
	@SerializedName("is_favorate")
	private boolean is_favorate;

	public MansongInfo getMansong_info() {
		return mansong_info;
	}

	public void setMansong_info(MansongInfo mansong_info) {
		this.mansong_info = mansong_info;
	}

	public ArrayList<GoodsCommendItem> getGoods_commend_list() {
		return goods_commend_list;
	}

	public void setGoods_commend_list(
			ArrayList<GoodsCommendItem> goods_commend_list) {
		this.goods_commend_list = goods_commend_list;
	}

	public boolean is_favorate() {
		return is_favorate;
	}

	public void setIs_favorate(boolean is_favorate) {
		this.is_favorate = is_favorate;
	}

	/**
	 * Typed with OffStoreModel from the storeHomePage package, so changes to that model also
	 * change how this response is parsed.
	 */
	@SerializedName("offstores")
	private OffStoreModel offstores;

	public OffStoreModel getOffstores() {
		return offstores;
	}

	public void setOffstores(OffStoreModel offstores) {
		this.offstores = offstores;
	}

	public String getGoods_image() {
		return goods_image;
	}

	public void setGoods_image(String goods_image) {
		this.goods_image = goods_image;
	}

	public GoodsBaseInfo getGoods_info() {
		return goods_info;
	}

	public void setGoods_info(GoodsBaseInfo goods_info) {
		this.goods_info = goods_info;
	}

	public StoreInfo getStore_info() {
		return store_info;
	}

	public void setStore_info(StoreInfo store_info) {
		this.store_info = store_info;
	}
}
