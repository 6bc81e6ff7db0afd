package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a QQ or Sina login: tips "1" with the app's uid in "loginuid".
 */
public class LoginData {
	@SerializedName("status")
	@Expose
	public String status;
	@SerializedName("tips")
	@Expose
	public String tips;
	@SerializedName("loginuid")
	@Expose
	public LoginUid loginuid;

	public String getStatus() {
		return status;
	}

	public String getTips() {
		return tips;
	}

	public LoginUid getLoginuid() {
		return loginuid;
	}

	public static class LoginUid {
		@SerializedName("uid")
		@Expose
		public String uid;

		public String getUid() {
			return uid;
		}
	}
}
