package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding one string read from the "yz_num" key of a config response.
 */
public class ConfigData {
	@SerializedName("yz_num")
	@Expose
	private String yz_num;

	public String getYz_num() {
		return yz_num;
	}

	public void setYz_num(String yz_num) {
		this.yz_num = yz_num;
	}

}
