package framework.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存
 */
public class LruCacheUtil {
	public static LruCache<String, Bitmap> mMemoryCache;

	static {
		initLruCache();
	}

	public static void initLruCache() {
		// An eighth of the memory the VM may use.
		mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}
}
