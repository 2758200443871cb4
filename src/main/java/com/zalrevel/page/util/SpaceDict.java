/*
 * Converts between numeric codes and display labels for space cell types, order statuses and
 * protocol names. It also maps payment codes to account identifier strings. Each lookup returns
 * null when the input matches no case; getSpaceCellTypeDesc returns 0 instead.
 */
package com.zalrevel.page.util;

public class SpaceDict {
	public static String getSpaceCellType(int id) {
		String str = null;
		switch (id) {
		case 1:
			str = "独立办公室";
			break;
		case 2:
			str = "开放办公桌";
			break;
		case 3:
			str = "半开放办公桌";
			break;
		case 4:
			str = "独立会议室";
			break;
		case 99:
			str = "混合";
			break;
		}
		return str;
	}

	/**
	 * Reverses getSpaceCellType, so each label maps back to the id that produced it; for example,
	 * 99 round-trips through the mixed label. The literal is on the left of equals, so a null desc
	 * falls through to 0.
	 */
	public static int getSpaceCellTypeDesc(String desc){
		int type = 0;
		if("独立办公室".equals(desc)){
			type = 1;
		}else if("开放办公桌".equals(desc)){
			type = 2;
		}else if("半开放办公桌".equals(desc)){
			type = 3;
		}else if("独立会议室".equals(desc)){
			type = 4;
		}else if("混合".equals(desc)){
			type = 99;
		}
		return type;
	}
	
	
	public static String getRentModeDesc(int id) {
		String str = null;
		switch (id) {
		case 1:
			str = "";
			break;
		case 2:
			str = "";
			break;
		}
		return str;
	}

	public static String getOrderStatus(int status) {
		String str = null;
		switch (status) {
		case 0: // 未支付
			str = "未支付";
			break;
		case 1: // 已支付
			str = "已支付";
			break;
		case 2: // 已取消
			str = "已取消";
			break;
		case 3: // 已失效
			str = "已失效";
			break;
		case 4: // 草稿
			str = "草稿";
			break;
		case 5: // 全部
			str = "全部";
			break;
		}
		return str;
	}
	
	/**
	 * 订单支付方
	 */
	public static String getPayAccountID(int id){
		String guid = null;
		// Only codes 1 and 2 have an identifier string. Code 3 and any other value return null.
		switch (id) {
		case PAY_ALIPAY:
			guid = "e6361b30-9125-4734-a730-0de0fa43b280";
			break;

		case PAY_WECHAT:
			guid = "0f6a5647-42a6-49c0-a914-7df77d20fbd6";
			break;
		}
		return guid;
	}
	
	public static final int PAY_ALIPAY = 1;
	public static final int PAY_WECHAT = 2;
	public static final int PAY_UNIONPAY = 3;
	
	/**
	 * 获取协议名称
	 */
	public static String getProtocol(int key){
		String desc = null;
		// The cases use the ProtocolTypeDict constants, so keys 1 to 5 each give a name.
		switch (key) {
		case ProtocolTypeDict.Register:
			desc = "注册协议";
			break;
		case ProtocolTypeDict.Pay:
			desc = "支付协议";
			break;
		case ProtocolTypeDict.ServiceClause:
			desc = "服务条款";
			break;
		case ProtocolTypeDict.PrivateCustom:
			desc = "私人定制";
			break;
		case ProtocolTypeDict.BusinessCooperation:
			desc = "商户合作";
			break;
		}
		return desc;
	}
}
