/*
 * Runs network requests off the caller's thread: service hands the work to a pool task, and
 * toService posts the message parameters to the login address from Config and wraps the reply in a
 * new Message for onResult. Any exception is logged and reported through onError with a code
 * string. Static state holds the current token, which getToken hands out for every command except
 * login, for which it returns the command code itself.
 */
package framework.net;

import framework.model.Message;
import framework.thread.ZZSafeThread;
import framework.thread.ZZThreadPool;
import framework.util.LogUtil;
import framework.znet.Net;

public class Service
{
	public static final String	COMMAND_LOGIN	= "00001";
	public static final int		RETURN_SUCCESS	= 1;
	public static final int		RETURN_FAIL		= 2;
	public static final int		RETURN_ERROR	= 3;

	public static String		TOKEN;
	public static String		DEFAULT_TOKEN	= "0000000011111111";

	public static String getToken(String command)
	{
		if (command.equals(COMMAND_LOGIN))
		{
			return COMMAND_LOGIN;
		}
		return TOKEN;
	}

	public static String getDesc(String code)
	{
		return null;
	}

	/**
	 * 访问网络服务（异步）
	 * 
	 * @param m
	 *            请求数据
	 * @param call
	 *            结果回调接口
	 */
	public static void service(final Message m, final HttpListener call)
	{
		ZZThreadPool.execute(new ZZSafeThread()
		{
			public void deal()
			{
				toService(m, call);
			}
		});
	}

	private static void toService(Message m, HttpListener call)
	{
		try
		{
			String result = Net.doPost(Config.loginUrl, m.getParameters());

			Message reMessage = new Message();
			reMessage.setResult(result);
			call.onResult(reMessage);
		}
		catch (Exception e)
		{
			LogUtil.w(e);
			// The Error carries the text "3" from RETURN_ERROR as its message.
			doError(new Error(String.valueOf(Service.RETURN_ERROR)), call);
		}
	}

	private static void doError(Error error, HttpListener call)
	{
		if (call != null)
		{
			call.onError(error);
		}
	}

	/**
	 * 异步访问监听器
	 */
	public interface HttpListener
	{
		void onResult(Message m);

		void onError(Error error);
	}
}
