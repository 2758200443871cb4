package com.zalrevel.page;

import android.content.Context;

import framework.util.LruCacheUtil;
import framework.util.Path;

public class Environment extends framework.Environment {

	public static boolean isFirst = true;

	/**
	 * Sets the app root path to a zalrevel folder on external storage, then sets up the memory
	 * cache.
	 */
	public static void prepare(Context context) {
		Path.setRootPath(getExternalStorageDirectory() + "/zalrevel/");
		LruCacheUtil.initLruCache();
	}

}
