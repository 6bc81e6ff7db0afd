package com.lorvelia.decorationHelper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 宜忌列表: a grid as tall as all its rows, so that inside the almanac's scrolling page every entry
 * shows; a grid there would otherwise show one row or a fixed part and never scroll.
 */
public class FullHeightGridView extends GridView {

	public FullHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
