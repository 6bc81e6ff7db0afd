package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The accepted answer of a question.
 */
public class AcceptData {
	@SerializedName("anid")
	@Expose
	public String anid;

	public String getAnid() {
		return anid;
	}
}
