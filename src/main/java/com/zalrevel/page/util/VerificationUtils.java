/*
 * Static checks: two pass straight to CheckUtil, and isInstallApk asks the package manager for the
 * package's info, taking NameNotFoundException as not installed.
 */
package com.zalrevel.page.util;

import android.content.Context;
import android.content.pm.PackageManager;

import framework.util.CheckUtil;

/**
 * 校验
 */
public class VerificationUtils {

	public static boolean isEmpty(String str) {
		return CheckUtil.isEmpty(str);
	}

	public static boolean isMobileNO(String mobile) {
		return CheckUtil.isMobile(mobile);
	}

	/**
	 * 是否安装了该应用
	 */
	public static boolean isInstallApk(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
