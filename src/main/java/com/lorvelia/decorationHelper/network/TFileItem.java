/*
 * Form part whose content is the raw bytes of a file on disk, sent as application/octet-stream.
 */
package com.lorvelia.decorationHelper.network;

import com.android.volley.AuthFailureError;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TFileItem extends TBaseFormItem {
	private String filePath;

	public TFileItem(String paramName, String filePath) {
		super(paramName, filePath);
		this.filePath = filePath;
	}

	@Override
	public String getMimeType() {
		return "application/octet-stream";
	}

	@Override
	public byte[] getContent() throws AuthFailureError {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		FileInputStream fin = null;
		BufferedInputStream bfin = null;
		try {
			File f = new File(filePath);

			// A directory is rejected here. A missing file instead fails in the FileInputStream
			// constructor and arrives at the FileNotFoundException branch.
			if (f.isDirectory()) {
				throw new AuthFailureError("fileName不能是文件夹:" + filePath);
			}

			fin = new FileInputStream(f);
			bfin = new BufferedInputStream(fin);
			int len;
			byte[] buf = new byte[1024];
			// Copies the file in 1024-byte chunks until read returns -1 at end of file, so a
			// 2500-byte file takes three reads.
			while ((len = bfin.read(buf)) > 0) {
				bos.write(buf, 0, len);
			}

		} catch (FileNotFoundException e) {
			// Every failure is rethrown as AuthFailureError, the only checked exception
			// TFormItem.getContent declares.
			throw new AuthFailureError(e.getMessage(), e);
		} catch (IOException e) {

			throw new AuthFailureError(e.getMessage(), e);
		} catch (OutOfMemoryError e) {
			throw new AuthFailureError(e.getMessage());
		} finally {
			// closes the file whether or not the read threw
			try {
				if (fin != null)
					fin.close();
			} catch (IOException e) {
			}
		}

		return bos.toByteArray();
	}

}
