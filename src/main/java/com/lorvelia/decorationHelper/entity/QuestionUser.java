package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a response whose "data" object maps to QuestionUserData, paired with a "tips"
 * message string.
 */
public class QuestionUser {

	@SerializedName("data")
	@Expose
	public QuestionUserData questionUserData;

	@SerializedName("tips")
	@Expose
	public String tips;

	public QuestionUserData getQuestionUserData() {
		return questionUserData;
	}

	public void setQuestionUserData(QuestionUserData questionUserData) {
		this.questionUserData = questionUserData;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

}
