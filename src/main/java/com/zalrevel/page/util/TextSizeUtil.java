/*
 * Gives shared text sizes in sp, computed as sp = px*2/3 and truncated. For example, 30px gives 20
 * and 20px gives 13 (from 13.3).
 */
package com.zalrevel.page.util;

public class TextSizeUtil {

	/**
	 * 普通字体大小字段
	 */
	public static final int CommonFontSize_Large = TextSizeUtil.Px30_ToSP;
	/**
	 * The private sizes are compile-time constants, so reading them before their declaration still
	 * yields these values, not 0.
	 */
	public static final int CommonFontSize_Middle = TextSizeUtil.Px24_ToSP;
	public static final int CommonFontSize_Small = TextSizeUtil.Px20_ToSP;

	public static final int CommonFontSize_LowSmall = TextSizeUtil.Px18_ToSP;

	/*
	 * 换算：sp＝px*2/3
	 */
	/**
	 * 30px到sp
	 */
	private final static int Px30_ToSP = 20;
	/**
	 * 24px到sp
	 */
	private final static int Px24_ToSP = 16;
	/**
	 * 20px到sp
	 */
	private final static int Px20_ToSP = 13;
	/**
	 * 18px到sp
	 */
	private final static int Px18_ToSP = 12;
}
