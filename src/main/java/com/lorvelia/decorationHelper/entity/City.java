package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;

/**
 * A city of the bundled citys.txt list.
 */
public class City {
	@Expose
	private String id;
	@Expose
	private String cityname;

	public String getId() {
		return id;
	}

	public String getCityname() {
		return cityname;
	}
}
