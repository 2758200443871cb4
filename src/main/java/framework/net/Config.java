package framework.net;

/**
 * 网络请求配置
 */
public class Config
{
	/** 基地址 */
	public static String	baseUrl		= "https://service.example/OfficeAPI/";

	/** 登录接口 */
	public static String	loginUrl	= baseUrl + "api/1/Users/Login";
}
