/*
 * Gson maps the JSON keys uid and username onto these fields; only the name has a getter.
 */
package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user who asked a question.
 */
public class QuestionUserData {
	@SerializedName("uid")
	@Expose
	public String uid;
	@SerializedName("username")
	@Expose
	public String username;

	public String getUsername() {
		return username;
	}
}
