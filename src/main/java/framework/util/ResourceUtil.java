package framework.util;

import framework.Application;

import java.io.IOException;
import java.io.InputStream;

/**
 * 资源获取API
 * 
 *
 */
public class ResourceUtil {

	/**
	 * 获取资源中的字符串
	 * @param id 字符串ID
	 * @return 字符串
	 */
	public static String getString(int id){
		// Resolved against the Application's resources, not an Activity's.
		return Application.getApplication().getResources().getString(id);
	}
	
	/**
	 * 获取资源raw中的字节流
	 * @param id
	 * @return InputStream
	 */
	public static InputStream getRaw(int id){
		// The caller owns the returned stream and must close it.
		return Application.getApplication().getResources().openRawResource(id) ;
	}
	
	/**
	 * 获取资源中的颜色
	 * @param id
	 * @return Integer
	 */
	public static int getColor(int id){
		return Application.getApplication().getResources().getColor(id);
	}
	
	/**
	 * 获取资源中的整数数组
	 * @param id
	 * @return int[]
	 */
	public static int[] getIntegerArray(int id){
		return Application.getApplication().getResources().getIntArray(id);
	}
	
	/**
	 * 获取资源中的字符串数组
	 * @param id
	 * @return String[]
	 */
	public static String[] getStringArray(int id){
		return Application.getApplication().getResources().getStringArray(id);
	}
	
	/**
	 * assets 中获取文件地址
	 * @param path
	 * @return
	 */
	public static InputStream getAssets(String path){
		try {
			// The caller must close the stream. When the asset can't be opened, the trace is
			// printed and null is returned.
			return Application.getApplication().getAssets().open(path) ;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null ;
	}

	
}
