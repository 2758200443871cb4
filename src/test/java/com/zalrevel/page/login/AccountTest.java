/*
 * Tests login, registration, password reset and password change against the stub server. Each test
 * fills a page's text fields and clicks its buttons; codes and new passwords are read from the
 * texts the stub records for each mobile.
 */
package com.zalrevel.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.zalrevel.page.AppTest;
import com.zalrevel.page.R;
import com.zalrevel.page.home.HomeFragment;
import com.zalrevel.page.home.ProtocolFragment;

import framework.BaseActivity;
import framework.znet.HttpHelper;

import org.junit.Test;

public class AccountTest extends AppTest {

	private static void type(BaseActivity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	/**
	 * Overloads AppTest's one-argument login. This one goes through the real login page, while the
	 * inherited one stores a seeded user directly.
	 */
	private static LoginFragment login(String mobile, String password) {
		LoginFragment page = open(LoginFragment.class, null);
		type(page, R.id.login_username, mobile);
		type(page, R.id.login_password, password);
		page.findViewById(R.id.login_user).performClick();
		return page;
	}

	@Test
	public void logInStoresTheUserAndTheSession() {
		LoginFragment page = login("13800000001", "123456");
		// The login page finishes itself once the server accepts the login.
		await(page::isFinishing);
		assertEquals("seed-token-1", HttpHelper.sharedInstance().getSession());
		assertEquals("13800000001", page.getLoginUser().getMobile());
	}

	@Test
	public void logInChecksItsFieldsAndTheServerRefusesAWrongPassword() {
		// Each wrong input is checked in turn: an empty name, then a 7-digit number, then an empty
		// password. Each must produce its own toast.
		login("", "123456");
		awaitToast("请输入用户名");
		login("1380000", "123456");
		awaitToast("手机号码格式不正确");
		login("13800000001", "");
		awaitToast("请输入密码");
		LoginFragment page = login("13800000001", "654321");
		awaitToast("账号或密码错误");
		// A login the server refuses stores no user.
		assertNull(page.getLoginUser());
	}

	@Test
	public void registerWithTheTextedCodeLogsInAndGoesHome() {
		RegisterFragment page = open(RegisterFragment.class, null);
		type(page, R.id.register_mobile, "13900000009");
		page.findViewById(R.id.register_getCode).performClick();
		// The stub records the texted message per mobile, so its arrival shows that the code
		// request reached the server.
		await(() -> stub.lastSms("13900000009") != null);
		// The button's text starting with "剩余" shows that the countdown has begun.
		await(() -> ((Button) page.findViewById(R.id.register_getCode)).getText().toString().startsWith("剩余"));
		// The code is the message with its first four characters dropped.
		type(page, R.id.register_code, stub.lastSms("13900000009").substring(4));
		type(page, R.id.register_pwd, "abc123");
		type(page, R.id.register_pwd1, "abc123");
		page.findViewById(R.id.registerBtn).performClick();
		// The success message box must be confirmed before HomeFragment starts.
		confirm();
		assertOpened(HomeFragment.class, page);
		assertEquals("13900000009", page.getLoginUser().getMobile());
		assertEquals(page.getLoginUser().getUserToken(), HttpHelper.sharedInstance().getSession());
	}

	@Test
	public void registerRefusesATakenMobileAWrongCodeAndMismatchedPasswords() {
		RegisterFragment page = open(RegisterFragment.class, null);
		type(page, R.id.register_mobile, "13900000009");
		// A code is typed without one having been requested, so the page refuses with a "获取验证码"
		// toast.
		type(page, R.id.register_code, "000000");
		type(page, R.id.register_pwd, "abc123");
		type(page, R.id.register_pwd1, "abc123");
		page.findViewById(R.id.registerBtn).performClick();
		awaitToast("获取验证码");

		type(page, R.id.register_mobile, "13800000001");
		page.findViewById(R.id.register_getCode).performClick();
		// The stub refuses to text a registered mobile, and the button stays enabled because no
		// countdown starts.
		awaitToast("该手机号已注册");
		assertTrue(page.findViewById(R.id.register_getCode).isEnabled());

		type(page, R.id.register_mobile, "13900000009");
		page.findViewById(R.id.register_getCode).performClick();
		await(() -> ((Button) page.findViewById(R.id.register_getCode)).getText().toString().startsWith("剩余"));
		// The code field still holds "000000", which does not match the code just texted.
		page.findViewById(R.id.registerBtn).performClick();
		awaitToast("验证码错误");

		// Only the confirmation field changes, so the mismatch is the one error left to report.
		type(page, R.id.register_pwd1, "abc124");
		page.findViewById(R.id.registerBtn).performClick();
		awaitToast("两次输入的密码不一致");

		page.findViewById(R.id.agreeContractsText).performClick();
		Intent agreement = next(page);
		assertEquals(ProtocolFragment.class.getName(), agreement.getComponent().getClassName());
		// protocolType 1 selects the agreement shown from the register page.
		assertEquals(1, agreement.getIntExtra("protocolType", -1));
	}

	@Test
	public void resetSendsANewPasswordThatLogsIn() {
		ResetPosswordFragment page = open(ResetPosswordFragment.class, null);
		type(page, R.id.forget_mobile, "13800000003");
		page.findViewById(R.id.submitBtn).performClick();
		// Submitting before a code has been requested is refused with a toast.
		awaitToast("请先获取验证码");
		type(page, R.id.forget_mobile, "13900000009");
		page.findViewById(R.id.forget_getCode).performClick();
		awaitToast("该手机号未注册");
		assertTrue(page.findViewById(R.id.forget_getCode).isEnabled());
		// A typed code does not count, because the earlier request for this mobile was refused.
		type(page, R.id.forget_identifyingCode, "123456");
		page.findViewById(R.id.submitBtn).performClick();
		awaitToast("请先获取验证码");

		// A fresh page starts with no code requested, so the earlier refusals carry no state into
		// this flow.
		ResetPosswordFragment reset = open(ResetPosswordFragment.class, null);
		type(reset, R.id.forget_mobile, "13800000003");
		reset.findViewById(R.id.forget_getCode).performClick();
		// The button is disabled while its countdown runs.
		await(() -> !reset.findViewById(R.id.forget_getCode).isEnabled());
		type(reset, R.id.forget_identifyingCode, stub.lastSms("13800000003").substring(4));
		reset.findViewById(R.id.submitBtn).performClick();
		// On success the stub texts the new password with the prefix "新密码". The same
		// four-character cut used for the code gives the password.
		await(() -> stub.lastSms("13800000003").startsWith("新密码"));
		confirm();

		LoginFragment login = login("13800000003", stub.lastSms("13800000003").substring(4));
		await(login::isFinishing);
	}

	@Test
	public void changingThePasswordLogsOut() {
		login("13800000001");
		ModifyPosswordFragment page = open(ModifyPosswordFragment.class, null);
		type(page, R.id.reset_oldPword, "123456");
		// The new password equals the old one, so the page refuses it with a toast.
		type(page, R.id.reset_newPword, "123456");
		type(page, R.id.reset_confirmPword, "123456");
		page.findViewById(R.id.reset_submitBtn).performClick();
		awaitToast("新密码不能与原密码相同");

		// The new password and its confirmation, 654321, stay in their fields for the last attempt
		// below.
		type(page, R.id.reset_oldPword, "111111");
		type(page, R.id.reset_newPword, "654321");
		type(page, R.id.reset_confirmPword, "654321");
		page.findViewById(R.id.reset_submitBtn).performClick();
		awaitToast("原密码错误");

		type(page, R.id.reset_oldPword, "123456");
		page.findViewById(R.id.reset_submitBtn).performClick();
		confirm();
		// A successful change clears the stored user and opens the login page, so the user must
		// log in again.
		assertNull(page.getLoginUser());
		assertOpened(LoginFragment.class, page);
		// The new password 654321 must now log in through the real login page.
		await(login("13800000001", "654321")::isFinishing);
	}
}
