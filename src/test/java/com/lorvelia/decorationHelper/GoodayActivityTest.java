/*
 * Checks the almanac screen against the huangli database: the texts for a chosen day, the yellow
 * mark on good days, the 宜 and 忌 grids, and the month buttons. Expected values are read from the
 * table row for each date, so the test follows the data rather than fixed strings. shownMonthGrid
 * finds the page showing a given month among the pager's children. row gives the columns in a
 * fixed order that the assertions index into.
 */
package com.lorvelia.decorationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelia.decorationHelper.db.CalendarDBHelper;
import com.lorvelia.decorationHelper.entity.CalendarDate;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class GoodayActivityTest extends AppTestBase {
	private GoodayActivity activity = Robolectric.buildActivity(GoodayActivity.class).setup().get();

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the database under CalendarDBHelper.DATABASE_PATH read-only on each call. It returns
	 * PZBJ, Yi, Ji, NongLi and GoodDay as indexes 0 to 4, and fails if the date has no row.
	 */
	private String[] row(String date) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(CalendarDBHelper.DATABASE_PATH + "/huangli.db", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("select PZBJ, Yi, Ji, NongLi, GoodDay from huangli where _DATE = ?", new String[] { date });
		assertTrue(cursor.moveToNext());
		String[] row = { cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4) };
		cursor.close();
		db.close();
		return row;
	}

	/**
	 * The day grid of the month shown, counted from 0 for January.
	 */
	private GridView shownMonthGrid(int month) {
		// The pager keeps several month pages as children. Each page is identified by the month of
		// item 15 of its grid, and the test relies on that position falling inside the page's own
		// month.
		ViewGroup pager = (ViewGroup) activity.findViewById(R.id.calendar_view_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView grid = (GridView) pager.getChildAt(i).findViewById(R.id.calendar_grid_view);
			if (((CalendarDate) grid.getAdapter().getItem(15)).getMonth() == month) {
				return grid;
			}
		}
		throw new AssertionError("month " + month + " not shown");
	}

	@Test
	public void showsTheChosenDayFromTheAlmanac() {
		// the pages end with December 2020
		assertEquals("2020年12月", text(R.id.txt_curr_month));
		assertEquals("2020年12月1日", text(R.id.txt_curr_day));
		assertEquals(row("2020-12-01")[3], text(R.id.txt_curr_day_nl));
		assertEquals(row("2020-12-01")[0], text(R.id.txt_curr_day_pzbj));

		GridView grid = shownMonthGrid(11);
		boolean sawGood = false, sawBad = false;
		for (int position = 0; position < grid.getCount(); position++) {
			CalendarDate date = (CalendarDate) grid.getAdapter().getItem(position);
			// Day 1 is already shown on opening, as checked above, so only the other December days
			// are looked at; days from neighbouring months are left out.
			if (!date.isCurrMonthDate() || date.getDay() == 1) {
				continue;
			}
			String[] row = row(String.format("2020-12-%02d", date.getDay()));
			// A GoodDay of "宜" means the day number must be drawn in yellow and good_day must be
			// visible; any other value means neither.
			boolean good = row[4].equals("宜");
			View cell = grid.getAdapter().getView(position, null, grid);
			int yellow = activity.getResources().getColor(R.color.yellow);
			assertEquals(good, ((TextView) cell.findViewById(R.id.txt_day_num)).getCurrentTextColor() == yellow);
			// The color is checked for every day, but only the first good day and the first bad
			// day are clicked.
			if (good ? sawGood : sawBad) {
				continue;
			}
			grid.performItemClick(cell, position, position);
			assertEquals("2020年12月" + date.getDay() + "日", text(R.id.txt_curr_day));
			assertEquals(row[3], text(R.id.txt_curr_day_nl));
			// Each grid holds one entry per space-separated word of its column, so three words
			// give three entries.
			assertEquals(row[1].split(" ").length, ((GridView) activity.findViewById(R.id.yi_grid_view)).getAdapter().getCount());
			assertEquals(row[2].split(" ").length, ((GridView) activity.findViewById(R.id.ji_grid_view)).getAdapter().getCount());
			assertEquals(good ? View.VISIBLE : View.GONE, activity.findViewById(R.id.good_day).getVisibility());
			sawGood |= good;
			sawBad |= !good;
		}
		// Fails unless December 2020 has both a good day and a bad day.
		assertTrue(sawGood && sawBad);
	}

	@Test
	public void everyYiAndJiEntryShows() {
		// 2018-06-21 has 27 宜 entries
		((ViewPager) activity.findViewById(R.id.calendar_view_pager)).setCurrentItem(101, false);
		// Page 101 must be June 2018, and this lookup fails if that month is not among the pages.
		GridView month = shownMonthGrid(5);
		for (int position = 0; position < month.getCount(); position++) {
			CalendarDate date = (CalendarDate) month.getAdapter().getItem(position);
			if (date.isCurrMonthDate() && date.getDay() == 21) {
				month.performItemClick(null, position, position);
			}
		}
		assertEquals("2018年6月21日", text(R.id.txt_curr_day));
		// Idling for one second lets the grids lay out before their children are counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for (int id : new int[] { R.id.yi_grid_view, R.id.ji_grid_view }) {
			GridView grid = (GridView) activity.findViewById(id);
			// Every entry must have a laid-out child, and the last child must end within the
			// grid's height, so no entry is left out or cut off.
			assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
			assertTrue(grid.getChildAt(grid.getChildCount() - 1).getBottom() <= grid.getHeight());
		}
		assertEquals(27, ((GridView) activity.findViewById(R.id.yi_grid_view)).getChildCount());
	}

	@Test
	public void monthButtonsStopAtTheEnds() {
		// Next on the last month leaves it unchanged; previous moves to November and selects its
		// first day.
		activity.findViewById(R.id.btn_next_month).performClick();
		assertEquals("2020年12月", text(R.id.txt_curr_month));
		activity.findViewById(R.id.btn_pre_month).performClick();
		assertEquals("2020年11月", text(R.id.txt_curr_month));
		assertEquals("2020年11月1日", text(R.id.txt_curr_day));
	}
}
