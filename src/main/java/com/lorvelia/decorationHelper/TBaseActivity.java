package com.lorvelia.decorationHelper;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorvelia.decorationHelper.comm.ParameterFactory;
import com.lorvelia.decorationHelper.comm.TImageLoader;

/**
 * Base of every screen. context is cleared when the screen is destroyed, so callbacks that arrive
 * later can tell that it is gone.
 */
public abstract class TBaseActivity extends FragmentActivity {
	protected ActionBar actionBar;
	protected Context context;
	protected TImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		actionBar = getActionBar();
		imageLoader = ParameterFactory.instance().gettImageLoader();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		context = null;
	}

	public View findView(int id) {
		return findViewById(id);
	}

	public abstract void initview();

	public abstract void initdata();
}
