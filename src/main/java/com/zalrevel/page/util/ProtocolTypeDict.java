package com.zalrevel.page.util;

/**
 * SpaceDict.getProtocol maps these keys to names.
 */
public class ProtocolTypeDict {
	/**
	 * 注册协议
	 */
	public static final int Register = 1;

	/**
	 * 支付协议
	 */
	public static final int Pay = 2;
	/**
	 * 服务条款
	 */
	public static final int ServiceClause = 3;
	/**
	 * 私人定制
	 */
	public static final int PrivateCustom = 4;
	
	/**
	 * 商户合作
	 */
	public static final int BusinessCooperation = 5;
}
