package com.zalrevel.page.util;

/**
 * 加载状态类
 */
public class LoadStatus {
	/**
	 * 是否是开发者模式
	 */
	public static boolean isDeveloper = false;
	/**
	 * 加载失败
	 */
	public static final int LOAD_FAIL = 0;
	/**
	 * 加载成功
	 */
	public static final int LOAD_SUCCESS = 1;
	/**
	 * 加载中
	 */
	public static final int LOADING = 2;
	/**
	 * 删除成功
	 */
	public static final int LOAD_DELETE = 3;

	/**
	 * 标识滚动到末端，加载更多
	 */
	public static final int SCROLL_END = 100000;
}
