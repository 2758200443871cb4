package framework.util;

import com.google.gson.Gson;

/**
 * JSON 转换; names on the wire are the field names, e.g. Amount.
 */
public class JsonUtil {
	private static Gson gson = new Gson();

	public static String objectToJson(Object obj) {
		return gson.toJson(obj);
	}

	public static Object jsonToObject(String json, Class<?> cls) {
		return gson.fromJson(json, cls);
	}
}
