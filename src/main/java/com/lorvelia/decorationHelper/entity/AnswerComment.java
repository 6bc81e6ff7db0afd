package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope where "data" is a page of an answer's comments; null when the page is empty.
 */
public class AnswerComment {
	@SerializedName("status")
	@Expose
	public String status;
	@SerializedName("data")
	@Expose
	public List<AnswerCommentData> answerCommentDatas;

	public List<AnswerCommentData> getAnswerCommentDatas() {
		return answerCommentDatas;
	}
}
