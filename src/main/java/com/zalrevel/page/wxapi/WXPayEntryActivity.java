/*
 * Receives the WeChat SDK's payment result and shows its outcome. onCreate and onNewIntent pass
 * the launching Intent to the IWXAPI, which calls back onResp. There, errCode 0 moves to
 * SpacePayFinish, and -2, -4 and any other code fill the result text with cancel, deny or unknown
 * messages. Requests sent to onReq are ignored.
 */
package com.zalrevel.page.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.space.SpacePayFinish;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import framework.BaseActivity;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    private Button back;
	private TextView result;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored Intent so that later getIntent() calls return the new one, not the
		// first launch Intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// The views come from the layout set in onCreate; the back button's listener is attached
		// again on every response.
		result = (TextView) findViewById(R.id.result);
		
		back = (Button) findViewById(R.id.payfinish_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closePage();
			}
		});
		
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		// 5: pay response
		if (resp.getType() == 5) {
			switch (resp.errCode) {
			case 0:
				// On success the result text is left unset and the activity hands off to
				// SpacePayFinish through toPage.
				toPage(SpacePayFinish.class);
				break;

			case -2:
				result.setText(getResources().getString(R.string.errcode_cancel));
				break;
				
			case -4:
				result.setText(getResources().getString(R.string.errcode_deny));
				break;
				
			// Reached by every errCode other than 0, -2 and -4.
			default:
				result.setText(getResources().getString(R.string.errcode_unknown));
				break;
			}
		}
	}
}
