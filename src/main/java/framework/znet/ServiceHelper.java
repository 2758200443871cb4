package framework.znet;

import framework.znet.InterfaceConfig.HttpHelperTag;

/**
 * Base of the request services; the delegate hears about each request.
 */
public abstract class ServiceHelper {

	public abstract void serviceQueryByObj(Object obj, ServiceHelperDelegate serDelegate, HttpHelperTag tag);

	public interface ServiceHelperDelegate {
		void validateFailed(HttpHelperTag tag, String validateInfo);

		void gainDataStart(HttpHelperTag tag);

		void gainDataSuccess(HttpHelperTag tag, Object responseObj);

		void gainDataFailed(HttpHelperTag tag, String errorInfo);
	}
}
