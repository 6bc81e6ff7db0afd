/*
 * Floor-tile calculator page: four rows take the room length and width, labelled in metres, and
 * the tile length and width, labelled in millimetres. checkValue copies these values into a
 * FloorDataProcessor, and getDataProcessor returns that processor only after all four rows parse,
 * or null otherwise. The rows appear in onCreateView and the processor in onActivityCreated, so
 * validation requires both to have run.
 */
package com.lorvelia.decorationHelper.calculate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.application.TApplication;

/**
 * @desc 铺地砖计算器
 */
public class FloorFragment extends CalcuateFragment {
	private CalculateEditItem roomLengthEditItem;
	private CalculateEditItem roomWidthEditItem;
	private CalculateEditItem floorLengthEditItem;
	private CalculateEditItem floorWidthEdithItem;
	private FloorDataProcessor floorDataProcessor;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.calculator_floor_view, container, false);
		roomLengthEditItem = new CalculateEditItem(view, R.id.linear_room_length, R.string.room_length, R.string.meter);
		roomWidthEditItem = new CalculateEditItem(view, R.id.linear_room_width, R.string.room_width, R.string.meter);
		floorLengthEditItem = new CalculateEditItem(view, R.id.linear_floor_length,R.string.floor_length, R.string.millimeter);
		floorWidthEdithItem = new CalculateEditItem(view, R.id.linear_floor_width, R.string.floor_width,R.string.millimeter);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Until this runs, floorDataProcessor is null, and checkValue would throw
		// NullPointerException on the first non-empty row.
		floorDataProcessor = new FloorDataProcessor();
	}
	
	@Override
	public DataProcessor getDataProcessor() {
		if(checkValue()){
			return floorDataProcessor;
		}else{
			return null;
		}
	}

	@Override
	public boolean checkValue() {
		boolean isOK = false;
		// count reaches 4 only when every row is non-empty and parsed; a malformed row throws
		// before count is checked.
		int count = 0;
		try {
			if (!TextUtils.isEmpty(roomLengthEditItem.getValue())) {
				++count;
				floorDataProcessor.setRoomLength(Double.parseDouble(roomLengthEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(roomWidthEditItem.getValue())) {
				++count;
				floorDataProcessor.setRoomWidth(Double.parseDouble(roomWidthEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(floorLengthEditItem.getValue())) {
				++count;
				// The tile sizes are passed on exactly as entered; no unit conversion happens in
				// this class.
				floorDataProcessor.setFloorLenght(Double.parseDouble(floorLengthEditItem.getValue()));
				
			}
			if (!TextUtils.isEmpty(floorWidthEdithItem.getValue())) {
				++count;
				floorDataProcessor.setFloorWidth(Double.parseDouble(floorWidthEdithItem.getValue()));
			}
			// e.g. three filled rows give count 3, so the missing-data toast is shown and false is
			// returned.
			if (count == 4) {
				isOK = true;
			} else {
				Toast.makeText(TApplication.getContext(), "有数据未输入", Toast.LENGTH_SHORT).show();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(TApplication.getContext(), "有数据格式输入不正确", Toast.LENGTH_SHORT).show();
		}
		return isOK;
	}
}
