package com.lorvelia.decorationHelper.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 日历翻页控件: the month pages of the almanac.
 */
public class CalendarViewPager extends ViewPager {

	public CalendarViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
