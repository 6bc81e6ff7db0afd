package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope of getconfig, where "data" holds one ConfigData.
 */
public class Config {
	@SerializedName("status")
	@Expose
	public String status;
	@SerializedName("data")
	@Expose
	public ConfigData configData;

	public String getStatus() {
		return status;
	}

	public ConfigData getConfigData() {
		return configData;
	}
}
