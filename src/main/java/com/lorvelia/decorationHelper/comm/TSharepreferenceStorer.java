package com.lorvelia.decorationHelper.comm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 临时存储对象
 * 
 *
 */
public class TSharepreferenceStorer {
	/**
	 * The file that save(key, value) writes to.
	 */
	public static final String DEFAULT_FILE_NAME = "TSharepreferenceStorer";

	public Context context;

	/**
	 * 构造函数
	 * @param context
	 */
	public TSharepreferenceStorer(Context context) {
		this.context = context;
	}

	/**
	 * 按照键值，存储
	 * @param key
	 * @param value
	 */
	public void save(String key, String value) {
		save(DEFAULT_FILE_NAME, key, value);
	}
	
	/**
	 * 存储
	 * @param fileName
	 * @param key
	 * @param value
	 */
	public void save(String fileName, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

}
