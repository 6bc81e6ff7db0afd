/*
 * Volley request that sends either ordinary form parameters or, when form items are supplied, a
 * hand-built multipart/form-data body. It parses the reply as JSON into the given Type with Gson.
 * One TFormResponse serves as both error listener and success listener, and deliverResponse
 * forwards the parsed object to it. getBodyContentType and getBody switch to multipart under the
 * same test, a non-empty formItems list, and only the third constructor sets that list.
 */
package com.lorvelia.decorationHelper.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lorvelia.decorationHelper.util.TLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TFormRequest<T> extends Request<T> {
	/**
	 * BOUNDARY is the value declared in the header. ENTRY_BOUNDARY is the same text with the two
	 * leading dashes that start each part, and END_BOUNDARY also carries the closing dashes.
	 */
	private static final String BOUNDARY = "---------------------------7d931c5d043e";
	private static final String ENTRY_BOUNDARY = "-----------------------------7d931c5d043e";
	private static final String END_BOUNDARY = "-----------------------------7d931c5d043e--\r\n";
	private Type type;
	private Map<String, String> params;
	private List<TFormItem> formItems;
	private TFormResponse<T> formResponse;

	public TFormRequest(String url, Map<String, String> params,
			TFormResponse<T> response, Type type) {
		super(Request.Method.POST, url, response);
		this.params = params;
		this.formResponse = response;
		this.type = type;
	}

	public TFormRequest(int method, String url, Map<String, String> params,
			TFormResponse<T> response, Type type) {
		super(method, url, response);
		this.params = params;
		this.type = type;
		this.formResponse = response;
	}

	public TFormRequest(String url, Map<String, String> params,
			List<TFormItem> formItems, TFormResponse<T> response, Type type) {
		super(Request.Method.POST, url, response);
		this.params = params;
		this.formResponse = response;
		this.type = type;
		this.formItems = formItems;
	}

	@Override
	public String getBodyContentType() {
		// Without form items, Volley's URL-encoded parameter body is used, so the content type
		// must fall back as well.
		if (formItems == null || formItems.isEmpty()) {
			return super.getBodyContentType();
		}

		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		if (formItems == null || formItems.isEmpty()) {
			return super.getBody();
		}

		// File parts come first and one text part per parameter follows, all in a new list so the
		// caller's list is unchanged. params must be non-null on this path.
		List<TFormItem> _formItems = new ArrayList<TFormItem>();
		_formItems.addAll(formItems);
		TFormItem formItem;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			formItem = new TTextItem(entry.getKey(), entry.getValue(),
					getParamsEncoding());
			_formItems.add(formItem);
		}
		int size = _formItems.size();

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		TFormItem _formItem = null;
		try {
			for (int i = 0; i < size; i++) {

				_formItem = _formItems.get(i);
				StringBuilder sb = new StringBuilder();
				// Each part is written as a boundary line, a Content-Disposition line with the
				// name (and a filename for files), a Content-Type line, a blank line, the content
				// and then CRLF. For example, k=v gives name="k", Content-Type:text/plain, a blank
				// line, then v.
				sb.append(ENTRY_BOUNDARY).append("\r\n");
				sb.append("Content-Disposition: form-data;name=\"").append(
						_formItem.getName());
				if (_formItem.getFileName() != null) {
					sb.append("\";filename=\"" + _formItem.getFileName());
				}
				sb.append("\"\r\nContent-Type:")
						.append(_formItem.getMimeType()).append("\r\n\r\n");
				bos.write(sb.toString().getBytes(getParamsEncoding()));
				bos.write(_formItem.getContent());
				bos.write("\r\n".getBytes(getParamsEncoding()));
			}
			bos.write(END_BOUNDARY.getBytes(getParamsEncoding()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> result;
		try {

			TLog.d("返回的json数据：" + response.toString());
			// Decodes with the charset named in the response headers before Gson maps the text
			// onto type.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			System.out.println("json : " + jsonString);
			Gson gson = new Gson();
			T data = gson.fromJson(jsonString, this.type);

			result = Response.success(data,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}

	@Override
	protected void deliverResponse(T response) {
		formResponse.onResponse(response);
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}

}
