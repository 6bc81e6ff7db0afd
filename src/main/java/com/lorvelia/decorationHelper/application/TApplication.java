package com.lorvelia.decorationHelper.application;

import android.app.Application;
import android.content.Context;

import com.lorvelia.decorationHelper.comm.ParameterFactory;
import com.lorvelia.decorationHelper.push.TPushMananger;

/**
 * The application: loads the saved login and registers the push callbacks at start.
 */
public class TApplication extends Application {

	private static TApplication context;

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		ParameterFactory.instance().gettAccountManager().getuid(this);
		TPushMananger.initRegisterPushs();
	}
}
