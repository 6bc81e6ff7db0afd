/*
 * Plain model for a question as shown in lists. It carries ids, subject, answer count, dates,
 * status, location and the asker's name and photo url. It implements Serializable with no declared
 * serialVersionUID, so Java computes one from the class structure, and adding or removing fields
 * changes it. No field has @SerializedName, so any mapping by name uses the field names exactly as
 * written, such as answner_nums. AboutQuestion extends it with answer content.
 */
package com.lorvelia.decorationHelper.entity;

import java.io.Serializable;

public class Question implements Serializable {

	private String ask_id;
	private String subject;
	/**
	 * Kept as a string, so callers parse the count themselves.
	 */
	private String answner_nums;
	private String putdate;
	/**
	 * Stored as an uninterpreted string; nothing here checks its values.
	 */
	private String status;
	private String askuid;
	private String cityid;
	private String headphotourl;
	private String ask_username;
	private String city;
	private String province;
	private String lastanswerdate;
	/**
	 * Holds the answerer's name alongside ask_username, the asker's name.
	 */
	private String answer_username;

	public String getAsk_id() {
		return ask_id;
	}

	public void setAsk_id(String ask_id) {
		this.ask_id = ask_id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAnswner_nums() {
		return answner_nums;
	}

	public void setAnswner_nums(String answner_nums) {
		this.answner_nums = answner_nums;
	}

	public String getPutdate() {
		return putdate;
	}

	public void setPutdate(String putdate) {
		this.putdate = putdate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAskuid() {
		return askuid;
	}

	public void setAskuid(String askuid) {
		this.askuid = askuid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getHeadphotourl() {
		return headphotourl;
	}

	public void setHeadphotourl(String headphotourl) {
		this.headphotourl = headphotourl;
	}

	public String getAsk_username() {
		return ask_username;
	}

	public void setAsk_username(String ask_username) {
		this.ask_username = ask_username;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getLastanswerdate() {
		return lastanswerdate;
	}

	public void setLastanswerdate(String lastanswerdate) {
		this.lastanswerdate = lastanswerdate;
	}

	public String getAnswer_username() {
		return answer_username;
	}

	public void setAnswer_username(String answer_username) {
		this.answer_username = answer_username;
	}

}
