package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a quote request: status 0 when the server refused it.
 */
public class SendZhuangxiuData {
	@SerializedName("status")
	@Expose
	public int status;

	public int getStatus() {
		return status;
	}
}
