/*
 * Supplies the entries of the almanac's "suitable" list as grid cells, inflating one
 * calendar_yi_ji view per string. The list can be swapped through setYiStrs, and a null list
 * counts as empty.
 */
package com.lorvelia.decorationHelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelia.decorationHelper.R;

import java.util.List;

/**
 * 黄历界面的宜数据适配adapter
 */
public class CalendarYiGirdAdapter extends BaseAdapter {
    private Context context;
    private List<String> yiStrs;

    /**
     * Replacing the list does not redraw the grid; notifyDataSetChanged must be called afterwards.
     */
    public void setYiStrs(List<String> yiStrs) {
        this.yiStrs = yiStrs;
    }

    public CalendarYiGirdAdapter(Context context, List<String> yiStrs) {
        this.context = context;
        this.yiStrs = yiStrs;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so the grid never asks getItem or getView for a cell.
        return yiStrs == null ? 0 : yiStrs.size();
    }

    @Override
    public Object getItem(int position) {
        return yiStrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        //加载自定义View布局
        View itemView = LayoutInflater.from(context).inflate(R.layout.calendar_yi_ji, null, false);
        TextView content = (TextView) itemView.findViewById(R.id.txt_yi_ji_content);
        content.setText(yiStrs.get(position));
        return itemView;
    }
}
