/*
 * Drives a phone-number sign-up screen: the user enters a mobile number, requests an SMS code,
 * types a password twice, ticks the agreement box and submits. Both requests go through
 * ZZAllService with serviceHelperDelegate as callback, which parses the JSON reply into a field
 * and posts a numbered message to mHandler, where all UI updates happen. A successful code request
 * sets isSend and starts a 60-second TimeCount that locks the send button. check() refuses to
 * submit until isSend is true. A successful registration opens a dialog whose OK button stores the
 * returned login data and opens the home page.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.home.HomeFragment;
import com.zalrevel.page.home.ProtocolFragment;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.ProtocolTypeDict;
import com.zalrevel.page.util.VerificationUtils;
import com.zalrevel.page.view.CheckBox;

import framework.BaseActivity;
import framework.model.ResponseDataOfBoolean;
import framework.model.System.ResponseDataOfProtocolViewModel;
import framework.model.Users.RegisterBindingModel;
import framework.model.Users.ResponseDataOfUserLoginViewModel;
import framework.util.CheckUtil;
import framework.util.DipUtil;
import framework.util.JsonUtil;
import framework.util.Screen;
import framework.widgets.MessageBox;
import framework.znet.HttpHelper;
import framework.znet.InterfaceConfig.HttpHelperTag;
import framework.znet.ServiceHelper.ServiceHelperDelegate;
import framework.znet.ZZAllService;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen class that also serves as the click listener for all four clickable views wired in
 * initView().
 */
