/*
 * Wraps one labelled input row: it finds a container by ID, then the edit field, name label and
 * unit label inside it by fixed IDs, so one row layout can be reused under several container IDs.
 */
package com.lorvelia.decorationHelper.calculate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.decorationHelper.R;

public class CalculateEditItem {
	private EditText editCalculate;

	public EditText getEditText() {
		return editCalculate;
	}

	public String getValue() {
		return editCalculate.getText().toString();
	}

	public CalculateEditItem(View parentView, int viewId, int txtNameId, int txtUnitId) {
		View view = parentView.findViewById(viewId);
		editCalculate = (EditText) view.findViewById(R.id.edit_content);
		// A zero resource ID skips that label and leaves the layout's own text.
		if(txtNameId!=0){
			TextView textName = (TextView) view.findViewById(R.id.txt_edit_name);
			textName.setText(txtNameId);
		}
		if(txtUnitId!=0){
			TextView textUnit = (TextView) view.findViewById(R.id.txt_edit_unit);
			textUnit.setText(txtUnitId);
		}
		
	}

}
