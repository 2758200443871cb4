// Stand-in for the WeChat payment start, which can't be had: WeChat answers every payment as
// cancelled (errCode -2), starting the app's pay result page as WeChat would.
package net.sourceforge;

import android.content.Context;
import android.content.Intent;

import com.zalrevel.page.wxapi.WXPayEntryActivity;

public class PayActivity {
	private final Context context;

	public PayActivity(Context context) {
		this.context = context;
	}

	public void wxpay(String orderId, String body, String price) {
		context.startActivity(new Intent(context, WXPayEntryActivity.class).putExtra("type", 5).putExtra("errCode", -2));
	}
}
