/*
 * Builds a dialog-style window that closes on a touch outside it, sits at the bottom-left of the
 * screen and shows the share layout with four buttons. The window itself is the click listener for
 * all four buttons and routes each tap by view id.
 */
package com.zalrevel.page.space;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.zalrevel.page.R;

import framework.widgets.LWindow;

public class ShareWindow extends LWindow implements View.OnClickListener {

	private Button wechat, weChatCircle, sinaBtn, qqBtn;

	public ShareWindow(Context context) {
		super(context);
		setCanceledOnTouchOutside(true);
		// Gravity anchors the window to the bottom-left edge, and a y of 0 adds no offset above
		// that edge.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		params.y = 0;
		setContentView(R.layout.fragment_share);
		initView();
	}

	/**
	 * Must run after setContentView, because the buttons are looked up in that layout.
	 */
	private void initView() {
		wechat = (Button) findViewById(R.id.share_wechat);
		weChatCircle = (Button) findViewById(R.id.share_wechatCircle);
		sinaBtn = (Button) findViewById(R.id.share_sina);
		qqBtn = (Button) findViewById(R.id.share_qq);
		wechat.setOnClickListener(this);
		weChatCircle.setOnClickListener(this);
		sinaBtn.setOnClickListener(this);
		qqBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_wechat:
			
			break;
		case R.id.share_wechatCircle:
			break;
		case R.id.share_sina:
			break;
		case R.id.share_qq:
			break;
		}

	}

}
