/*
 * Formats date strings and filters repeated taps.
 */
package com.zalrevel.page.util;

import framework.util.DateUtil;

public class ToolUtil {

	/**
	 * 格式化日期
	 */
	public static String formatDate(String str) {
		return DateUtil.getString(DateUtil.getDate(str));
	}

	private static long lastClickTime;

	public static boolean isFastDoubleClick() {
	    long time = System.currentTimeMillis();
	    long timeD = time - lastClickTime;
	    // A tap within 1000 ms of the last accepted tap returns true and leaves the stored time
	    // unchanged. Taps at 0, 600 and 1100 ms therefore give false, true, false.
	    if ( 0 < timeD && timeD < 1000) {   
	        return true;   
	    }    
	    lastClickTime = time;   
	    return false;
	}
}
