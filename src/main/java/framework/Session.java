/*
 * A string-keyed object store whose HashMap is created on the first put. On an empty session,
 * reads return null and removes do nothing. clearSession drops the map, so the next put creates a
 * fresh one. The session id is stored apart from the map and survives a clear.
 */
package framework;

import java.util.HashMap;

public class Session {
	HashMap<String, Object> map;
	private String sessionId;

	public void initMap() {
		if (map == null) {
			map = new HashMap<String, Object>(5);
		}
	}

	public void putValue(String key, Object value) {
		initMap();
		map.put(key, value);
	}

	public Object getValue(String key) {
		return map == null ? null : map.get(key);
	}

	public void removeValue(String key) {
		if (map != null) {
			map.remove(key);
		}
	}

	public void clearSession() {
		if (map != null) {
			map.clear();
		}
		map = null;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
