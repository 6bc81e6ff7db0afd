/*
 * Volley error that passes a TErrorResult's data to the superclass constructor and keeps the whole
 * result in a public field.
 */
package com.lorvelia.decorationHelper.network;

import com.android.volley.VolleyError;

public class TRequestError extends VolleyError {

	public TErrorResult errorResult;

	public TRequestError(TErrorResult errorResult) {
		super(errorResult.getData());
		this.errorResult = errorResult;
	}
}
