/*
 * Gson model of an evaluation response: a single goods_eval_list array whose elements are read
 * into GoodsEvalItem. Each item holds the reviewer name, avatar, content, score and add time. It
 * is the payload that GoodsEvalCallback forwards to onGoodsEvalInfo.
 */
package com.dalnovex.marketcore.goodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * 用户评论信息
 * 
 */
public class GoodsEvalInfo extends BaseEntity {
	/**
	 * Package-private, unlike the other model fields; null when the response lacks the key, so
	 * check it before iterating.
	 */
	@SerializedName("goods_eval_list")
	ArrayList<GoodsEvalItem> goods_eval_list;

	public ArrayList<GoodsEvalItem> getGoods_eval_list() {
		return goods_eval_list;
	}

	public void setGoods_eval_list(ArrayList<GoodsEvalItem> goods_eval_list) {
		this.goods_eval_list = goods_eval_list;
	}

	/**
	 * Non-static inner class, so direct construction needs an enclosing GoodsEvalInfo, e.g.
	 * info.new GoodsEvalItem().
	 */
	public class GoodsEvalItem extends BaseEntity {
		/**
		 * Kept as the server's string; nothing here parses it into a date.
		 */
		@SerializedName("geval_addtime_date")
		private String geval_addtime_date;

		@SerializedName("geval_content")
		private String geval_content;

		/**
		 * Read as an int, so a fractional or non-numeric score in the JSON fails parsing.
		 */
		@SerializedName("geval_scores")
		private int geval_scores;

		@SerializedName("geval_id")
		private String geval_id;

		@SerializedName("member_avatar")
		private String member_avatar;

		@SerializedName("geval_frommembername")
		private String geval_frommembername;

		public String getGeval_id() {
			return geval_id;
		}

		public void setGeval_id(String geval_id) {
			this.geval_id = geval_id;
		}

		public String getMember_avatar() {
			return member_avatar;
		}

		public void setMember_avatar(String member_avatar) {
			this.member_avatar = member_avatar;
		}

		public String getGeval_frommembername() {
			return geval_frommembername;
		}

		public void setGeval_frommembername(String geval_frommembername) {
			this.geval_frommembername = geval_frommembername;
		}

		public String getGeval_addtime_date() {
			return geval_addtime_date;
		}

		public void setGeval_addtime_date(String geval_addtime_date) {
			this.geval_addtime_date = geval_addtime_date;
		}

		public int getGeval_scores() {
			return geval_scores;
		}

		public void setGeval_scores(int geval_scores) {
			this.geval_scores = geval_scores;
		}

		public String getGeval_content() {
			return geval_content;
		}

		public void setGeval_content(String geval_content) {
			this.geval_content = geval_content;
		}

	}

}
