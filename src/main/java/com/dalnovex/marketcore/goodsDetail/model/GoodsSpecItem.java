package com.dalnovex.marketcore.goodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One spec of the goods, such as its colour, with the values it can take.
 */
public class GoodsSpecItem implements IEntity {
	@SerializedName("name")
	private String name;

	@SerializedName("childs")
	private ArrayList<SpecChilds> childs;

	public String getName() {
		return name;
	}

	public ArrayList<SpecChilds> getChilds() {
		return childs;
	}

	/**
	 * One value of the spec; its id is a part of a spec goods' type_key.
	 */
	public static class SpecChilds implements IEntity {
		@SerializedName("id")
		private int id;

		@SerializedName("name")
		private String name;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
