package com.lorvelia.decorationHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvelia.decorationHelper.calculate.CalculatorActivity;
import com.lorvelia.decorationHelper.qa.MyQuestionActivity;

/**
 * 首页: one entry for each screen that no other screen opens.
 */
public class MainActivity extends TBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initview();
		initdata();
	}

	@Override
	public void initview() {
		findView(R.id.main_decorate).setOnClickListener(this);
		findView(R.id.main_gooday).setOnClickListener(this);
		findView(R.id.main_calculator).setOnClickListener(this);
		findView(R.id.main_ask).setOnClickListener(this);
		findView(R.id.main_usercenter).setOnClickListener(this);
	}

	@Override
	public void initdata() {
		actionBar.setTitle(R.string.app_name);
	}

	@Override
	public void onClick(View v) {
		Class<?> screen;
		switch (v.getId()) {
		case R.id.main_decorate:
			screen = DecorateActivity.class;
			break;
		case R.id.main_gooday:
			screen = GoodayActivity.class;
			break;
		case R.id.main_calculator:
			screen = CalculatorActivity.class;
			break;
		case R.id.main_ask:
			screen = MyQuestionActivity.class;
			break;
		default:
			screen = UserCenterActivity.class;
			break;
		}
		startActivity(new Intent(this, screen));
	}
}
