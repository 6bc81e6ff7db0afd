/*
 * Checks CalendarUtil: the Monday-first month grid built from a Calendar on the first of a month,
 * and the splitting of almanac text into a list. month builds that Calendar and hands it to
 * getCalendarDates.
 */
package com.lorvelia.decorationHelper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvelia.decorationHelper.entity.CalendarDate;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CalendarUtilTest {

	private static List<CalendarDate> month(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time and other fields, so the Calendar holds only the date set
		// next; the month argument is zero-based, so 1 is February.
		calendar.clear();
		calendar.set(year, month, 1);
		return CalendarUtil.getCalendarDates(calendar);
	}

	@Test
	public void monthGridsRunMondayToSundayInSixRows() {
		// February 2015 starts on a Sunday: six days of January come first
		List<CalendarDate> february = month(2015, 1);
		assertEquals(42, february.size());
		assertEquals(26, february.get(0).getDay());
		assertEquals(0, february.get(0).getMonth());
		assertFalse(february.get(0).isCurrMonthDate());
		assertEquals("1", february.get(6).getDateStr());
		assertTrue(february.get(6).isCurrMonthDate());
		// Index 34 is the 6 leading days plus 28 February days, so it is the first March cell.
		assertFalse(february.get(34).isCurrMonthDate());

		// February 2010 starts on a Monday and ends on a Sunday: two weeks of March follow
		List<CalendarDate> february2010 = month(2010, 1);
		assertEquals(42, february2010.size());
		assertEquals(1, february2010.get(0).getDay());
		assertEquals(2, february2010.get(28).getMonth());
	}

	@Test
	public void almanacListsSplitOnSpaces() {
		assertEquals(Arrays.asList("修造", "动土"), CalendarUtil.getStringList("修造  动土"));
		assertNull(CalendarUtil.getStringList(""));
		assertNull(CalendarUtil.getStringList(null));
	}
}
