/*
 * Turns the children of R.id.calculator_tab into a single-choice tab strip. The constructor marks
 * the first child selected and gives every child the same click listener. A click on another child
 * moves the selected state to it and reports the new index to the optional OnTabChangeListener.
 */
package com.lorvelia.decorationHelper.calculate;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvelia.decorationHelper.R;

public class CalcuateTabView {
	private LinearLayout tabView;
	private int selectedItem=0;
	private OnTabChangeListener onTabChangeListener;
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// A click on the current tab does nothing; e.g. from tab 0, tapping the third child
			// clears child 0, selects child 2 and calls tabChanged(2).
			int i = tabView.indexOfChild(view);
			if(i!=selectedItem){
				tabView.getChildAt(selectedItem).setSelected(false);
				view.setSelected(true);
				selectedItem = i;
				if(onTabChangeListener!=null){
					onTabChangeListener.tabChanged(selectedItem);
				}
			}
		}
	};

	public CalcuateTabView(Activity activity) {
		tabView = (LinearLayout) activity.findViewById(R.id.calculator_tab);// 选项卡TAB
		int count = tabView.getChildCount();
		for (int i = 0; i < count; ++i) {
			// Every child must be a LinearLayout, or this cast throws ClassCastException.
			LinearLayout view = (LinearLayout) tabView.getChildAt(i);
			if (i == selectedItem) {
				view.setSelected(true);
			} else {
				view.setSelected(false);
			}
			view.setOnClickListener(onClickListener);
		}
	}

	public int getSelectedItem() {
		return selectedItem;
	}
	
	public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
		this.onTabChangeListener = onTabChangeListener;
	}

	public interface OnTabChangeListener{
		void tabChanged(int item);
	}
}
