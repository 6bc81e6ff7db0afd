package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope where "data" is a page of searched questions; null when the page is empty.
 */
public class AboutQuestionResponseData {
	@SerializedName("status")
	@Expose
	public String status;
	@SerializedName("data")
	@Expose
	public List<AboutQuestion> aboutQuestionList;

	public List<AboutQuestion> getAboutQuestionList() {
		return aboutQuestionList;
	}
}
