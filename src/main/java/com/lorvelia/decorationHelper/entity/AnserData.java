package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer to a question.
 */
public class AnserData {
	@SerializedName("anid")
	@Expose
	public String anid;
	@SerializedName("uid")
	@Expose
	public String uid;
	@SerializedName("username")
	@Expose
	public String username;
	@SerializedName("content")
	@Expose
	public String content;
	@SerializedName("puttime")
	@Expose
	public String puttime;

	public String getAnid() {
		return anid;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getContent() {
		return content;
	}

	public String getPuttime() {
		return puttime;
	}
}
