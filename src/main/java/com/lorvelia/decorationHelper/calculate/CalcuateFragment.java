/*
 * Base for calculator pages that validate their own inputs and supply a DataProcessor.
 */
package com.lorvelia.decorationHelper.calculate;

import android.support.v4.app.Fragment;

public abstract class CalcuateFragment extends Fragment {
	public abstract DataProcessor getDataProcessor();
	
	public abstract boolean checkValue();
}
