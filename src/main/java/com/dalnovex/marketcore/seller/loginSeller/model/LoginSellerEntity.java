package com.dalnovex.marketcore.seller.loginSeller.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.login.model.LoginEntity;

/**
 * Seller login reply: code 0 brings the seller token and the buyer login of the same user.
 */
public class LoginSellerEntity extends BaseMsgEntity {
	@SerializedName("token")
	private String token;

	@SerializedName("user_info")
	private LoginEntity user_info;

	public String getToken() {
		return token;
	}

	public LoginEntity getUser_info() {
		return user_info;
	}

}
