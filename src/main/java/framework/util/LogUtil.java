/*
 * Writes warnings, as a message or as a throwable with its stack trace, under one fixed tag.
 */
package framework.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
	private static final String TAG = "zalrevel";

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void w(Throwable e) {
		Log.w(TAG, e);
	}
}
