package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 问答详情: the question, its answers, the accepted answer (data null until one is accepted) and
 * the asker, as answer_ask gives them.
 */
public class QuestionDetailResponseData {
	@SerializedName("status")
	@Expose
	public String status;
	@SerializedName("ask")
	@Expose
	public Ask ask;
	@SerializedName("answer")
	@Expose
	public Anser anser;
	@SerializedName("accept")
	@Expose
	public Accept accept;
	@SerializedName("user")
	@Expose
	public QuestionUser questionUser;

	public Ask getAsk() {
		return ask;
	}

	public Anser getAnser() {
		return anser;
	}

	public Accept getAccept() {
		return accept;
	}

	public QuestionUser getQuestionUser() {
		return questionUser;
	}
}
