package com.lorvelia.decorationHelper.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A province of the bundled citys.txt list, with its cities.
 */
public class Province {
	@Expose
	private String id;
	@Expose
	private String provinceName;
	@Expose
	private List<City> citys;

	public String getId() {
		return id;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public List<City> getCitys() {
		return citys;
	}
}
