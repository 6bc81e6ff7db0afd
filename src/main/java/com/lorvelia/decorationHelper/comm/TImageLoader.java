/*
 * Defines how an image at a URL is shown in an ImageView and how a URL maps to a local file.
 */
package com.lorvelia.decorationHelper.comm;

import android.widget.ImageView;

import java.io.File;

/**
 * 
 * 图片加载器
 * 
 */
public interface TImageLoader {

	/**
	 * 
	 * @param imageView
	 * @param url
	 */
	public void loadimg(ImageView imageView, String url);
 
	public File getFile(String url);
}
