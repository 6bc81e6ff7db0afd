/*
 * Contract for one multipart part: field name, optional file name, MIME type and body bytes.
 */
package com.lorvelia.decorationHelper.network;

import com.android.volley.AuthFailureError;

public interface TFormItem {

	public String getMimeType();

	public byte[] getContent() throws AuthFailureError;

	public String getName();

	public String getFileName();

}
