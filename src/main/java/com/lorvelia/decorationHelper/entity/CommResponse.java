package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to accepting an answer or adding a comment: tips "1" on success, else an error text.
 */
public class CommResponse {
	@SerializedName("status")
	@Expose
	public String status;
	@SerializedName("tips")
	@Expose
	public String tips;
	@SerializedName("error")
	@Expose
	public String error;

	public String getTips() {
		return tips;
	}

	public String getError() {
		return error;
	}
}
