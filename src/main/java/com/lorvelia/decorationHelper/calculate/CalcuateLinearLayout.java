/*
 * LinearLayout whose height never shrinks: each measure pass forces, as an exact size, the largest
 * height it has been offered so far.
 */
package com.lorvelia.decorationHelper.calculate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalcuateLinearLayout extends LinearLayout {
	private int maxHeight=0;
	
	public CalcuateLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CalcuateLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		// maxHeight only grows; e.g. offered 800 and later 500, the layout still measures itself
		// at 800.
		maxHeight = Math.max(measuredHeight, maxHeight);

		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				maxHeight, MeasureSpec.EXACTLY));
	}
}
