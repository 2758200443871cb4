/*
 * Looks a picture up by its address in the shared memory cache, giving null on a miss.
 */
package framework.adbanner;

import android.graphics.Bitmap;

import framework.util.LruCacheUtil;

/**
 * 图片缓存查询
 */
public class ImageCacheUtils {

	public static Bitmap getBitmapFromCache(String url) {
		return LruCacheUtil.mMemoryCache.get(url);
	}
}
