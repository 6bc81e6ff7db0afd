package com.lorvelia.decorationHelper.entity;

import java.util.List;

/**
 * Holds a row count kept as a string and a list of TestInfo items. With no annotations, name-based
 * mapping uses the keys allRows and info.
 */
public class TestEntity {

	private String allRows;

	private List<TestInfo> info;

	public String getAllRows() {
		return allRows;
	}

	public void setAllRows(String allRows) {
		this.allRows = allRows;
	}

	public List<TestInfo> getInfo() {
		return info;
	}

	public void setInfo(List<TestInfo> info) {
		this.info = info;
	}
}
