/*
 * Validates input text; every check but isEmpty needs a non-null string and must match the whole
 * of it.
 */
package framework.util;

/**
 * 输入校验
 */
public class CheckUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 汉字、字母、数字，不含特殊字符
	 */
	public static boolean isName(String str) {
		return str.matches("[\\u4e00-\\u9fa5A-Za-z0-9]+");
	}

	public static boolean isMobile(String str) {
		// Eleven digits: a 1, then 3 to 9, then nine more digits.
		return str.matches("1[3-9]\\d{9}");
	}

	public static boolean isEmail(String str) {
		return str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/**
	 * 只含数字、英文字母和特殊字符
	 */
	public static boolean isNotChinese(String str) {
		return str.matches("[\\x21-\\x7e]+");
	}
}
