/*
 * Holds result code strings and two external-storage directory paths, built once when the class
 * first loads.
 */
package framework.adbanner;

import android.os.Environment;

public class ConstantUtil {
	public static final String RESULT_SUCCESS = "1";
	public static final String RESULT_FAIL = "-1";

	// 定死的根路徑
	public static final String APP_PIC_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxy/pic/";
	/**
	 * Both paths end with a slash, so file names can be appended directly.
	 */
	public static final String APP_FILE_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxy/file/";
}
