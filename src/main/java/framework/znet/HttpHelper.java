/*
 * Runs each request as one HTTP call on a thread pool, taking its URL and method from
 * InterfaceConfig by tag. It reports the outcome through a three-callback delegate. requestStart
 * fires on the caller's thread before the task is queued, and success or failure fires later from
 * a pool thread. A lazily created shared instance also holds the session string.
 */
package framework.znet;

import framework.thread.ZZSafeThread;
import framework.thread.ZZThreadPool;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig.HttpHelperTag;

import java.util.HashMap;
import java.util.Map;

public class HttpHelper {
	/**
	 * volatile so the double-checked lookup never hands out a partly built instance.
	 */
	private static volatile HttpHelper sharedInstance;
	public static HTTPHelperDelegate reqDelegate = null;
	public String sessionString = "";

	public static HttpHelper sharedInstance() {
		if (sharedInstance == null) {// 第一次if
			synchronized (HttpHelper.class) {
				if (sharedInstance == null)// 第二次if
					sharedInstance = new HttpHelper();
			}
		}
		return sharedInstance;
	}

	/**
	 * URL and type are resolved before requestStart, so an exception from that lookup reaches the
	 * caller with no callback at all; the reqDelegate parameter hides the static field of the same
	 * name.
	 */
	public void requestWithObj(Object obj, HTTPHelperDelegate reqDelegate,
			final HttpHelperTag tag) throws Exception {
		final String url = getUrl(tag);
		final String queryTypeStr = getQueryType(tag);
		reqDelegate.requestStart(tag);
		// 每次使用线程
		ZZThreadPool.execute(new ZZSafeThread() {
			@Override
			public void deal() {
				String responseObj = null;
				try {
					// POST sends obj as JSON text, while GET casts obj to a Map, and a non-map
					// fails into the catch; a type matching neither gets requestStart but no later
					// callback.
					if (queryTypeStr.equals(InterfaceConfig.InterfaceQueryType_POST)) {
						responseObj = Net.doPost(url, JsonUtil.objectToJson(obj));
						// A body equal to the read-timeout exception text is reported as a timeout
						// failure; a null body throws here and lands in the catch.
						if (!responseObj.equals("java.net.SocketTimeoutException: Read timed out")) {
							reqDelegate.requestSuccess(tag, responseObj);
						}else {
							reqDelegate.requestFailed(tag, "连接超时");
						}
					} else if (queryTypeStr.equals(InterfaceConfig.InterfaceQueryType_GET)) {
						responseObj = Net.doGet(url, (Map<String, String>) obj);
						if (!responseObj.equals("java.net.SocketTimeoutException: Read timed out")) {
							reqDelegate.requestSuccess(tag, responseObj);
						}else {
							reqDelegate.requestFailed(tag, "连接超时");
						}
					}
				} catch (Exception ex) {
					// This catch also covers exceptions thrown inside requestSuccess, so a failing
					// success handler is followed by requestFailed.
					reqDelegate.requestFailed(tag, "网络异常，请重试");
				}
			}
		});
	}

	public static String getUrl(HttpHelperTag tag) {
		Map<String, Object> dic = InterfaceConfig
				.interfaceConfigByHttpTag(tag);
		return (String) dic.get(InterfaceConfig.InterfaceUrlStr);
	}

	/**
	 * A missing or empty type entry makes the tag go out as POST.
	 */
	public static String getQueryType(HttpHelperTag tag) {
		Map<String, Object> dic = InterfaceConfig
				.interfaceConfigByHttpTag(tag);
		Object value = dic.get(InterfaceConfig.InterfaceQueryType);
		if (value == null || value.equals("")) {
			value = InterfaceConfig.InterfaceQueryType_POST;
		}
		return (String) value;
	}

	/**
	 * These accessors act on the shared instance rather than this, so the call affects the one
	 * global session whichever instance it is made on.
	 */
	public void clearSession() {
		sharedInstance.sessionString = "";
	}

	public void setSession(String sessionStr) {
		sharedInstance.sessionString = sessionStr;
	}

	public String getSession() {
		return sharedInstance.sessionString;
	}

	/**
	 * Sends an empty map under the user-info tag and prints each callback.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();

		HttpHelper.sharedInstance().requestWithObj(map,
				new HTTPHelperDelegate() {
					@Override
					public void requestSuccess(HttpHelperTag tag,
							Object responseObj) {
						System.out.println("requestSuccess");
						System.out.println(responseObj);

					}

					@Override
					public void requestStart(HttpHelperTag tag) {
						System.out.println("requestStart");
					}

					@Override
					public void requestFailed(HttpHelperTag tag,
							String errorInfo) {
						System.out.println("requestFailed");

					}
				}, HttpHelperTag.HTTPHelperTag_GetUserInfo);

	}

	/**
	 * requestStart runs on the requesting thread, and the other two run on a pool thread.
	 */
	public interface HTTPHelperDelegate {

		public void requestStart(HttpHelperTag tag);

		public void requestSuccess(HttpHelperTag tag, Object responseObj);

		public void requestFailed(HttpHelperTag tag, String errorInfo);

	}
}
