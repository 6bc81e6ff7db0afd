/*
 * Paint calculator page: it builds ten labelled input rows from its layout, then on request parses
 * each row into a CoatingDataProcessor. It hands that processor out only when all ten rows hold
 * parseable numbers. The rows are created in onCreateView and the processor in onActivityCreated,
 * so checkValue and getDataProcessor work only after both have run. Failures reach the user as
 * short toasts through the application context and come back as false or null rather than as an
 * exception.
 */
package com.lorvelia.decorationHelper.calculate;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.application.TApplication;

/**
 * 
 * @desc 刷涂料计算器相关控件
 */
public class CoatingFragment extends CalcuateFragment {
	private CalculateEditItem roomLengthEditItem;
	private CalculateEditItem roomWidthEditItem;
	private CalculateEditItem roomHeightEditItem;
	private CalculateEditItem doorHeightEditItem;
	private CalculateEditItem windowHeightEditItem;
	private CalculateEditItem doorWidthEditItem;
	private CalculateEditItem windowWidthEditItem;
	private CalculateEditItem doorCountEditItem;
	private CalculateEditItem windowCountEditItem;
	private CalculateEditItem coverageRateEditItem;

	/**
	 * Created in onActivityCreated and reused for every calculation; each successful checkValue
	 * overwrites all ten fields.
	 */
	private CoatingDataProcessor coatingDataProcessor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.calculator_coating_view,
				container, false);
		// The length rows take the metre unit label and the count rows take R.string.fan; the
		// coverage-rate row passes 0, so its unit label is left as the layout has it.
		roomLengthEditItem = new CalculateEditItem(view,
				R.id.linear_room_length, R.string.room_length, R.string.meter);
		roomWidthEditItem = new CalculateEditItem(view, R.id.linear_room_width,
				R.string.room_width, R.string.meter);
		roomHeightEditItem = new CalculateEditItem(view,
				R.id.linear_room_height, R.string.room_height, R.string.meter);
		doorHeightEditItem = new CalculateEditItem(view,
				R.id.linear_door_height, R.string.door_height, R.string.meter);
		windowHeightEditItem = new CalculateEditItem(view,
				R.id.linear_window_height, R.string.window_height,
				R.string.meter);
		doorWidthEditItem = new CalculateEditItem(view, R.id.linear_door_width,
				R.string.door_width, R.string.meter);
		windowWidthEditItem = new CalculateEditItem(view,
				R.id.linear_window_width, R.string.window_width, R.string.meter);
		doorCountEditItem = new CalculateEditItem(view, R.id.linear_door_count,
				R.string.door_count, R.string.fan);
		windowCountEditItem = new CalculateEditItem(view,
				R.id.linear_window_count, R.string.window_count, R.string.fan);
		coverageRateEditItem = new CalculateEditItem(view,
				R.id.linear_coverage_rate, R.string.coverage_rate, 0);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Counts are read with Integer.valueOf, so these two fields are limited to the number
		// input type; a digit string beyond int range still throws NumberFormatException, which
		// checkValue catches.
		doorCountEditItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		windowCountEditItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		coatingDataProcessor = new CoatingDataProcessor();
	}

	@Override
	public DataProcessor getDataProcessor() {
		// Returns null when validation fails, so callers must check for null before calling
		// calculate.
		if (checkValue()) {
			return coatingDataProcessor;
		} else {
			return null;
		}
	}

	@Override
	public boolean checkValue() {
		boolean isOK = false;
		// count tallies non-empty rows. Values parsed before an empty or bad row stay in the
		// processor, but the processor is only returned after all ten rows succeed in the same
		// pass, so a stale value never reaches the caller.
		int count = 0;
		try {
			if (!TextUtils.isEmpty(roomLengthEditItem.getValue())) {
				++count;
				coatingDataProcessor.setRoomLength(Double
						.parseDouble(roomLengthEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(roomHeightEditItem.getValue())) {
				++count;
				coatingDataProcessor.setRoomHeight(Double
						.parseDouble(roomHeightEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(roomWidthEditItem.getValue())) {
				++count;
				coatingDataProcessor.setRoomWidth(Double
						.parseDouble(roomWidthEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(doorHeightEditItem.getValue())) {
				++count;
				coatingDataProcessor.setDoorHeight(Double
						.parseDouble(doorHeightEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(doorWidthEditItem.getValue())) {
				++count;
				coatingDataProcessor.setDoorWidth(Double
						.parseDouble(doorWidthEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(windowHeightEditItem.getValue())) {
				++count;
				coatingDataProcessor.setWindowHeight(Double
						.parseDouble(windowHeightEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(windowWidthEditItem.getValue())) {
				++count;
				coatingDataProcessor.setWindowWidth(Double
						.parseDouble(windowWidthEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(doorCountEditItem.getValue())) {
				++count;
				coatingDataProcessor.setDoorCount(Integer
						.valueOf(doorCountEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(windowCountEditItem.getValue())) {
				++count;
				coatingDataProcessor.setWindowCount(Integer
						.valueOf(windowCountEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(coverageRateEditItem.getValue())) {
				++count;
				coatingDataProcessor.setCoverageRate(Double
						.parseDouble(coverageRateEditItem.getValue()));
			}
			// e.g. nine filled rows leave count at 9, so the missing-data toast is shown and false
			// is returned.
			if (count == 10) {

				isOK = true;

			} else {
				Toast.makeText(TApplication.getContext(), "有数据未输入", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(TApplication.getContext(), "有数据格式输入不正确", Toast.LENGTH_SHORT)
					.show();
		}
		return isOK;
	}
}
