/*
 * Shows a month-by-month calendar pager whose pages count months from January 2010, with a header
 * for the selected date and two grids filled from the day's getYi() and getJi() lists. When a page
 * is selected, its first day goes to the same date listener that CalendarPagerAdapter is given.
 * That listener loads the day's record from CalendarDBHelper and refreshes the header texts, both
 * grids and the good_day marker. The previous and next buttons step the pager one month within its
 * bounds.
 */
package com.lorvelia.decorationHelper;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.decorationHelper.adapter.CalendarDayAdapter;
import com.lorvelia.decorationHelper.adapter.CalendarJiGirdAdapter;
import com.lorvelia.decorationHelper.adapter.CalendarPagerAdapter;
import com.lorvelia.decorationHelper.adapter.CalendarYiGirdAdapter;
import com.lorvelia.decorationHelper.db.CalendarDBHelper;
import com.lorvelia.decorationHelper.entity.CalendarDate;
import com.lorvelia.decorationHelper.util.CalendarUtil;
import com.lorvelia.decorationHelper.view.CalendarViewPager;

import java.util.Calendar;
import java.util.List;

public class GoodayActivity extends TBaseActivity implements View.OnClickListener {

	private TextView txtCurrDay, txtCurrDayNl, txtCurrDayPzbj, txtCurrMonth;
	private ImageView btnPre, btnNext;
	private GridView yiGridView, jiGridView;

	private CalendarViewPager calendarViewPager;
	private CalendarPagerAdapter calendarAdapter;
	private List<String> yiStrs, jiStrs;
	private CalendarYiGirdAdapter yiGirdAdapter;
	private CalendarJiGirdAdapter jiGirdAdapter;

	/**
	 * CalendarDate months are zero-based like Calendar.MONTH, so 1 is added for display; the
	 * good_day view is shown only when getGoodDay() equals "宜".
	 */
	private CalendarPagerAdapter.OnDateChangedListener onDateChangedListener = new CalendarPagerAdapter.OnDateChangedListener() {

		@Override
		public void dataChange(CalendarDate currDate) {
			CalendarDate calendarDate = CalendarDBHelper.getDayInfo(currDate,
					context);
			txtCurrDay.setText(currDate.getYear() + "年"
					+ (currDate.getMonth() + 1) + "月" + currDate.getDay() + "日");
			txtCurrDayNl.setText(calendarDate.getNl());
			txtCurrDayPzbj.setText(calendarDate.getPzbj());

			yiStrs = CalendarUtil.getStringList(calendarDate.getYi());
			jiStrs = CalendarUtil.getStringList(calendarDate.getJi());
			yiGirdAdapter.setYiStrs(yiStrs);
			yiGirdAdapter.notifyDataSetChanged();
			jiGirdAdapter.setJiStrs(jiStrs);
			jiGirdAdapter.notifyDataSetChanged();
			if(calendarDate.getGoodDay()!=null&&calendarDate.getGoodDay().equals("宜")){
				findView(R.id.good_day).setVisibility(View.VISIBLE);
			}else {
				findView(R.id.good_day).setVisibility(View.GONE);
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gooday);
		initview();
		initdata();
	}

	@Override
	public void initview() {

		btnPre = (ImageView) findView(R.id.btn_pre_month);
		btnNext = (ImageView) findView(R.id.btn_next_month);

		txtCurrDay = (TextView) findView(R.id.txt_curr_day);
		txtCurrMonth = (TextView) findView(R.id.txt_curr_month);
		txtCurrDayNl = (TextView) findView(R.id.txt_curr_day_nl);
		txtCurrDayPzbj = (TextView) findView(R.id.txt_curr_day_pzbj);
		yiGridView = (GridView) findView(R.id.yi_grid_view);
		jiGridView = (GridView) findView(R.id.ji_grid_view);
		btnNext.setOnClickListener(this);
		btnPre.setOnClickListener(this);
		calendarViewPager = (CalendarViewPager) findView(R.id.calendar_view_pager);
	}

	@Override
	public void initdata() {
		actionBar.setTitle(context.getResources().getString(R.string.gooday));
		// yiStrs and jiStrs are still null here; the grids get real lists on the first date
		// change.
		yiGirdAdapter = new CalendarYiGirdAdapter(context, yiStrs);
		yiGridView.setAdapter(yiGirdAdapter);
		jiGirdAdapter = new CalendarJiGirdAdapter(context, jiStrs);
		jiGridView.setAdapter(jiGirdAdapter);
		calendarAdapter = new CalendarPagerAdapter(context);
		calendarViewPager.setAdapter(calendarAdapter);
		calendarAdapter.setOnDateChangedListener(onDateChangedListener);
		calendarViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Remembers the last selected page so onPageScrollStateChanged can find that page's
			// day adapter.
			private int position;
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// pages are months counted from January 2010
				Calendar indexCal=Calendar.getInstance();
				indexCal.set(2010,Calendar.JANUARY,1);
				// For example, position 14 is January 2010 plus 14 months, which is March 2011,
				// shown as 2011年3月.
				indexCal.add(Calendar.MONTH,position);
				CalendarDate firstDay=new CalendarDate();
				firstDay.setYear(indexCal.get(Calendar.YEAR));
				firstDay.setMonth(indexCal.get(Calendar.MONTH));
				firstDay.setDay(1);
				onDateChangedListener.dataChange(firstDay);
				txtCurrMonth.setText(firstDay.getYear() + "年"
						+ (firstDay.getMonth() + 1) + "月");
				this.position=position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Once scrolling settles, a highlighted day on the current page is cleared by
				// resetting its last clicked id to -1.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					CalendarDayAdapter dayAdapter = calendarAdapter
							.getCalendarDayAdapter(position);
					if (null != dayAdapter && dayAdapter.getLastClickItemId() > 0) {
						dayAdapter.setLastClickItemId(-1);
						dayAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		Calendar indexCal=Calendar.getInstance();
		indexCal.set(2010,Calendar.JANUARY,1);
		Calendar calendar=Calendar.getInstance();
		// For June 2015: (2015 - 2010) * 12 + 5 = 65, the page for that month.
		int pos=(calendar.get(Calendar.YEAR)-indexCal.get(Calendar.YEAR))*12+calendar.get(Calendar.MONTH);
		// This runs after the page listener is registered, so the page change to today's month
		// reaches it and fills the header and grids.
		calendarViewPager.setCurrentItem(pos);
	}
	/*
	 * 左右切换按钮事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_pre_month: {
			int currentIndex = calendarViewPager.getCurrentItem();
			// Stops at page 0, which is January 2010.
			if (currentIndex>0)	calendarViewPager.setCurrentItem(currentIndex - 1);
			break;
		}
		case R.id.btn_next_month: {
			int currentIndex = calendarViewPager.getCurrentItem();
			// The last page is December 2020, 10*12 + 11 months after January 2010.
			if (currentIndex<CalendarPagerAdapter.MAX_MONTH_COUNT - 1)	calendarViewPager.setCurrentItem(currentIndex + 1);
			break;
		}
		default:
			break;
		}
	}
}
