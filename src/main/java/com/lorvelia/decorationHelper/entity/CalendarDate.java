package com.lorvelia.decorationHelper.entity;

/**
 * One day of the almanac: the grid fields (month counted from 0, as Calendar.MONTH) and the
 * huangli row read for it.
 */
public class CalendarDate {
	private int year;
	private int month;
	private int day;
	private String dateStr;
	private boolean currMonthDate;
	private String nl;
	private String pzbj;
	private String yi;
	private String ji;
	private String goodDay;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public boolean isCurrMonthDate() {
		return currMonthDate;
	}

	public void setCurrMonthDate(boolean currMonthDate) {
		this.currMonthDate = currMonthDate;
	}

	public String getNl() {
		return nl;
	}

	public void setNl(String nl) {
		this.nl = nl;
	}

	public String getPzbj() {
		return pzbj;
	}

	public void setPzbj(String pzbj) {
		this.pzbj = pzbj;
	}

	public String getYi() {
		return yi;
	}

	public void setYi(String yi) {
		this.yi = yi;
	}

	public String getJi() {
		return ji;
	}

	public void setJi(String ji) {
		this.ji = ji;
	}

	public String getGoodDay() {
		return goodDay;
	}

	public void setGoodDay(String goodDay) {
		this.goodDay = goodDay;
	}
}
