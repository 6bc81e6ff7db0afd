/*
 * Shows remote images in an ImageView using Volley's ImageLoader, with bitmaps cached through
 * TMListImageCache.
 */
package com.lorvelia.decorationHelper.comm;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.application.TApplication;
import com.lorvelia.decorationHelper.cache.TMListImageCache;

import java.io.File;

/***
 * 
 * 基于VOLLEY实现的图片加载
 * 
 *
 */
public class TVolleyImageLoader implements TImageLoader {

	ImageLoader imageLoader;
	
	public TVolleyImageLoader() {
		// Uses its own Volley queue, separate from the one managed by TRequestQueueUtil.
		this.imageLoader=new ImageLoader(Volley.newRequestQueue(TApplication.getContext()),new TMListImageCache());
	}
	
	@Override
	public void loadimg(ImageView imageView, String url) {
		// The launcher icon shows while loading; an error image id of 0 means nothing is set on
		// the view when loading fails.
		this.imageLoader.get(url, ImageLoader.getImageListener(imageView, R.drawable.ic_launcher,0));
	}

	@Override
	public File getFile(String url) {
		return null;
	}

}
