/*
 * Base for one multipart form part. It stores the field name, derives a file name from an optional
 * path and encodes strings in a chosen charset for subclasses, which supply the MIME type and the
 * content.
 */
package com.lorvelia.decorationHelper.network;

import java.io.File;
import java.io.UnsupportedEncodingException;

public abstract class TBaseFormItem implements TFormItem {
	private static final String DEFAULT_CHARSET = "utf-8";
	private String name;
	private String fileName;
	private String charset;

	public TBaseFormItem(String name, String filePath, String charset) {
		this.name = name;
		this.fileName = getFileName(filePath);
		// A null charset falls back to utf-8, so getStringByte always has an encoding name to use.
		this.charset = charset == null ? DEFAULT_CHARSET : charset;
	}

	public TBaseFormItem(String name, String filePath) {
		this(name, filePath, null);
	}

	public TBaseFormItem(String name) {
		this(name, null, null);
	}

	protected byte[] getStringByte(String value)
			throws UnsupportedEncodingException {
		return value.getBytes(this.charset);
	}

	private String getFileName(String filePath) {
		String _fileName = null;
		if (filePath != null && !filePath.trim().equals("")) {
			File f = new File(filePath);
			// Only an existing regular file yields a name. A blank path, a directory or a missing
			// file leaves fileName null, and TFormRequest then writes no filename attribute.
			if (f.isFile()) {
				_fileName = f.getName();
			}
		}
		return _fileName;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getFileName() {
		return fileName;
	}
}
