/*
 * Builds directory paths under a settable root and creates each directory when it is first
 * requested. setRootPath must run first, because every getter joins rootPath with a fixed
 * subfolder and passes the result to getPath. getPath creates the folder with mkdirs if it is
 * missing and returns the same string.
 */
package framework.util;

import java.io.File;

public class Path {
	
	/**
	 * Subfolder names are appended with no separator, so this must end with one: "/sdcard/app/"
	 * gives "/sdcard/app/data/". If it is never set, the result becomes "nulldata/".
	 */
	static String rootPath ;// 跟目录

	public static void setRootPath(String rootPath) {
		Path.rootPath = rootPath;
	}

	/**
	 * 获取应用的SD卡地址
	 * @return
	 */
	public static String getRootPath() {
		return getPath(rootPath);
	}

	/**
	 * 获取应用的数据目录地址
	 * @return
	 */
	public static String getDataPath() {
		return getPath(rootPath + "data/");
	}

	
	/**
	 * 获取应用的缓存目录地址
	 * @return
	 */
	public static String getCachePath() {
		return getPath(rootPath + "catche/");
	}
	/**
	 * 获取应用的字典地址
	 * @return
	 */
	public static String getDictPath() {
		return getPath(rootPath + "dict/");
	}
	
	/**
	 * 获取应用的下载地址
	 * @return
	 */
	public static String getDownloadPath() {
		return getPath(rootPath + "download/");
	}
	
	/**
	 * 获取应用的资源地址
	 * @return
	 */
	public static String getResourcePath() {
		return getPath(rootPath + "resource/");
	}
	
	/**
	 * 获取应用的排版资源地址
	 * @return
	 */
	public static String getTypesetPath() {
		// This path is built from getResourcePath, so the resource folder is created before the
		// typeset folder under it.
		return getPath(getResourcePath() + "typeset/");
	}

	/**
	 * 获取应用的图片资源地址
	 * @return
	 */
	public static String getImagePath() {
		return getPath(getResourcePath() + "image/");
	}
	
	/**
	 * 获取应用的字体地址
	 * @return
	 */
	public static String getFontPath() {
		return getPath(getResourcePath() + "fonts/");
	}

	/**
	 * 获取应用的保存目录地址
	 * @return
	 */
	public static String getSavePath() {
		return getPath(rootPath + "save/");
	}
	
	public static String getPath(String path){
		File file = new File(path) ;
		// The result of mkdirs is not checked, so the path is returned whether or not the folder
		// now exists.
		if( !file.exists() ) file.mkdirs() ;
		return path ;
	}
	
}
