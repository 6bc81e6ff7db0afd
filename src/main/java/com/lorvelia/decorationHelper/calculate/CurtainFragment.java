/*
 * Curtain calculator page: three labelled rows supply the window height, window width and cloth
 * width, which checkValue parses into a CurtainDataProcessor. getDataProcessor returns that
 * processor only when all three rows parse; otherwise it shows a toast and returns null.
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
 * @desc 窗帘计算器
 */
public class CurtainFragment extends CalcuateFragment {
	private CalculateEditItem windowHeightEditItem;
	private CalculateEditItem windowWidthEditItem;
	private CalculateEditItem clothWidthEditItem;
	private CurtainDataProcessor curtainDataProcessor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The processor is made in onCreate, before any view exists, so it is ready whenever
		// checkValue runs after onCreateView.
		super.onCreate(savedInstanceState);
		curtainDataProcessor = new CurtainDataProcessor();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.calculator_curtain_view, container, false);
		windowHeightEditItem = new CalculateEditItem(view, R.id.linear_window_height, R.string.window_height, R.string.meter);
		windowWidthEditItem = new CalculateEditItem(view, R.id.linear_window_width, R.string.window_width, R.string.meter);
		clothWidthEditItem = new CalculateEditItem(view, R.id.linear_cloth_width, R.string.cloth_width, R.string.meter);
		return view;
	}

	@Override
	public DataProcessor getDataProcessor() {
		if(checkValue()){
			return curtainDataProcessor;
		}else{
			return null;
		}
	}

	@Override
	public boolean checkValue() {
		boolean isOK = false;
		// count must reach 3. Values parsed before an empty or malformed row remain in the
		// processor, but the processor is withheld until a single pass sets all three.
		int count = 0;
		try {
			if (!TextUtils.isEmpty(windowHeightEditItem.getValue())) {
				++count;
				curtainDataProcessor.setWindowHeight(Double.parseDouble(windowHeightEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(windowWidthEditItem.getValue())) {
				++count;
				curtainDataProcessor.setWindowWidth(Double.parseDouble(windowWidthEditItem.getValue()));
			}
			if (!TextUtils.isEmpty(clothWidthEditItem.getValue())) {
				++count;
				curtainDataProcessor.setClothWidth(Double.parseDouble(clothWidthEditItem.getValue()));
			}
			// e.g. an empty cloth-width row leaves count at 2, so the missing-data toast is shown
			// and getDataProcessor's caller receives null.
			if (count == 3) {
				isOK = true;
			} else {
				Toast.makeText(TApplication.getContext(), "有数据未输入", Toast.LENGTH_SHORT).show();
			}
		} catch (NumberFormatException e) {
			// A malformed entry skips the remaining rows and leaves isOK false.
			e.printStackTrace();
			Toast.makeText(TApplication.getContext(), "有数据格式输入不正确", Toast.LENGTH_SHORT).show();
		}
		return isOK;
	}
}
