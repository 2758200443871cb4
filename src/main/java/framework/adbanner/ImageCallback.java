/*
 * A callback that delivers a loaded Bitmap together with the URL it came from.
 */
package framework.adbanner;

import android.graphics.Bitmap;

public interface ImageCallback {
	void imageLoaded(Bitmap bitmap, String imageUrl);
}
