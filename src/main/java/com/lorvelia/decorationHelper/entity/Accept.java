/*
 * Gson model for a response whose "data" object maps to AcceptData and "tips" to a string; with
 * @Expose, a Gson set to require it still reads both fields.
 */
package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Accept {
	@SerializedName("data")
	@Expose
	public AcceptData acceptData;
	@SerializedName("tips")
	@Expose
	public String tips;

	public AcceptData getAcceptData() {
		return acceptData;
	}

	public void setAcceptData(AcceptData acceptData) {
		this.acceptData = acceptData;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

}
