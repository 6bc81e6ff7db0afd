package com.lorvelia.decorationHelper;

/**
 * Pages a list: init() loads page 1 as a refresh, next() the page after the last one loaded until
 * setEnd(true).
 */
public class PageRequest {
	private LoadData loadData;
	private int page;
	private boolean end;

	public PageRequest(LoadData loadData) {
		this.loadData = loadData;
	}

	public void init() {
		page = 1;
		end = false;
		loadData.load(page, true);
	}

	public void next() {
		if (!end) {
			loadData.load(++page, false);
		}
	}

	public void setEnd(boolean end) {
		this.end = end;
	}

	public interface LoadData {
		void load(int page, boolean isRefresh);
	}
}
