package com.lorvelia.decorationHelper.network;

import java.io.File;
import java.io.UnsupportedEncodingException;

public abstract class TBaseFormItem implements TFormItem {
	private static final String DEFAULT_CHARSET = "utf-8";
	private String fileName;
	private String filePath;
	private String charset;

	public TBaseFormItem(String fileName, String filePath, String charset) {
		this.fileName = fileName;
		// Keeps the base name, not the full path.
		this.filePath = getFileName(filePath);
		this.charset = charset == null ? DEFAULT_CHARSET : charset;
	}

	public TBaseFormItem(String fileName, String filePath) {
		this(fileName, filePath, null);
	}

	public TBaseFormItem(String fileName) {
		this(fileName, null, null);
	}

	protected byte[] getStringByte(String value)
			throws UnsupportedEncodingException {
		return value.getBytes(this.charset);
	}

	/**
	 * Returns only the last path segment, and only when the path names an existing regular file;
	 * null, blank, missing or directory paths give null.
	 */
	private String getFileName(String fileName) {
		String _fileName = null;
		if (fileName != null && !fileName.trim().equals("")) {
			File f = new File(fileName);
			if (f.isFile()) {
				_fileName = f.getName();
			}
		}
		return _fileName;
	}

	@Override
	public String getName() {
		return fileName;
	}

	@Override
	public String getFileName() {
		return filePath;
	}
}
