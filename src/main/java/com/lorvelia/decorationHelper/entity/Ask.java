package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a response whose "data" object maps to AskData and "tips" to a plain string.
 */
public class Ask {
	@SerializedName("data")
	@Expose
	public AskData askData;
	@SerializedName("tips")
	@Expose
	public String tips;

	public AskData getAskData() {
		return askData;
	}

	public void setAskData(AskData askData) {
		this.askData = askData;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
}
