/*
 * Gson-mapped core goods record, nested as goods_info inside GoodsInfoModel. Each field is filled
 * from the JSON key named in its @SerializedName, and a key absent from the response leaves the
 * field at null, 0 or 0.0. Most counts and prices are kept as String, while stock_salenum and
 * goods_stockprice are numeric, so callers must parse the strings before doing arithmetic with
 * them.
 */
package com.dalnovex.marketcore.goodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

public class GoodsBaseInfo extends BaseEntity {
	@SerializedName("goods_commonid")
	private String goods_commonid;

	@SerializedName("mobile_body")
	private String mobile_body;

	/**
	 * Holds one SpecCurrItem per element of the goods_spec_curr array; null when the key is
	 * absent.
	 */
	@SerializedName("goods_spec_curr")
	private ArrayList<SpecCurrItem> goods_spec_curr;

	@SerializedName("stock_salenum")
	private int stock_salenum;

	/**
	 * Held as a double, whereas goods_price is a String; compare the two only after parsing.
	 */
	@SerializedName("goods_stockprice")
	private double goods_stockprice;
	/**
	 * 商品ID
	 */
	@SerializedName("goods_id")
	private String goods_id;

	/**
	 * 库存
	 */
	@SerializedName("goods_storage")
	private String goods_storage;

	/**
	 * 商品名称
	 */
	@SerializedName("goods_name")
	private String goods_name;

	/**
	 * 商品简介
	 */
	@SerializedName("goods_jingle")
	private String goods_jingle;

	/**
	 * 商品价格
	 */
	@SerializedName("goods_price")
	private String goods_price;

	/**
	 * 销量
	 */
	@SerializedName("goods_salenum")
	private String goods_salenum;


	public int getStock_salenum() {
		return stock_salenum;
	}

	public void setStock_salenum(int stock_salenum) {
		this.stock_salenum = stock_salenum;
	}

	public double getGoods_stockprice() {
		return goods_stockprice;
	}

	public void setGoods_stockprice(double goods_stockprice) {
		this.goods_stockprice = goods_stockprice;
	}

	public String getGoods_commonid() {
		return goods_commonid;
	}

	public void setGoods_commonid(String goods_commonid) {
		this.goods_commonid = goods_commonid;
	}

	public String getMobile_body() {
		return mobile_body;
	}

	public void setMobile_body(String mobile_body) {
		this.mobile_body = mobile_body;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this object.
	 */
	public ArrayList<SpecCurrItem> getGoods_spec_curr() {
		return goods_spec_curr;
	}

	public void setGoods_spec_curr(ArrayList<SpecCurrItem> goods_spec_curr) {
		this.goods_spec_curr = goods_spec_curr;
	}

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public void setGoods_storage(String goods_storage) {
        this.goods_storage = goods_storage;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_jingle() {
        return goods_jingle;
    }

    public void setGoods_jingle(String goods_jingle) {
        this.goods_jingle = goods_jingle;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public void setGoods_salenum(String goods_salenum) {
        this.goods_salenum = goods_salenum;
    }

	/**
	 * Non-static inner class, so code that builds one directly needs an enclosing instance, as in
	 * info.new SpecCurrItem().
	 */
	public class SpecCurrItem implements IEntity {
		/**
		 * Read as an int, so a non-numeric id in the JSON makes Gson fail the whole parse.
		 */
		@SerializedName("id")
		private int id;

		@SerializedName("name")
		private String name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
