/*
 * Holds one static, reassignable base address string whose query ends in an empty id parameter.
 */
package cn.sharesdk.util;

public class ShareUtil {

	public static String shareUrl = "http://www.space-share.example/weixin_sub/space_info.html?id=";
}
