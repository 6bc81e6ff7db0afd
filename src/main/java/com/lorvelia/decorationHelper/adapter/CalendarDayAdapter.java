/*
 * Draws one month's grid of day cells from a list of CalendarDate. Each day number is coloured by
 * whether it belongs to the shown month, is in that month's good-day list (fetched once in the
 * constructor), or is today. The selected cell is held in lastClickItemId, which an outside click
 * handler sets before asking the adapter to redraw. While it is negative, the first of the month
 * is highlighted instead.
 */
package com.lorvelia.decorationHelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.db.CalendarDBHelper;
import com.lorvelia.decorationHelper.entity.CalendarDate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarDayAdapter extends BaseAdapter {
    private Context context;
    private List<CalendarDate> calendarDates;
    /**
     * -1 means no cell is selected yet; getView then highlights day 1 of the current month instead
     * of a chosen cell.
     */
    private int lastClickItemId = -1;

    private Calendar calendar;
    private List<String> goodDays;

    public CalendarDayAdapter(Context context, List<CalendarDate> calendarDates, Calendar cal) {
        this.context = context;
        this.calendarDates = calendarDates;
        // Good days are loaded once for the month in cal and matched in getView against each
        // date's getDateStr(). A null result leaves every current-month day black.
        goodDays = CalendarDBHelper.getGoodDaysInMonth(cal, context);
    }

    public int getLastClickItemId() {
        return lastClickItemId;
    }

    public void setLastClickItemId(int lastClickItemId) {
        this.lastClickItemId = lastClickItemId;
    }

    @Override
    public int getCount() {
        return calendarDates.size();
    }

    @Override
    public Object getItem(int position) {
        return calendarDates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A fresh view is inflated for every cell and the recycled view is ignored, so colours set for
     * an earlier position never carry over.
     */
    @Override
    public View getView(int positon, View calendarView, ViewGroup viewGroup) {
        CalendarDate calendarDate = calendarDates.get(positon);

        //加载自定义View布局
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_day_info, null, false);

        //显示日期数字
        TextView textView = (TextView) view.findViewById(R.id.txt_day_num);
        textView.setText(calendarDate.getDay() + "");

        Calendar nowDay = Calendar.getInstance();
        nowDay.setTime(new Date());

        //判断是否为本月日期
        if (!calendarDate.isCurrMonthDate()) {
            textView.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
        } else {
            if (goodDays != null && goodDays.contains(calendarDate.getDateStr()))
                textView.setTextColor(context.getResources().getColor(R.color.yellow));
            else
                textView.setTextColor(context.getResources().getColor(android.R.color.black));
        }

        // getMonth() is compared directly with Calendar.MONTH, which counts January as 0, so both
        // must count months the same way. Today's green text overrides the colour chosen above.
        if (calendarDate.getYear() == nowDay.get(Calendar.YEAR) && calendarDate.getMonth() == nowDay.get(Calendar.MONTH) && calendarDate.getDay() == nowDay.get(Calendar.DAY_OF_MONTH)) {
            view.setBackgroundResource(R.drawable.bg_nowday);
            textView.setTextColor(context.getResources().getColor(R.color.main_green_color));
        }

        //未选择日期时给每个月的1号加入背景颜色，否则高亮选中的日期
        if (lastClickItemId < 0) {
            if (calendarDate.isCurrMonthDate() && calendarDate.getDay() == 1) {
                view.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                textView.setTextColor(context.getResources().getColor(android.R.color.white));
            }
        } else {
            if (positon == lastClickItemId) {
                view.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                textView.setTextColor(context.getResources().getColor(android.R.color.white));
            }
        }
        return view;
    }
}
