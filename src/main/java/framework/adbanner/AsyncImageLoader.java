package framework.adbanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import framework.util.LogUtil;
import framework.util.LruCacheUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures in the background into the memory cache. The callback runs on the UI thread, with
 * null when the picture can't be had, and at once for a picture already cached.
 */
public class AsyncImageLoader {
	private static ExecutorService pool = Executors.newFixedThreadPool(3);
	private Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader(Context context) {
	}

	public Bitmap loadDrawable(final String imageUrl, final ImageCallback callback) {
		Bitmap cached = ImageCacheUtils.getBitmapFromCache(imageUrl);
		if (cached != null) {
			callback.imageLoaded(cached, imageUrl);
			return cached;
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try (InputStream in = new URL(imageUrl).openStream()) {
					bitmap = BitmapFactory.decodeStream(in);
					if (bitmap != null) {
						LruCacheUtil.mMemoryCache.put(imageUrl, bitmap);
					}
				} catch (Exception e) {
					LogUtil.w(e);
				}
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(loaded, imageUrl);
					}
				});
			}
		});
		return null;
	}
}
