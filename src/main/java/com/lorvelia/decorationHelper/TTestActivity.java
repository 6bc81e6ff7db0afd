/*
 * Empty activity on TBaseActivity: onCreate only calls the base class, and initview and initdata
 * do nothing.
 */
package com.lorvelia.decorationHelper;

import android.os.Bundle;

public class TTestActivity extends TBaseActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initview() {
	}

	@Override
	public void initdata() {
	}

}
