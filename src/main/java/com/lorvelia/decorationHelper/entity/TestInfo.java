package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.SerializedName;

public class TestInfo {

	@SerializedName("ask_id")
	private String askId;
	private String subject;

	public String getAskId() {
		return askId;
	}

	public void setAskId(String askId) {
		this.askId = askId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
