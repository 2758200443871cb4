/*
 * Payment-complete screen that shows the logged-in user's phone number with its middle digits
 * masked. It offers two ways out: back to HomeFragment, or to the order details. The hardware back
 * key also goes home and finishes this page instead of returning to the payment flow.
 */
package com.zalrevel.page.space;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.home.HomeFragment;

import framework.BaseActivity;
import framework.model.Users.UserLoginViewModel;

public class SpacePayFinish extends BaseActivity implements View.OnClickListener {

	private Button btPayFinishBack;
	private TextView tvPayFinishPhone;
	private Button btPayOrderDetails;
	private RelativeLayout rlPayFinishBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_space_payfinish);
		initView();
	}

	/**初始化View*/
	private void initView() {
		btPayFinishBack = (Button) findViewById(R.id.btPayFinishBack);
		tvPayFinishPhone = (TextView) findViewById(R.id.tvPayFinishPhone);
		btPayOrderDetails = (Button) findViewById(R.id.btPayOrderDetails);
		rlPayFinishBack = (RelativeLayout) findViewById(R.id.rlPayFinishBack);
		btPayFinishBack.setOnClickListener(this);
		btPayOrderDetails.setOnClickListener(this);
		rlPayFinishBack.setOnClickListener(this);
		
		UserLoginViewModel info = getLoginUser();
		// Keeps characters 0–2 and 7–10 of the mobile number and masks the middle, so 12345678901
		// becomes 123****8901. The number must have at least 11 characters.
		tvPayFinishPhone.setText(info.getMobile().substring(0, 3)+"****"+info.getMobile().substring(7,11));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btPayFinishBack:  //返回首页
			toPage(HomeFragment.class);
			break;
		case R.id.btPayOrderDetails://查看订单
			// No bundle is passed, because SpaceOrderDetails reads the order id from
			// Constant.orderId.
			toPage(SpaceOrderDetails.class);
			break;
		case R.id.rlPayFinishBack:	//返回
			toPage(HomeFragment.class);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled on ACTION_DOWN and returns true to consume the key, so the default back
		// navigation never runs; finish removes this page from the stack.
		if (keyCode == KeyEvent.KEYCODE_BACK 
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			toPage(HomeFragment.class);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
