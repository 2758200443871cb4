/*
 * Activity where a user requests an SMS verification code for a mobile number, then submits the
 * number and code to reset a password. Clicks go through onClick: the code button checks the
 * number and calls sendValidCode, and the submit button runs check and then toResetPassword. Both
 * requests share one delegate, which turns each result into a message with what 0, 1 or 2 for
 * mHandler, and mHandler updates the screen. isSend blocks submission until a code send succeeds,
 * and a TimeCount disables the code button for sixty seconds after each successful send.
 */
package com.zalrevel.page.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.util.VerificationUtils;

import framework.BaseActivity;
import framework.model.ResponseDataOfBoolean;
import framework.model.Users.SetPasswordBindingModel;
import framework.util.DipUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.util.Screen;
import framework.widgets.MessageBox;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述: 忘记密码(重置密码)
 * 
 */
public class ResetPosswordFragment extends BaseActivity implements View.OnClickListener {

	private EditText mobile, identifyingCode;// 手机号码，验证码
	private Button back, sendCode, submit;// 返回，获取验证码，提交
	/**
	 * Set to true only by mHandler case 2 when the server reports the code as sent, and nothing
	 * resets it, so later submits pass this check even after the countdown ends.
	 */
	private boolean isSend = false;
	protected ResponseDataOfBoolean changePwdResponse; //修改密码返回
	protected ResponseDataOfBoolean sendCodeResponse;//验证码相应
	private TimeCount timeCount; //计数器
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_forgetpword);
		initView();
	}

	/**
	 * 描述：初始化控件
	 */
	private void initView() {
		back = (Button) findViewById(R.id.forget_back);
		submit = (Button) findViewById(R.id.submitBtn);
		mobile = (EditText) findViewById(R.id.forget_mobile);
		sendCode = (Button) findViewById(R.id.forget_getCode);
		identifyingCode = (EditText) findViewById(R.id.forget_identifyingCode);
		back.setOnClickListener(this);
		sendCode.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_back:
			closePage();
			break;
		case R.id.forget_getCode:
			if (TextUtils.isEmpty(mobile.getText())) {
				showNotice(R.string.regist_please_enter_your_phone_number);
			} else if (!VerificationUtils.isMobileNO(mobile.getText()
					.toString())) {
				showNotice(R.string.regist_mobile_phone_number_input_is_not_correct);
			} else {
				sendValidCode();
			}

			break;
		case R.id.submitBtn:
			// With the developer flag set, submit skips validation and the request and closes the
			// page at once.
			if (LoadStatus.isDeveloper) {
				closePage();
				break;
			}
			if (check()) {
				toResetPassword();
			}
			break;
		}
	}

	/**
	 * @描述 验证
	 */
	private boolean check() {
		if (TextUtils.isEmpty(mobile.getText())) {
			showNotice(R.string.regist_please_enter_your_phone_number);
			return false;
		} else if (!isSend) {
			showNotice(R.string.regist_please_get_the_verification_code_first);
			return false;
		} else if (TextUtils.isEmpty(identifyingCode.getText())) {
			showNotice(R.string.regist_please_enter_a_message_authentication_code);
			return false;
		}
		return true;
	}

	/**
	 * @描述： 获取验证码
	 */
	private void sendValidCode() {
		openWait(DefaultValue.LOADING);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Mobile", mobile.getText().toString());
		map.put("type", "1");
		ZZAllService.sharedInstance().serviceQueryByObj(map,
				serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_Users_SendValidCode);
	}
	
	
	/**
	 * @描述： 请求服务器连接
	 */
	private void toResetPassword() {
		openWait(DefaultValue.LOADING);
		SetPasswordBindingModel setPwdReq = new SetPasswordBindingModel();
		setPwdReq.setMobile(mobile.getText().toString());
		setPwdReq.setValidCode(identifyingCode.getText().toString());
		ZZAllService.sharedInstance().serviceQueryByObj(setPwdReq,
				serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_ResetPassword);
	}
	
	/**
	 * @描述 忘记密码(重置密码)服务器请求回调
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
			// Local validation failures and network failures both become message 0 carrying their
			// text, which mHandler shows as a notice.
			sendHandlerMessage(0, validateInfo, mHandler);
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
			switch (tag) {
			case HTTPHelperTag_ResetPassword:
				LogUtil.w(JsonUtil.objectToJson(responseObj));
				// The response is cast to String and parsed. Result code 0 sends the parsed object
				// as message 1, and any other code sends the server description as message 0.
				changePwdResponse = (ResponseDataOfBoolean) JsonUtil.jsonToObject(
						(String) responseObj, ResponseDataOfBoolean.class); 
				if (changePwdResponse.getCode() == 0) {
					sendHandlerMessage(1, changePwdResponse, mHandler);
				} else {
					sendHandlerMessage(0, changePwdResponse.getDescription(), mHandler);
				}
				break;
				
			case HTTPHelperTag_Users_SendValidCode:
				sendCodeResponse = (ResponseDataOfBoolean) JsonUtil.jsonToObject(
						(String) responseObj, ResponseDataOfBoolean.class);
				LogUtil.w(sendCodeResponse.getDescription()); 
				sendHandlerMessage(2, sendCodeResponse, mHandler);
				break;
			}
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {

		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
			sendHandlerMessage(0, errorInfo, mHandler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message, closing the wait dialog that openWait opened before each
			// request.
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				// Concatenating with an empty string turns a null obj into the text "null" rather
				// than throwing.
				showNotice("" + msg.obj);//失败
				break;
			case 1:
				changeSuccess(getString(R.string.regist_password_change_success)); //成功
				break;
				
			case 2:
				// Only a true isData() marks the code as sent and disables the button, and starts the
				// 60-second countdown that re-enables it.
				// Reads the field stored in gainDataSuccess before message 2 was sent.
				if(sendCodeResponse.isData()) {
					isSend = true;
					sendCode.setEnabled(false);
					// 1000 * 60 gives 60000 ms in total, ticking every 1000 ms, so onTick runs
					// about sixty times before onFinish.
					timeCount = new TimeCount(1000 * 60, 1000);//构造CountDownTimer对象
			 		timeCount.start();		
				} else {
					showNotice(sendCodeResponse.getDescription());
				}
				break;
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer exists only after a successful send. Cancelling it stops later ticks from
		// updating sendCode after the activity is gone.
		if (timeCount != null) {
			timeCount.cancel();
		}
	}

	/**
	 * 修改成功提示框
	 * @param message -> 描述
	 */
	public void changeSuccess(String message) {
		final MessageBox updateBox = new MessageBox(this);
		updateBox.setMessage(message);
		updateBox.setType(1);
		// The width is the screen width minus 60 pixels, and the 120 dp height is converted to
		// pixels for this device.
		updateBox.setSize(Screen.getInstance().widthPixels - 60,
				DipUtil.dipToPixels(120));
		updateBox.getOk().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The page closes only after the user confirms with OK, so the success message
				// stays on screen until then.
				updateBox.dismiss();
				closePage();
			}
		});
		updateBox.show();
	}

	/**
	 * 自定义计数器
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Undoes what onTick changed: enables the button again, restores its label and sets
			// the text colour back to white from red.
			sendCode.setEnabled(true);
			sendCode.setText(R.string.regist_get_verification_code);
			sendCode.setTextColor(Color.WHITE);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			sendCode.setTextColor(Color.RED);
			// Integer division drops the fraction, so 45500 ms remaining shows as 45 between the
			// two strings.
			sendCode.setText(getString(R.string.regist_remaining_time)
					+ millisUntilFinished / 1000 + getString(R.string.regist_seconds));
		}
	}

}
