/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package com.lorvelia.decorationHelper.util;

import android.util.Log;

/**
 * 日志
 */
public class TLog {
	private static final String TAG = "decorationHelper";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
