/*
 * Gives the display metrics taken from the application object's resources.
 */
package framework.util;

import android.util.DisplayMetrics;

import framework.Application;

/**
 * 屏幕参数
 */
public class Screen {

	public static DisplayMetrics getInstance() {
		return Application.getApplication().getResources().getDisplayMetrics();
	}
}
