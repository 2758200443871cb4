/*
 * Lets the user change their password. The submit button runs the local checks and, if they pass,
 * sends old, new and confirm passwords to the service and opens a wait indicator. The service
 * delegate parses the reply and posts the outcome to mHandler as message 0 (error text) or 1
 * (success). The handler closes the wait indicator and either shows the text or opens a dialog
 * whose OK button clears the stored credentials and sends the user to the login page.
 */
package com.zalrevel.page.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;

import framework.BaseActivity;
import framework.model.ResponseDataOfBoolean;
import framework.model.Users.ChangePasswordBindingModel;
import framework.util.CheckUtil;
import framework.util.DipUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.util.Screen;
import framework.widgets.MessageBox;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

public class ModifyPosswordFragment extends BaseActivity implements View.OnClickListener {
	
	private EditText oldPword,newPword,confirmPword;
	private Button back,submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_resetpword);
		// Must follow setContentView, since the views it looks up exist only once the layout is
		// inflated.
		initView();
	}

	private void initView() {
		oldPword = (EditText) findViewById(R.id.reset_oldPword);
		newPword = (EditText) findViewById(R.id.reset_newPword);
		confirmPword = (EditText) findViewById(R.id.reset_confirmPword);
		back = (Button) findViewById(R.id.reset_back);
		submit = (Button) findViewById(R.id.reset_submitBtn);
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回事件
		case R.id.reset_back:
			closePage();
			break;
		//提交事件
		case R.id.reset_submitBtn:
			if (check()) {
				modifyPword();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 验证
	 */
	private boolean check() {
		// Checks run in a fixed order and only the first failure is shown. For example, an old
		// password of "abc" shows the at-least-6 notice and the other fields are not checked. The
		// confirm field gets no length check of its own, because it must equal the new password,
		// which has already passed one.
		if (TextUtils.isEmpty(oldPword.getText())) {
			showNotice(R.string.resetpword_enter_your_old_password);
		} else if (!CheckUtil.isNotChinese(oldPword.getText().toString())) {
			showNotice(R.string.resetpword_the_password_can_only_contain_numbers_English_and_special_characters);
		} else if (oldPword.getText().toString().length() < 6) {
			showNotice(R.string.resetpword_password_length_of_at_least_6);
		} else if (TextUtils.isEmpty(newPword.getText())) {
			showNotice(R.string.resetpword_enter_your_new_password);
		}else if (!CheckUtil.isNotChinese(newPword.getText().toString())) {
			showNotice(R.string.resetpword_the_password_can_only_contain_numbers_English_and_special_characters);
		} else if (newPword.getText().toString().length() < 6) {
			showNotice(R.string.resetpword_password_length_of_at_least_6);
		} else if (TextUtils.isEmpty(confirmPword.getText())) {
			showNotice(R.string.resetpword_please_enter_a_password);
		} else if (!CheckUtil.isNotChinese(confirmPword.getText().toString())) {
			showNotice(R.string.resetpword_the_password_can_only_contain_numbers_English_and_special_characters);
		} else if (!newPword.getText().toString().equals(confirmPword.getText().toString())) {
			showNotice(R.string.resetpword_two_times_the_password_is_not_consistent);
		} else if (newPword.getText().toString().equals(oldPword.getText().toString())) {
			showNotice(R.string.resetpword_password_not_the_same);
		} else {
			return true;
		}
		return false;
	}
	
	/**
	 * 修改密码
	 */
	private void modifyPword() {
		// The wait indicator opened here is closed only in mHandler, so every result path that
		// should end the wait has to post a message there.
		openWait(DefaultValue.LOADING);
		
		ChangePasswordBindingModel changePwdRequest=new ChangePasswordBindingModel();
		changePwdRequest.setOldPassword(oldPword.getText().toString());
		changePwdRequest.setNewPassword(newPword.getText().toString());
		changePwdRequest.setConfirmPassword(confirmPword.getText().toString());
		// The ChangePassword tag is what gainDataSuccess switches on to pick how to parse the
		// reply.
		ZZAllService.sharedInstance().serviceQueryByObj(changePwdRequest,
				serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_ChangePassword);
	}
	
	protected ResponseDataOfBoolean changePwdResponse;
	protected ResponseDataOfBoolean setPwdResponse;
	protected ResponseDataOfBoolean sendCodeResponse;
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {
		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag){
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag,Object data){
			switch (tag) {
			case HTTPHelperTag_ChangePassword:// 修改密码
				// The reply arrives as a JSON string and is mapped onto ResponseDataOfBoolean.
				setPwdResponse = (ResponseDataOfBoolean) JsonUtil
						.jsonToObject((String) data, ResponseDataOfBoolean.class);
				LogUtil.w(JsonUtil.objectToJson(setPwdResponse));
				// A code of 0 means success and posts message 1 with the response. Any other code
				// posts message 0 with the server's description, which the handler shows as a
				// notice.
				if (setPwdResponse.getCode() != 0) {
					sendHandlerMessage(0, setPwdResponse.getDescription(), mHandler);
				} else {
					sendHandlerMessage(1, setPwdResponse, mHandler);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag,String error){
			// Transport failures and validation failures are both reported as message 0, so the
			// error text is shown and the wait indicator is closed.
			sendHandlerMessage(0, error, mHandler);
		}
		
		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag,String error){
			sendHandlerMessage(0, error, mHandler);
		}
	};
	
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			closeWait();
			switch (msg.what) {
			case 0:
				// String concatenation turns the message object into text, so a null description
				// is shown as the text "null".
				showNotice("" + msg.obj);
				break;
			case 1:
				reLogin();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Opens a dialog sized to the screen width minus 60 pixels and 120 dp high, and only leaves
	 * the screen when its OK button is pressed.
	 */
	private void reLogin() {
		final MessageBox messageBox = new MessageBox(
				ModifyPosswordFragment.this);
		messageBox.setTitle(R.string.resetpword_password_chage_success);
		messageBox
				.setMessage(getString(R.string.resetpword_password_change_has_been_successful_please_log_in));
		messageBox.setType(1);
		messageBox.setSize(Screen.getInstance().widthPixels - 60,
				DipUtil.dipToPixels(120.0F));
		messageBox.getOk().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				messageBox.dismiss();
				// The stored user, user name and password are all cleared before this screen
				// finishes and the login page opens, so the next sign-in starts with no saved
				// credentials.
				clearUser();
				saveUserName(null);
				savePword(null);
				finish();
				toPage(LoginFragment.class);
			}
		});
		messageBox.show();
	}
}
