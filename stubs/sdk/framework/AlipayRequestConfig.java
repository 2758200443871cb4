// Stand-in for the Alipay payment, which can't be had: every payment answers unpaid (resultStatus
// 6001, cancelled) as message 1 to the handler. Only a test may set another answer.
package framework;

import android.app.Activity;
import android.os.Handler;

public class AlipayRequestConfig {
	static String resultStatus = "6001";

	public static void alipay(Activity activity, Handler handler, String partner, String seller, String outTradeNo,
			String subject, String body, String price, String notifyUrl, String timeout) {
		handler.sendMessage(handler.obtainMessage(1, "resultStatus={" + resultStatus + "};memo={};result={}"));
	}
}
