package framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换; the default pattern is yyyy-MM-dd, and parsing reads a date from the start of the text.
 */
public class DateUtil {
	private static final String PATTERN = "yyyy-MM-dd";

	public static Date getDate(String str) {
		return getDate(str, PATTERN);
	}

	public static Date getDate(String str, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			LogUtil.w(e);
			return null;
		}
	}

	public static String getString(Date date) {
		return getString(date, PATTERN);
	}

	public static String getString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
