/*
 * Gson model for one answer comment: author name, content, post time and user id, each read from
 * the JSON key named in its @SerializedName. All four are kept as strings, including puttime, so
 * callers format or parse them themselves.
 */
package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerCommentData {

	@SerializedName("answer_username")
	@Expose
	private String answer_username;

	@SerializedName("content")
	@Expose
	private String content;

	@SerializedName("puttime")
	@Expose
	private String puttime;

	public String getAnswer_username() {
		return answer_username;
	}

	public void setAnswer_username(String answer_username) {
		this.answer_username = answer_username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPuttime() {
		return puttime;
	}

	public void setPuttime(String puttime) {
		this.puttime = puttime;
	}

	/**
	 * Declared after the accessors but mapped like the others; its position in the class does not
	 * affect Gson parsing.
	 */
	@SerializedName("uid")
	@Expose
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
