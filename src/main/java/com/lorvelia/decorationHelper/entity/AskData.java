/*
 * Gson model for one question record, with 18 fields read from the JSON keys named in their
 * @SerializedName annotations. Every field is a public String with a getter and setter, so code
 * may use either the field or the accessor. Numeric-looking values such as reward, cityid and
 * answner_nums stay strings and must be parsed by callers. The annotations fix the JSON keys, so
 * Java field names can change without breaking parsing, but the key strings themselves must match
 * the server exactly.
 */
package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AskData {

	@SerializedName("ask_id")
	@Expose
	public String ask_id;

	@SerializedName("name")
	@Expose
	public String name;

	@SerializedName("putdate")
	@Expose
	public String putdate;

	@SerializedName("resolveddate")
	@Expose
	public String resolveddate;

	@SerializedName("subject")
	@Expose
	public String subject;

	@SerializedName("lastanswerdate")
	@Expose
	public String lastanswerdate;

	@SerializedName("direction")
	@Expose
	public String direction;

	@SerializedName("filename")
	@Expose
	public String filename;

	@SerializedName("reward")
	@Expose
	public String reward;

	@SerializedName("add_direction1")
	@Expose
	public String add_direction1;

	/**
	 * The key keeps the spelling answner_nums, and the getter and setter use it too.
	 */
	@SerializedName("answner_nums")
	@Expose
	public String answner_nums;

	@SerializedName("city")
	@Expose
	public String city;

	@SerializedName("province")
	@Expose
	public String province;

	@SerializedName("isaddreward")
	@Expose
	public String isaddreward;

	@SerializedName("cityid")
	@Expose
	public String cityid;

	@SerializedName("add_direction2")
	@Expose
	public String add_direction2;

	/**
	 * Accessors are interleaved with field declarations; the order has no effect on Gson mapping.
	 */
	public String getPutdate() {
		return putdate;
	}

	public void setPutdate(String putdate) {
		this.putdate = putdate;
	}

	/**
	 * Declared midway through the accessors but parsed under "uid" like the rest.
	 */
	@SerializedName("uid")
	@Expose
	public String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAsk_id() {
		return ask_id;
	}

	public void setAsk_id(String ask_id) {
		this.ask_id = ask_id;
	}

	public String getResolveddate() {
		return resolveddate;
	}

	public void setResolveddate(String resolveddate) {
		this.resolveddate = resolveddate;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public String getAdd_direction1() {
		return add_direction1;
	}

	public void setAdd_direction1(String add_direction1) {
		this.add_direction1 = add_direction1;
	}

	public String getAdd_direction2() {
		return add_direction2;
	}

	public void setAdd_direction2(String add_direction2) {
		this.add_direction2 = add_direction2;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getAnswner_nums() {
		return answner_nums;
	}

	public void setAnswner_nums(String answner_nums) {
		this.answner_nums = answner_nums;
	}

	public String getIsaddreward() {
		return isaddreward;
	}

	public void setIsaddreward(String isaddreward) {
		this.isaddreward = isaddreward;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	/**
	 * Declared last, after its accessors; Gson still fills it from "enddate".
	 */
	@SerializedName("enddate")
	@Expose
	public String enddate;

}
