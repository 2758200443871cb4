/*
 * Leap years and month lengths: calculate(1900, 2) gives 28 because 1900 divides by 100 but not
 * 400, while 2000 gives 29.
 */
package com.zalrevel.page.view;

/**
 * 天数计算
 */
public class CalculateDay {

	/**
	 * 闰年
	 */
	public static boolean judge(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/**
	 * 一个月的天数, month 1 to 12
	 */
	public static int calculate(int year, int month) {
		switch (month) {
		case 2:
			return judge(year) ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		// Any other month, including values outside 1 to 12, gives 31.
		default:
			return 31;
		}
	}
}
