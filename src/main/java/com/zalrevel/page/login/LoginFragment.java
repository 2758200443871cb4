/*
 * Shows a login screen, checks the typed mobile number and password, sends a login request and, on
 * success, stores the returned session and user details and closes. Clicks go through onClick to
 * check and toLogin. The service calls back into serviceHelperDelegate, which parses the reply
 * into the response field and posts a message to mHandler. mHandler either shows the error text or
 * saves the session and credentials, so the delegate must set response before it posts message 1.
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
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.util.VerificationUtils;

import framework.BaseActivity;
import framework.model.Users.LoginBindingModel;
import framework.model.Users.ResponseDataOfUserLoginViewModel;
import framework.util.JsonUtil;
import framework.znet.HttpHelper;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

/**
 * @ClassName LoginFragment
 * @category 登录界面
 */
public class LoginFragment extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the last parsed login reply; gainDataSuccess sets it and mHandler reads it for message
     * 1.
     */
    private ResponseDataOfUserLoginViewModel response;

    private Button back;
    private Button userLogin;
    private Button sinaLogin;
    private Button qqLogin;
    private TextView forgetPassword; //忘记密码
    private TextView fastRegister; //快速注册
    private EditText username; //用户名
    private EditText password; //密码

    /**
     * Turns each outcome of the login request into a message for mHandler: what 0 carries a text
     * to show, what 1 carries the parsed reply.
     */
    private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {
        @Override
        public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
            // A validation failure is shown the same way as a network or server failure.
            sendHandlerMessage(0, validateInfo, mHandler);
        }
        @Override
        public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {

        }
        @Override
        public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
            // The reply arrives as a JSON string; code 0 means success, and any other code sends
            // the reply's description as the failure text.
            response = (ResponseDataOfUserLoginViewModel) JsonUtil.jsonToObject((String)responseObj,ResponseDataOfUserLoginViewModel.class);
            if(response.getCode() == 0){
                sendHandlerMessage(1, response, mHandler);
            }else {
                sendHandlerMessage(0, response.getDescription(), mHandler);
            }
        }
        @Override
        public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
            sendHandlerMessage(0, errorInfo, mHandler);
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, so the wait opened by toLogin ends on both failure and
            // success.
            closeWaitOnUIThread();
            switch (msg.what) {
                case 0://失败
                    // Concatenating with "" turns a null text into "null" rather than throwing.
                    showNotice(msg.obj + "");
                    break;
                case 1://成功
                    // The session token goes onto the shared HttpHelper before the user, name and
                    // password are saved.
                    HttpHelper.sharedInstance().setSession(response.getData().getUserToken());
                    saveUser(response.getData());
                    saveUserName(response.getData().getMobile());
                    // The password saved is whatever the field holds now, which may differ from
                    // the one sent if it was edited while waiting.
                    savePword(password.getText().toString());
                    savePhoto(null);
                    closePage();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.fragment_login);
        initView();
    }

    private void initView() {
        back = (Button) findViewById(R.id.login_back);
        userLogin = (Button) findViewById(R.id.login_user);
        sinaLogin = (Button) findViewById(R.id.login_sina);
        qqLogin = (Button) findViewById(R.id.login_qq);
        forgetPassword = (TextView) findViewById(R.id.login_forgetPassword);
        fastRegister = (TextView) findViewById(R.id.login_fastRegister);
        back.setOnClickListener(this);
        userLogin.setOnClickListener(this);
        sinaLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        fastRegister.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);

        // Both fields are later read by check and toLogin, so initView must run in onCreate before
        // any click can arrive.
        username = (EditText) findViewById(R.id.login_username);
        password = (EditText) findViewById(R.id.login_password);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The Sina and QQ buttons get this listener but have no case, so they reach default
            // and do nothing.
            case R.id.login_back:
                closePage();
                break;
            case R.id.login_user:
                // In developer mode the login button closes the page without checking or sending
                // anything.
                if(LoadStatus.isDeveloper){
                    closePage();
                }else{
                    if(check()){
                        toLogin();
                    }
                }
                break;
            case R.id.login_fastRegister:
                toPage(RegisterFragment.class);
                break;
            case R.id.login_forgetPassword:
                toPage(ResetPosswordFragment.class);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: non-empty name, mobile format, then non-empty password. The first
     * failure shows its notice and returns false, so an empty name never reaches the format check.
     */
    private boolean check() {
        boolean IsCheck = false;
        if (TextUtils.isEmpty(username.getText())) {
            showNotice(R.string.login_enter_the_user_name);
        } else if (!VerificationUtils.isMobileNO(username.getText().toString())) {
            showNotice(R.string.login_mobile_phone_number_input_is_not_correct);
        } else if (TextUtils.isEmpty(password.getText())) {
            showNotice(R.string.login_enter_the_user_password);
        } else {
            IsCheck = true;
        }
        return IsCheck;
    }

    private void toLogin() {
        // The wait opens before the request is sent and stays up until mHandler closes it.
        openWait(DefaultValue.LOADING_LOGIN);
        LoginBindingModel loginRequest = new LoginBindingModel();
        loginRequest.setAccount(username.getText().toString());
        loginRequest.setPassword(password.getText().toString());
        // The login tag is passed to every delegate callback, but none of them read it.
        ZZAllService.sharedInstance().serviceQueryByObj(loginRequest,serviceHelperDelegate,InterfaceConfig.HttpHelperTag.HTTPHelperTag_LOGIN);
    }
}
