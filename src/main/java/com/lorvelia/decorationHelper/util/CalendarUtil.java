/*
 * Builds the cells of a Monday-first month grid and offers two small string helpers.
 * getCalendarDates reads the weekday of the Calendar's date and finds the month's last day by
 * moving the Calendar. It then walks the Calendar back and forward one day per cell, filling
 * previous-month days, the month itself and next-month days.
 */
package com.lorvelia.decorationHelper.util;

import com.lorvelia.decorationHelper.entity.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历工具类
 */
public class CalendarUtil {

    /**
     * Returns null, not an empty list, for null or "" input. Splitting on one space leaves empty
     * pieces where spaces repeat, so "a  b" gives "a", "", "b" and the blank piece is dropped;
     * kept tokens are added untrimmed.
     */
    public static List<String> getStringList(String str) {
        List<String> list = null;
        if (str != null && !str.equals("")) {
            list = new ArrayList<>();
            String[] strs = str.split(" ");
            for (String s : strs) {
                if (!s.trim().equals("")) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    public static String dateFormat(Calendar calendar, String pattern) {
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        String str = dateFormat.format(date);
        return str;
    }



    /**
     * The Calendar must be on the first of the month, because both the start weekday and the
     * month-end step read its current date. It is moved, not copied, and ends one day past the
     * final cell.
     */
    public static List<CalendarDate> getCalendarDates(Calendar calendar) {
        List<CalendarDate> calendarDates = new ArrayList<>();
        int preDays = 0;
        int nextDays = 0;
        int firstDayOfWeekIndex = calendar.get(Calendar.DAY_OF_WEEK);//获取日期的星期索引,1~7分别代表星期日~星期六
        // Weeks start on Monday: Sunday (index 1) needs six leading days, Monday (2) none,
        // Wednesday (4) two.
        if (firstDayOfWeekIndex == 1) {
            preDays = 6;
        } else {
            preDays = firstDayOfWeekIndex - 2;
        }
        calendar.add(Calendar.MONTH, 1);//先加一个月再减一天，得到本月最后一天
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int currMonthDays = calendar.get(Calendar.DAY_OF_MONTH);
        int lastDayOfWeekIndex = calendar.get(Calendar.DAY_OF_WEEK);//获取日期的星期索引,1~7分别代表星期日~星期六
        // A Saturday end (7) gives 1 trailing day and a Sunday end (1) a full 7. The extra 7 below
        // makes every 28–31 day month total 42 cells; e.g. 28 days starting Monday has 0 lead and
        // 7 trail, so trail becomes 14 and 0+28+14=42.
        if (lastDayOfWeekIndex >= 1) {
            nextDays = 8 - lastDayOfWeekIndex;
        }
        if (preDays + nextDays <= 7) {
            nextDays += 7;
        }
        // Last day plus one is the first of next month; minus a month is the first of this month;
        // stepping back preDays reaches the first grid cell.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);//返回调用此方法时的月份
        calendar.add(Calendar.DAY_OF_MONTH, 0 - preDays);//往前返回calendar指针
        for (int i = 0; i < preDays; i++) {
            CalendarDate date = new CalendarDate();
            date.setCurrMonthDate(false);
            date.setYear(calendar.get(Calendar.YEAR));
            // Stored as Calendar.MONTH, so January is 0.
            date.setMonth(calendar.get(Calendar.MONTH));
            date.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            date.setDateStr(date.getDay() + "");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendarDates.add(date);
        }
        for (int i = 0; i < currMonthDays; i++) {
            CalendarDate date = new CalendarDate();
            date.setCurrMonthDate(true);
            date.setYear(calendar.get(Calendar.YEAR));
            date.setMonth(calendar.get(Calendar.MONTH));
            date.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            date.setDateStr(date.getDay() + "");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendarDates.add(date);
        }
        for (int i = 0; i < nextDays; i++) {
            CalendarDate date = new CalendarDate();
            date.setCurrMonthDate(false);
            date.setYear(calendar.get(Calendar.YEAR));
            date.setMonth(calendar.get(Calendar.MONTH));
            date.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            date.setDateStr(date.getDay() + "");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendarDates.add(date);
        }
        return calendarDates;
    }
}
