package com.lorvelia.decorationHelper.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.AuthFailureError;

import java.io.ByteArrayOutputStream;

/**
 * A picture part of a multipart body: the file scaled down to fit maxWidth and maxHeight (0: no
 * bound) and sent as JPEG.
 */
public class TImageItem extends TBaseFormItem {
	private String filePath;
	private int maxWidth;
	private int maxHeight;

	public TImageItem(String name, String filePath, int maxWidth, int maxHeight) {
		super(name, filePath);
		this.filePath = filePath;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	@Override
	public String getMimeType() {
		return "image/jpeg";
	}

	@Override
	public byte[] getContent() throws AuthFailureError {
		Bitmap bitmap = createBestSizeBitmap(filePath, maxWidth, maxHeight);
		if (bitmap == null) {
			throw new AuthFailureError("图片无法读取:" + filePath);
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
		return bos.toByteArray();
	}

	/**
	 * Decodes the picture at path, scaled down, keeping its proportions, so that it fits within
	 * maxWidth and maxHeight; a bound of 0 does not limit. Null when the file is no picture.
	 */
	public static Bitmap createBestSizeBitmap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int width = options.outWidth;
		int height = options.outHeight;
		if (width <= 0 || height <= 0) {
			return null;
		}
		float scale = 1f;
		if (maxWidth > 0 && width > maxWidth) {
			scale = (float) maxWidth / width;
		}
		if (maxHeight > 0 && height * scale > maxHeight) {
			scale = (float) maxHeight / height;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = Math.max(1, (int) (1 / scale));
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		int targetWidth = Math.max(1, Math.round(width * scale));
		int targetHeight = Math.max(1, Math.round(height * scale));
		if (bitmap == null || (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight)) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
	}
}