public class RegisterFragment extends BaseActivity implements OnClickListener {
	private Button back; //返回按钮
	private EditText mobile; //电话号码
	private EditText cellCode; //验证码
	private EditText pword; //新密码
	private EditText comPword; //重复密码
	private Button registerBtn; //注册按钮
	private Button sendCode; //发送验证码
	private TimeCount timeCount;
	private TextView agreeContractsText; //用户协议文字
	private CheckBox userProtocol; //用户协议
	/**
	 * Last parsed reply to the code request; mHandler reads it for message 2.
	 */
	private ResponseDataOfBoolean sendCodeResponse;
	/**
	 * Last parsed registration reply; showSuccessNotice's OK handler reads its data, so it must be
	 * set before message 1 is posted.
	 */
	protected ResponseDataOfUserLoginViewModel response;
	/**
	 * Becomes true only when the server confirms the code was sent, and is never reset afterwards.
	 */
	private boolean isSend = false; //是否发送注册短信
	protected ResponseDataOfProtocolViewModel responseDataOfProtocolViewModel;
	/**
	 * Message code for the send-code result; mHandler uses 0 for an error notice and 1 for
	 * registration success.
	 */
	private final int VERIFICATION_CODE = 2;//验证码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 界面
		setContentView(R.layout.fragment_register);
		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		back = (Button) findViewById(R.id.register_back);
		mobile = (EditText) findViewById(R.id.register_mobile);
		sendCode = (Button) findViewById(R.id.register_getCode);
		cellCode = (EditText) findViewById(R.id.register_code);
		pword = (EditText) findViewById(R.id.register_pwd);
		comPword = (EditText) findViewById(R.id.register_pwd1);
		registerBtn = (Button) findViewById(R.id.registerBtn);
		agreeContractsText = (TextView) findViewById(R.id.agreeContractsText);
		userProtocol = (CheckBox) findViewById(R.id.register_user_protocol);
		// The agreement box starts ticked, so check() only objects if the user unticks it.
		userProtocol.setChecked(true);
		agreeContractsText.setOnClickListener(this);
		back.setOnClickListener(this);
		sendCode.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back:
			closePage();
			break;
		case R.id.register_getCode: // 获取验证码
			// An empty field returns early; an invalid number falls through to break, which has
			// the same effect.
			if (TextUtils.isEmpty(mobile.getText())) {
				showNotice(R.string.regist_please_enter_your_phone_number);
				return;
			} else if (!VerificationUtils.isMobileNO(mobile.getText()
					.toString())) {
				showNotice(R.string.regist_mobile_phone_number_input_is_not_correct);
			} else {
				sendValidCode();
			}
			break;
		case R.id.agreeContractsText:
			// Opens the agreement text, telling the protocol page which agreement to show.
			Bundle b = new Bundle();
			b.putInt("protocolType", ProtocolTypeDict.Register);
			toPage(ProtocolFragment.class,b);
			break;
		case R.id.registerBtn:
			if (check()) {
				toRegister();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * EditText控件的合法性检测在这里
	 * */
	private boolean check() {
		// Stays false unless every check passes; the first failing check shows its notice and no
		// later check runs.
		boolean if_ok = false;

		if (TextUtils.isEmpty(mobile.getText().toString())) {
			showNotice(R.string.regist_please_enter_your_phone_number);
		} else if (!VerificationUtils.isMobileNO(mobile.getText().toString())) {
			showNotice(R.string.regist_mobile_phone_number_input_is_not_correct);
		} else if (TextUtils.isEmpty(cellCode.getText().toString())) {
			showNotice(R.string.regist_please_enter_a_message_authentication_code);
		} else if (TextUtils.isEmpty(pword.getText().toString())) {
			showNotice(R.string.regist_please_enter_password);
		} else if(!CheckUtil.isNotChinese(pword.getText().toString())){
			showNotice(R.string.login_the_password_can_only_contain_numbers_english_and_special_characters);
		}  else if (TextUtils.isEmpty(comPword.getText().toString())) {
			showNotice(R.string.regist_please_confirm_password);
		}else if(!CheckUtil.isNotChinese(comPword.getText().toString())){
			showNotice(R.string.login_the_password_can_only_contain_numbers_english_and_special_characters);
		} else if (!pword.getText().toString()
				.equals(comPword.getText().toString())) {
			showNotice(R.string.regist_two_times_the_password_is_not_consistent);
		} else if (!isSend) {
			showNotice(R.string.regist_get_verification_code);
		} else if (pword.getText().length() < 6
				|| pword.getText().length() > 16) {
			showNotice(R.string.regist_password_length_of_6_to_16);
		} else if (!userProtocol.isChecked()) {
			showNotice(R.string.regist_please_check_the_user_agreement);
		} else {
			if_ok = true;
		}
		return if_ok;
	}
	/**
	 * 注册时验证码类型是0
	 * 
	 */
	private void sendValidCode() {
		// The wait dialog stays open until mHandler handles the reply message.
		openWait(getString(R.string.regist_are_obtain));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Mobile", mobile.getText().toString());
		map.put("type", "0");
		// The reply arrives in gainDataSuccess under the SendValidCode tag, or in one of the
		// failure callbacks.
		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate,
				HttpHelperTag.HTTPHelperTag_Users_SendValidCode);
	}
	/**
	 * 注册
	 */
	private void toRegister() {
		openWait(DefaultValue.LOADING);
		RegisterBindingModel registerReq =new RegisterBindingModel();
		registerReq.setMobile(mobile.getText().toString());
		registerReq.setDisplayName("张三");
		registerReq.setValidCode(cellCode.getText().toString());
		registerReq.setPassword(pword.getText().toString());
		registerReq.setConfirmPassword(comPword.getText().toString());
		// The server's answer returns under the Register tag. A code of 0 becomes message 1, and
		// any other code becomes message 0.
		ZZAllService.sharedInstance().serviceQueryByObj(registerReq, serviceHelperDelegate,
				HttpHelperTag.HTTPHelperTag_Register);
	}
	// 成功提示框
	public void showSuccessNotice(String message) {
		final MessageBox messageBox = new MessageBox(this);
		messageBox.setMessage(message);
		messageBox.setType(1);
		// Width is the screen width minus 60 pixels, and height is 120 dp converted to pixels.
		messageBox.setSize(Screen.getInstance().widthPixels - 60, DipUtil.dipToPixels(120.0F));
		messageBox.getOk().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				messageBox.dismiss();
				// The returned user token becomes the HTTP session, so later requests run as the
				// new user.
				HttpHelper.sharedInstance().setSession(response.getData().getUserToken());
				saveUser(response.getData());
				saveUserName(response.getData().getMobile());
				// Saves the password as typed on this screen, not a value from the server reply.
				savePword(pword.getText().toString());
				savePhoto(null);
				toPage(HomeFragment.class);
			}
		});
		messageBox.show();
	}
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message closes the wait dialog first. Message 3, sent by validateFailed for
			// the protocol tag, does nothing else.
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				showNotice(""+msg.obj);
				break;
			case 1:
				showSuccessNotice(""+msg.obj);
				break;
			// This case reads sendCodeResponse, which the network callback sets before it posts
			// this message.
			case VERIFICATION_CODE://发送验证码
				// Disabling the button before reading the result blocks repeat taps; it is enabled
				// again only on failure or when the countdown ends.
				sendCode.setEnabled(false);
				if(sendCodeResponse.isData()){
					isSend = true;
					// Runs 60000 ms with 1000 ms ticks, so the button label counts down in whole
					// seconds.
					timeCount = new TimeCount(60000, 1000);
					timeCount.start();
				}else{
					showNotice(sendCodeResponse.getDescription());
					sendCode.setEnabled(true);
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 网络请求实例
	 */
	private ServiceHelperDelegate serviceHelperDelegate = new ServiceHelperDelegate() {
		@Override
		public void gainDataStart(HttpHelperTag tag) {
		}

		@Override
		public void gainDataSuccess(HttpHelperTag tag, Object responseObj) {
			switch (tag) {
			case HTTPHelperTag_Users_SendValidCode: // 发送验证码
				// Stored in a field rather than only passed along, because mHandler reads the
				// field directly.
				sendCodeResponse = (ResponseDataOfBoolean) JsonUtil.jsonToObject((String) responseObj,
						ResponseDataOfBoolean.class);
				sendHandlerMessage(VERIFICATION_CODE, sendCodeResponse, mHandler);
				break;
			case HTTPHelperTag_Register:
				response=(ResponseDataOfUserLoginViewModel) JsonUtil.jsonToObject((String) responseObj,
						ResponseDataOfUserLoginViewModel.class);
				if(0 == response.getCode()){
					sendHandlerMessage(1, response.getDescription(), mHandler);
				}else{
					sendHandlerMessage(0, response.getDescription(), mHandler);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void gainDataFailed(HttpHelperTag tag, String errorInfo) {
			// Every transport failure, whatever the tag, becomes a plain error notice.
			sendHandlerMessage(0, errorInfo, mHandler);
		}

		@Override
		public void validateFailed(HttpHelperTag tag, String validateInfo) {
			if (tag == HttpHelperTag.HTTPHelperTag_System_GetProtocol) {
				sendHandlerMessage(3, validateInfo, mHandler);
			} else {
				sendHandlerMessage(0, validateInfo, mHandler);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timeCount != null) {
			// Cancelling stops onTick and onFinish from updating the button after the screen is
			// destroyed.
			timeCount.cancel();
		}
	}

	/*
	 * 定义一个倒计时的内部类
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {// 计时完毕时触发
			sendCode.setEnabled(true);
			sendCode.setText(R.string.regist_get_verification_code);
			sendCode.setTextColor(Color.WHITE);
		}
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			sendCode.setTextColor(Color.RED);
			// Integer division drops the fraction, so 59500 ms left is shown as 59.
			sendCode.setText(getString(R.string.regist_remaining_time) + millisUntilFinished / 1000
					+ getString(R.string.regist_seconds));
		}
	}
}
