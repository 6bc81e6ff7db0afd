package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a response whose "data" key holds a JSON array parsed into a list of AnserData,
 * alongside a "tips" string.
 */
public class Anser {

	@SerializedName("data")
	@Expose
	public List<AnserData> anserData;

	@SerializedName("tips")
	@Expose
	public String tips;

	public List<AnserData> getAnserData() {
		return anserData;
	}

	public void setAnserData(List<AnserData> anserData) {
		this.anserData = anserData;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

}
