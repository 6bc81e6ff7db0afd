/*
 * Copies a bundled SQLite database from a raw resource into the app's data directory the first
 * time it is needed, opens it, and answers day lookups from its huangli table. All methods share
 * one static database handle. Each query method opens the database lazily when that handle is
 * still null. getGoodDaysInMonth returns day-of-month numbers for rows flagged 宜 in a one-month
 * window. getDayInfo copies the row for a single day into a CalendarDate.
 */
package com.lorvelia.decorationHelper.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.entity.CalendarDate;
import com.lorvelia.decorationHelper.util.CalendarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarDBHelper {

	public static final String PACKAGE_NAME = "com.lorvelia.decorationHelper";
	public static final String DATABASE_FILENAME = "huangli.db";
	/**
	 * Environment.getDataDirectory() is normally "/data", which gives
	 * "/data/data/com.lorvelia.decorationHelper".
	 */
	public static final String DATABASE_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;

	/**
	 * Shared handle set by openDatabase; after the first successful open, both query methods reuse
	 * it instead of reopening.
	 */
	private static SQLiteDatabase database;

	/**
	 * Returns null if any step throws, because the exception is only printed here.
	 */
	public static SQLiteDatabase openDatabase(Context context) {

		SQLiteDatabase mSqLiteDatabase = null;
		try {
			String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
			File dir = new File(DATABASE_PATH);
			// mkdir creates only the last path level, so the parent directory must already exist.
			if (!dir.exists())
				dir.mkdir();
			// The copy runs only when the file is absent; an existing file is reused as it is, so
			// a changed raw resource does not replace an earlier copy.
			if (!(new File(databaseFilename)).exists()) {

				InputStream is = context.getResources().openRawResource(
						R.raw.huangli);
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				// Copies in 8192-byte chunks until read returns -1 at end of stream.
				byte[] buffer = new byte[8192];
				int count = 0;
				boolean copied = false;
				try {
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
					copied = true;
				} finally {
					fos.close();
					is.close();
					// a partial copy would otherwise be taken for the whole database next time
					if (!copied)
						new File(databaseFilename).delete();
				}
			}
			// A null cursor factory makes SQLite use its default cursor.
			database = SQLiteDatabase.openOrCreateDatabase(databaseFilename,
					null);
			mSqLiteDatabase = database;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mSqLiteDatabase;
	}

	/**
	 * Mutates the caller's calendar. For a calendar in month M, endDate is day 1 of M and
	 * startDate is day 1 of M-1, so the result covers the month before the calendar's month. The
	 * string comparisons work because zero-padded yyyy-MM-dd sorts lexically in date order.
	 */
	public static List<String> getGoodDaysInMonth(Calendar calendar,
			Context context) {
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		String endDate = CalendarUtil.dateFormat(calendar, "yyyy-MM-dd");

		calendar.add(Calendar.MONTH, -1);

		String startDate = CalendarUtil.dateFormat(calendar, "yyyy-MM-dd");
		List<String> goodDays = new ArrayList<String>();
		String sql = "select * from huangli where _DATE>='" + startDate
				+ "' and  _DATE<'" + endDate + "' and GoodDay = '宜' ";
		if (database == null)
			database = CalendarDBHelper.openDatabase(context);
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 0 holds the yyyy-MM-dd date; taking part [2] and parsing it drops the
				// leading zero, so "05" is added as "5".
				String date = cursor.getString(0);
				date = date.split("-")[2];
				goodDays.add(Integer.parseInt(date) + "");
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		return goodDays;

	}

	/**
	 * Returns null when no row matches the date. Calendar.set reads the month as zero-based, so
	 * getMonth() is taken in that form.
	 */
	public static CalendarDate getDayInfo(CalendarDate calendarDate, Context context) {

		Calendar instance = Calendar.getInstance();

		instance.set(calendarDate.getYear(), calendarDate.getMonth(),
				calendarDate.getDay());

		String dateFormat = CalendarUtil.dateFormat(instance, "yyyy-MM-dd");

		CalendarDate dayInfo = null;
		String sql = "select * from huangli where _DATE='" + dateFormat + "'";

		if (database == null)
			database = CalendarDBHelper.openDatabase(context);

		Cursor cursor = database.rawQuery(sql, null);

		// Only the first matching row is read.
		if (cursor != null && cursor.moveToNext()) {
			dayInfo = new CalendarDate();
			
			// Columns are read by position 1 to 5, so this depends on the huangli table's column
			// order.
			String pzbj = cursor.getString(1);
			String yi = cursor.getString(2);
			String ji = cursor.getString(3);
			String nl = cursor.getString(4);
			String goodDay = cursor.getString(5);

			dayInfo.setPzbj(pzbj);
			dayInfo.setYi(yi);
			dayInfo.setJi(ji);
			dayInfo.setNl(nl);
			dayInfo.setGoodDay(goodDay);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}

		return dayInfo;
	}
}
