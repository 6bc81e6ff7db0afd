package com.lorvelia.decorationHelper.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.entity.CalendarDate;
import com.lorvelia.decorationHelper.util.CalendarUtil;

import java.util.Calendar;
import java.util.List;

/**
 * One page per month from January 2010. Each page has a day grid whose CalendarDayAdapter is
 * cached by position while the page exists.
 */
public class CalendarPagerAdapter extends PagerAdapter {
    /**
     * 日历控件最大月份数
     */
    public static final int MAX_MONTH_COUNT = 12 * 11;

    private Context context;
    /**
     * Entries are removed in destroyItem, so getCalendarDayAdapter returns null for a page that is
     * not currently built.
     */
    private SparseArray<CalendarDayAdapter> calendarDayAdapterSparseArray;
    /**
     * 用户选择的日期
     */
    private int lastClickPositon = -1;
    private OnDateChangedListener onDateChangedListener;

    private List<CalendarDate> calendarDates;

    public CalendarPagerAdapter(Context ctx) {
        context = ctx;
        calendarDayAdapterSparseArray = new SparseArray<>();
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    public CalendarDayAdapter getCalendarDayAdapter(int position) {
        CalendarDayAdapter calendarDayAdapter = null;
        if (calendarDayAdapterSparseArray != null) {
            calendarDayAdapter = calendarDayAdapterSparseArray.get(position);
        }
        return calendarDayAdapter;
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        //显示的月份设置
        Calendar cal = Calendar.getInstance();
        // Month is 0-based and add() rolls the year over. For example, position 0 is January 2010
        // and position 13 is February 2011.
        cal.set(2010, Calendar.JANUARY, 1);
        cal.add(Calendar.MONTH, position);

        // Every page that gets built starts with no selection, so a month that is built again
        // forgets its picked day.
        lastClickPositon = -1;

        View card = View.inflate(context, R.layout.calendar_view, null);

        GridView calendarGridView = (GridView) card.findViewById(R.id.calendar_grid_view);
        calendarDates = CalendarUtil.getCalendarDates(cal);

        CalendarDayAdapter calendarDayAdapter;
        if (calendarDayAdapterSparseArray.get(position) == null) {
            calendarDayAdapter = new CalendarDayAdapter(context, calendarDates, cal);
            calendarDayAdapterSparseArray.put(position, calendarDayAdapter);
        } else {
            calendarDayAdapter = calendarDayAdapterSparseArray.get(position);
        }
        calendarGridView.setAdapter(calendarDayAdapter);
        calendarDayAdapter.setLastClickItemId(lastClickPositon);

        // The listener gets its own copy of the int index, so a click updates only this page's
        // listener and adapter, not this field.
        calendarGridView.setOnItemClickListener(new OnGridItemClick(calendarDayAdapter, lastClickPositon));

        container.addView(card);
        return card;
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Dropping the cached adapter means a page rebuilt later gets a new adapter, which reads
        // the good days again.
        calendarDayAdapterSparseArray.remove(position);
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
     * required for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with {@code object}
     * @param object Object to check for association with {@code view}
     * @return true if {@code view} is associated with the key object {@code object}
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by the View itself, which is what instantiateItem returns.
        return view == object;
    }

    @Override
    public int getCount() {
        // 132 pages, covering January 2010 through December 2020.
        return MAX_MONTH_COUNT;
    }

    /**
     * Listening the selected date change
     */
    public interface OnDateChangedListener {
        void dataChange(CalendarDate date);
    }

    private class OnGridItemClick implements AdapterView.OnItemClickListener {

        private CalendarDayAdapter calendarDayAdapter;
        private int lastClickPositon;

        public OnGridItemClick(CalendarDayAdapter calendarDayAdapter, int lastClickPositon) {
            this.calendarDayAdapter = calendarDayAdapter;
            this.lastClickPositon = lastClickPositon;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            CalendarDate date = (CalendarDate) adapterView.getAdapter().getItem(position);
            // Clicks on days from the neighbouring months are ignored: no selection and no
            // callback.
            if (date.isCurrMonthDate()) {
                lastClickPositon = position;
                calendarDayAdapter.setLastClickItemId(lastClickPositon);
                // Redraw so that the old cell loses the highlight and the new one gains it.
                calendarDayAdapter.notifyDataSetChanged();

                if (onDateChangedListener != null)
                    onDateChangedListener.dataChange(date);
            }
        }
    }
}
