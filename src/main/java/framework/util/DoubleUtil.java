/*
 * Formats amounts as text; formatDouble always shows two decimals, while doubleForInteger shows up
 * to two and drops trailing zeros, e.g. 12.50 gives 12.5.
 */
package framework.util;

import java.text.DecimalFormat;

/**
 * 金额格式
 */
public class DoubleUtil {

	/**
	 * 保留两位小数，12.012→12.01
	 */
	public static String formatDouble(double value) {
		return new DecimalFormat("0.00").format(value);
	}

	/**
	 * 整数去掉小数部分，12.00→12
	 */
	public static String doubleForInteger(double value) {
		return new DecimalFormat("0.##").format(value);
	}

	public static String doubleForInteger(String value) {
		return doubleForInteger(Double.parseDouble(value));
	}
}
