/*
 * String helpers for decoding bytes, changing the case of the first letter, matching substrings
 * against an array, grouping the digits of numeric text, reading a whole stream and building
 * multicolor HTML text. Each method stands alone and keeps no state.
 */
package framework.util;

import android.text.Html;
import android.text.Spannable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 字符串工具
 * 
 */
public class StringUtil {

	/**
	 * byte字节数组转换为String
	 * 
	 * @param data
	 * @param charsetName
	 * @return
	 */
	public static String byteToString(byte[] data, String charsetName) {
		String string = null;
		try {
			// An unknown charset name is logged and leaves the result null.
			string = new String(data, charsetName);
		} catch (UnsupportedEncodingException e) {
			LogUtil.w(e);
		}
		return string;
	}

	/**
	 * byte字节数组转换为String
	 * 
	 * @param data
	 * @return
	 */
	public static String byteToString(byte[] data) {
		return byteToString(data, "UTF-8");
	}

	/**
	 * 字符串首字母大写
	 * 
	 * @param word
	 * @return
	 */
	public static String firstToUp(String word) {
		// Null and empty words are returned unchanged.
		if (word != null && !"".equals(word)) {
			word = word.substring(0, 1).toUpperCase() + word.substring(1, word.length());
		}
		return word;
	}

	/**
	 * 字符串首字母小写
	 * 
	 * @param word
	 * @return
	 */
	public static String firstToLower(String word) {
		if (word != null && !"".equals(word)) {
			word = word.substring(0, 1).toLowerCase() + word.substring(1, word.length());
		}
		return word;
	}

	/**
	 * 检查字符串是否在字符串数组中存在
	 * 
	 * @param word
	 * @param array
	 * @return boolean
	 */
	public static boolean isInArray(String word, String[] array) {
		boolean returnValue = false;
		for (int i = 0; i < array.length; i++) {
			String string = array[i];
			// Empty entries are skipped. A hit means that word contains the trimmed entry, not
			// that the two are equal, so "apple" matches "pp".
			if( string.equals("")){
				returnValue = false ;
			}else if (word.indexOf(string.trim()) != -1) {
				returnValue = true;
				break;
			}
		}
		return returnValue;
	}

	/**
	 * 转换空串
	 * @param string
	 * @return
	 */
	public static String transNullToEmpty(String string) {
		if (string == null) {
			string = "";
		}
		return string;
	}

	/**
	 * Object[] 转换String[]
	 * @param objs 待转换对象
	 * @return 新对象
	 */
	public static String[] objectArrToStringArr(Object[] objs) {
		String[] strings = null ;
		if( objs!=null){
			strings = new String[objs.length] ;
			for (int i = 0; i < objs.length; i++) strings[i] = objs[i] == null ? null : objs[i].toString() ;	
		}
		return strings;
	}

	/**
	 * @param str
	 *            需要以分隔的字节符符分隔的字符串类型数字
	 * @param digit
	 *            分隔数字
	 * @param sign
	 *            分隔符
	 * @return 返回分隔好的数字字串符
	 */
	public static String transByDigit(String str, int digit, String sign) {
		if (str == null) {
			return null;
		}
		try {
			// The parse is only a check: text that is not a number is returned as it is.
			Double.valueOf(str);
		} catch (Exception e) {
			return str;
		}
		String float_ = "";
		if (str.contains(".")) {
			// The fraction, dot included, is set aside here, and the minus sign just below, so
			// that only the integer digits get grouped.
			float_ = str.substring(str.lastIndexOf("."), str.length());
			str = str.substring(0, str.lastIndexOf("."));
		}
		String isFushu = "";
		if (str.startsWith("-")) {
			isFushu = "-";
			str = str.substring(1, str.length());
		}
		String res = "";
		if (str.length() > digit) {
			int dlen = str.length();
			int d = dlen;
			// Groups are cut from the right. For "1234567" with digit 3 and sign ",", the loop
			// gives "567" and then "234,567", and stops with d at 1.
			for (; d > digit; d -= digit) {
				res = str.substring(d - digit, d) + (d == dlen ? "" : sign + res);
			}
			// The remaining head of 1 to digit characters goes in front, giving "1,234,567".
			res = str.subSequence(0, d) + sign + res;
		} else {
			res = str;
		}
		return isFushu + res + float_;
	}

	
	/**
	 * 读取输入流的全部内容并转换为字符串，读取后关闭输入流
	 * 
	 * @param input
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("resource")
	public static String readInputStream(InputStream input) throws Exception {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		if (input != null) {
			int size = 0;
			byte[] buffer = new byte[1024];
			try {
				while ((size = input.read(buffer)) != -1) {
					bout.write(buffer, 0, size);
				}
			} finally {
				// The stream is closed even if read throws, so the caller must not use it again.
				input.close();
			}
			bout.close();
			// toString decodes the bytes with the platform default charset.
			return bout.toString();
		} else {
			return null;
		}
	}
	
	/**
	 * 多色处理
	 * @param colors
	 * @param texts
	 * @return 
	 */
	public static Spannable getColorsString(String[] colors , String[] texts) {
		StringBuffer buff = new StringBuffer() ;
		for (int i = 0; i < colors.length; i++) {
			// Each color and text pair becomes a font tag. texts needs at least as many entries as
			// colors, and both values go into the markup as written.
			buff.append("<font color='"+ colors[i] +"'>"+ texts[i] +"</font>") ;
		}
		return (Spannable) Html.fromHtml(buff.toString()) ;
	}

}
