/*
 * Holds app-wide constants: the status code counted as server success, and the prompt texts a list
 * shows while loading, when no data comes back and on network errors.
 */
package framework.config;

public class GlobalConfig
{
	/*服务器返回处理结果------------------------------*/
	public static int SERVER_SUCCESS =0;
	
	/*列表加载数据提示------------------------------*/
	public static String LOAD_Start_TEXT = "正在加载数据,请稍后...";
	public static String LOAD_NoData_TEXT = "无返回数据";
	public static String LOAD_NetError_TEXT = "网络异常，请检查网络";

	public GlobalConfig() 
	{
	}
	

	public static void main(String[] args) 
	{
		
	}

}
