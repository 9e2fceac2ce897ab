/*
 * Gson model for the token-check reply. It maps the JSON fields login and user_info onto an int
 * and a LoginEntity, next to whatever BaseEntity already holds.
 */
package com.dalnovex.marketcore.seller.loginSeller.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.login.model.LoginEntity;

public class VerifSellerLoginEntity extends BaseEntity {
	@SerializedName("login")
	private int login;

	@SerializedName("user_info")
	private LoginEntity user_info;

	public int getLogin() {
		return login;
	}

	public void setLogin(int login) {
		this.login = login;
	}

	public LoginEntity getUser_info() {
		return user_info;
	}

	public void setUser_info(LoginEntity user_info) {
		this.user_info = user_info;
	}

}
