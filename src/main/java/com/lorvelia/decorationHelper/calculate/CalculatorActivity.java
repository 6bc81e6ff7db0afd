package com.lorvelia.decorationHelper.calculate;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.TBaseActivity;

/**
 * 装修计算器: one tab for each calculator; the submit action shows the shown calculator's result.
 */
public class CalculatorActivity extends TBaseActivity {
	private CalcuateTabView tabView;
	/**
	 * In the order of the tabs in calculator_tab.
	 */
	private CalcuateFragment[] fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);
		initview();
		initdata();
	}

	@Override
	public void initview() {
		tabView = new CalcuateTabView(this);
		tabView.setOnTabChangeListener(new CalcuateTabView.OnTabChangeListener() {
			@Override
			public void tabChanged(int item) {
				showFragment(item);
			}
		});
	}

	@Override
	public void initdata() {
		actionBar.setTitle("装修计算器");
		fragments = new CalcuateFragment[] { new CoatingFragment(), new CurtainFragment(),
				new FloorFragment(), new FloorTileFragment(), new WallBrickFragment(),
				new WallpaperFragment() };
		showFragment(tabView.getSelectedItem());
	}

	private void showFragment(int item) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.calculator_content, fragments[item]).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.calculator_menu, menu);
		return true;
	}

	/**
	 * A null processor means the fragment found a field missing or malformed and has said so.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.action_submit) {
			return super.onOptionsItemSelected(item);
		}
		DataProcessor dataProcessor = fragments[tabView.getSelectedItem()].getDataProcessor();
		if (dataProcessor != null) {
			new AlertDialog.Builder(this).setTitle("计算结果")
					.setMessage(dataProcessor.getFormatResult(dataProcessor.calculate()))
					.setPositiveButton("确定", null).show();
		}
		return true;
	}
}
