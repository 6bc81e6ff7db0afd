/*
 * Plain-text form part holding a string encoded in the item's charset. It has no file path, so it
 * never gets a filename attribute.
 */
package com.lorvelia.decorationHelper.network;

import com.android.volley.AuthFailureError;

import java.io.UnsupportedEncodingException;

public class TTextItem extends TBaseFormItem {
	private String value;

	public TTextItem(String key, String value, String charset) {
		super(key, null, charset);
		this.value = value;
	}

	@Override
	public String getMimeType() {
		return "text/plain";
	}

	@Override
	public byte[] getContent() throws AuthFailureError {
		try {
			return getStringByte(value);
		} catch (UnsupportedEncodingException e) {
			throw new AuthFailureError(e.getMessage(), e);
		}
	}

}
