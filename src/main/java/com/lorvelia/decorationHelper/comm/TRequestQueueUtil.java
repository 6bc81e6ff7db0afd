/*
 * Holds one lazily built Volley request queue that the static add, stop and cancelAll calls share.
 */
package com.lorvelia.decorationHelper.comm;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorvelia.decorationHelper.application.TApplication;

/***
 * 队列处理
 * 
 *
 */
public class TRequestQueueUtil {

	
	private static RequestQueue requestQueue;
	
	
	/**
	 * 不允许构造实例
	 */
	private TRequestQueueUtil() {
		
	}
	/**
	 * 添加
	 * @param request
	 * @return
	 */
	public static Request add(Request request) {
		// Built on the first add, and again on the first add after stop.
		if (TRequestQueueUtil.requestQueue == null) {
			TRequestQueueUtil.requestQueue = Volley.newRequestQueue(TApplication.getContext());
			TRequestQueueUtil.requestQueue.start();
		}
		return TRequestQueueUtil.requestQueue.add(request);
	}
	
	/**
	 * 停止
	 */
	public static void stop()
	{
		if (TRequestQueueUtil.requestQueue != null) {
			TRequestQueueUtil.requestQueue.stop();
			// Clearing the field lets a later add build a fresh queue instead of using the stopped
			// one; cancelAll does nothing while it is null.
			TRequestQueueUtil.requestQueue = null;
	      
		}
	}
	
	public static  void cancelAll(Object tag){
		if (requestQueue!=null) {
			requestQueue.cancelAll(tag);
		}
	}
}
