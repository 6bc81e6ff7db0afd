package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope where "data" is a page of questions; null when the page is empty.
 */
public class QuestionResponsData {
	@SerializedName("status")
	@Expose
	public String status;
	@SerializedName("data")
	@Expose
	public List<Question> questionList;

	public List<Question> getQuestionList() {
		return questionList;
	}
}
