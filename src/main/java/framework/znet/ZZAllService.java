/*
 * Entry point for service calls. It checks for a validation message, turns the caller's object
 * into a Map and sends it through HttpHelper. HttpHelper's start, success and failure callbacks
 * are mapped onto the ServiceHelperDelegate's gainData methods. The delegate goes through a static
 * field that each call overwrites before the request is built.
 */
package framework.znet;

import framework.util.JsonUtil;
import framework.znet.HttpHelper.HTTPHelperDelegate;
import framework.znet.InterfaceConfig.HttpHelperTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZZAllService extends ServiceHelper {
	public static ServiceHelperDelegate serviceHelperDelegate;
	/**
	 * volatile for the double-checked lookup, and the constructor is private, so sharedInstance is
	 * the only way to get an instance.
	 */
	private static volatile ZZAllService sharedInstance;

	private ZZAllService() {

	}

	public static ZZAllService sharedInstance() {
		if (sharedInstance == null) {// 第一次if
			synchronized (ZZAllService.class) {
				if (sharedInstance == null)// 第二次if
					sharedInstance = new ZZAllService();
			}
		}
		return sharedInstance;
	}

	@Override
	public void serviceQueryByObj(Object obj,
			ServiceHelperDelegate serDelegate, HttpHelperTag tag) {

		// Stored first so that validateFailed and the delegate snapshot taken in serviceWithReqObj
		// both use this call's delegate.
		serviceHelperDelegate = serDelegate;
		String res = validateObj(obj, tag);
		if (res == null || res.equals("")) {
			Map<String, Object> hashMap = null;
			// A list becomes a one-entry map whose key is the empty string and whose value is the
			// list's JSON text. A map passes through as it is, any other non-null object becomes a
			// map by a JSON round trip, and null stays null.
			if (obj instanceof List<?>) {
				hashMap = new HashMap<String, Object>();
				hashMap.put("", JsonUtil.objectToJson(obj));
			} else if (obj instanceof Map<?, ?>) {
				hashMap = (Map<String, Object>) obj;
			} else if (obj != null && !(obj instanceof List<?>)
					&& !(obj instanceof Map<?, ?>)) {
				hashMap = (Map<String, Object>) JsonUtil.jsonToObject(
						JsonUtil.objectToJson(obj), Map.class);
			}
			serviceWithReqObj(hashMap, tag);
		} else {
			// res不为空
			serviceHelperDelegate.validateFailed(tag, res);
		}
	}

	/**
	 * Joins error messages with newlines; a null result lets the request go ahead.
	 */
	public static String validateObj(Object obj, HttpHelperTag tag) {
		List<String> errorArray = null;

		if (errorArray != null) {
			if (errorArray.size() < 1) {
				return null;
			}
			String errorStr = listToString(errorArray, "\n");
			return errorStr;
		} else {
			return null;
		}

	}

	/**
	 * The separator goes only between items, e.g. a, b, c with "\n" gives "a\nb\nc"; an empty list
	 * gives "" and null gives null.
	 */
	public static String listToString(List<String> stringList, String withStr) {
		if (stringList != null) {
			StringBuilder result = new StringBuilder();
			boolean flag = false;
			for (String string : stringList) {
				if (flag) {
					result.append(withStr);
				} else {
					flag = true;
				}
				result.append(string);
			}
			return result.toString();
		} else {
			return null;
		}
	}

	public static void serviceWithReqObj(Object reqObj, HttpHelperTag tag) {
		// Each request answers the delegate that was current when it was made.
		final ServiceHelperDelegate delegate = serviceHelperDelegate;
		HTTPHelperDelegate httpDelegate = new HTTPHelperDelegate() {

			@Override
			public void requestSuccess(HttpHelperTag tag, Object responseObj) {
				delegate.gainDataSuccess(tag, responseObj);
			}

			@Override
			public void requestStart(HttpHelperTag tag) {
				delegate.gainDataStart(tag);
			}

			@Override
			public void requestFailed(HttpHelperTag tag, String errorInfo) {
				delegate.gainDataFailed(tag, errorInfo);
			}

		};
		// An exception thrown before the pool task runs, such as from the tag lookup or
		// requestStart, reaches the delegate as the generic network-error failure.
		try {
			HttpHelper.sharedInstance().requestWithObj(reqObj, httpDelegate,
					tag);
		} catch (Exception e) {
			e.printStackTrace();
			httpDelegate.requestFailed(tag, "网络异常，请重试");
		}
	}

}
