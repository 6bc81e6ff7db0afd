/*
 * Caches bitmaps for Volley's ImageLoader in a URL-keyed map of soft references, so the garbage
 * collector may reclaim any bitmap under memory pressure.
 */
package com.lorvelia.decorationHelper.cache;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * @file TListImageCache.java
 * @desc list图片缓存类
 */
public class TListImageCache implements ImageLoader.ImageCache {
	private HashMap<String , SoftReference<Bitmap>> cacheBitmaps;
	
	public TListImageCache(){
		cacheBitmaps = new HashMap<String ,SoftReference<Bitmap> >();
	}
	@Override
	public Bitmap getBitmap(String url) {
		SoftReference<Bitmap> softBitmap = cacheBitmaps.get(url);
		Bitmap bitmap = null;
		// A reclaimed bitmap leaves its entry in the map but yields null here, which the caller
		// sees as the same miss as an unknown URL; the next putBitmap for that URL replaces the
		// entry.
		if(softBitmap != null){
			bitmap = softBitmap.get();
		}
		return bitmap;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);
		cacheBitmaps.put(url, softBitmap);
	}

}
