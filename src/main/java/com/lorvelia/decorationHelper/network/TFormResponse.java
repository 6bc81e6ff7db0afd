/*
 * Combines Volley's success and error listeners so that a request needs one callback.
 */
package com.lorvelia.decorationHelper.network;

import com.android.volley.Response;

public interface TFormResponse<T> extends Response.ErrorListener,
		Response.Listener<T> {

}
