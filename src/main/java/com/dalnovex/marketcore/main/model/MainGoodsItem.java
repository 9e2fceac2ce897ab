/*
 * Gson model for a goods block with two nested "data" levels. The outer "data" object holds a
 * second object, whose own "data" key is the list of goods entries carrying grades and price.
 */
package com.dalnovex.marketcore.main.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class MainGoodsItem extends BaseEntity {

	@SerializedName("data")
	private MainGoodsItemData data ;

	public MainGoodsItemData getData() {
		return data;
	}

	public void setData(MainGoodsItemData data) {
		this.data = data;
	}
	
	
	
	/**
	 * Non-static inner class, so creating one in code needs an enclosing MainGoodsItem instance.
	 */
	public class MainGoodsItemData extends BaseEntity{
		
		@SerializedName("data")
		private ArrayList<MainGoodsInitItemData> data ;

		public ArrayList<MainGoodsInitItemData> getData() {
			return data;
		}

		public void setData(ArrayList<MainGoodsInitItemData> data) {
			this.data = data;
		}
	}
	
	
	
	public class MainGoodsInitItemData extends BaseActionEntity{
		
		/**
		 * A missing "grades" or "price" key leaves the field at 0.0.
		 */
		@SerializedName("grades")
		private double grades ;
		
		@SerializedName("price")
		private double price ;

		public double getGrades() {
			return grades;
		}

		public void setGrades(double grades) {
			this.grades = grades;
		}

		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
		}
		
		
		
	}
	
}
