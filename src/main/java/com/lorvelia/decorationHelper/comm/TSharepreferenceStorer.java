package com.lorvelia.decorationHelper.comm;

import android.content.Context;

/**
 * 临时存储对象
 * 
 *
 */
public class TSharepreferenceStorer {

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
	}
	
	/**
	 * 存储
	 * @param fileName
	 * @param key
	 * @param value
	 */
	public void save(String fileName, String key, String value) {
		return;
	}

}
