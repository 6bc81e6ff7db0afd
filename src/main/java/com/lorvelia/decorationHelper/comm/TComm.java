package com.lorvelia.decorationHelper.comm;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.lorvelia.decorationHelper.network.TFormRequest;
import com.lorvelia.decorationHelper.network.TFormResponse;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/***
 * 服务基类: builds the requests and hands them to the queue.
 */
public class TComm {

	protected static Map<String, String> createParams(String action) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", action);
		return params;
	}

	/**
	 * A GET request with the params in the query string.
	 */
	protected static <T> TFormRequest<T> createGetRequest(String url, Map<String, String> params,
			TFormResponse<T> response, Type type) {
		StringBuilder sb = new StringBuilder(url);
		char separator = url.contains("?") ? '&' : '?';
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
				separator = '&';
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		TFormRequest<T> request = new TFormRequest<T>(Request.Method.GET, sb.toString(), params, response, type);
		request.setRetryPolicy(createDefaultRetryPolicy());
		return request;
	}

	/**
	 * A POST request with the params in the body.
	 */
	protected static <T> TFormRequest<T> createRequest(String url, Map<String, String> params,
			TFormResponse<T> response, Type type) {
		TFormRequest<T> request = new TFormRequest<T>(url, params, response, type);
		request.setRetryPolicy(createDefaultRetryPolicy());
		return request;
	}

	protected static void doRequest(Request<?> request) {
		TRequestQueueUtil.add(request);
	}

	/**
	 * 10 seconds and no retry, so a posted form is never sent twice.
	 */
	protected static RetryPolicy createDefaultRetryPolicy() {
		return new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
	}
}
