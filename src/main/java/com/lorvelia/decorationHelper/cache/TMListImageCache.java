/*
 * Caches Volley ImageLoader bitmaps in an LRU cache measured in bytes, evicting the least recently
 * used entries once the total passes a third of the heap limit.
 */
package com.lorvelia.decorationHelper.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * @file TMListImageCache.java
 * @desc 新的list图片缓存类
 */
public class TMListImageCache implements ImageLoader.ImageCache {
	private LruCache<String , Bitmap> cacheBitmaps;
	public TMListImageCache(){
		int maxMemory = (int)Runtime.getRuntime().maxMemory();//获取最大的运行内存   
		// maxMemory() and sizeOf both count bytes, so budget and entries share a unit; e.g. a
		// 201326592-byte heap gives 67108864 bytes, room for about eight bitmaps of 4320 row bytes
		// by 1920 rows.
		int cacheSize = maxMemory / 3;
		cacheBitmaps = new LruCache<String, Bitmap>(cacheSize) {
			// 按位图字节数计算缓存大小
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}
	
	@Override
	public Bitmap getBitmap(String url) {
		return cacheBitmaps.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cacheBitmaps.put(url, bitmap);
	}

}
