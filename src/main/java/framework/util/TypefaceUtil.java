/*
 * Loads a font from a file path on each call, without caching.
 */
package framework.util;

import android.graphics.Typeface;

/**
 * 字体
 */
public class TypefaceUtil {

	public static Typeface getTypeface(String path) {
		return Typeface.createFromFile(path);
	}
}
