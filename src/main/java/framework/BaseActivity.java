/*
 * Gives every screen shared helpers: one reusable wait dialog, toasts, Intents to other screens
 * and access to one private preferences file named zalrevel. The keys written there are user,
 * userName, pword and photo, with the user kept as JSON. The close and keyboard helpers hop onto
 * the UI thread so callbacks from other threads may call them.
 */
package framework;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import framework.model.Users.UserLoginViewModel;
import framework.util.JsonUtil;

/**
 * Base of every screen: notices, the wait dialog, page changes and the stored user.
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Created on the first openWait and reused after that, so closeWait before any openWait does
	 * nothing.
	 */
	private ProgressDialog waitDialog;

	public void showNotice(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showNotice(int resId) {
		showNotice(getString(resId));
	}

	public void sendHandlerMessage(int what, Object obj, Handler handler) {
		// obtainMessage takes a pooled Message already aimed at handler, with what and obj set.
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	/**
	 * 打开等待框; one dialog per screen, shown again with the new text.
	 */
	public void openWait(String text) {
		if (waitDialog == null) {
			waitDialog = new ProgressDialog(this);
		}
		waitDialog.setMessage(text);
		waitDialog.show();
	}

	public void closeWait() {
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	public void closeWaitOnUIThread() {
		// runOnUiThread runs the dismissal at once on the UI thread and posts it from any other
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				closeWait();
			}
		});
	}

	public void toPage(Class<?> cls) {
		toPage(cls, null);
	}

	public void toPage(Class<?> cls, Bundle extras) {
		startActivity(pageIntent(cls, extras));
	}

	public void toPageForResult(Class<?> cls, Bundle extras, int requestCode) {
		startActivityForResult(pageIntent(cls, extras), requestCode);
	}

	private Intent pageIntent(Class<?> cls, Bundle extras) {
		Intent intent = new Intent(this, cls);
		// Extras are copied into the Intent only when given.
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}

	public void closePage() {
		finish();
	}

	/**
	 * 登录用户, null when nobody is logged in
	 */
	public UserLoginViewModel getLoginUser() {
		// Null when the key was never written or was removed by clearUser, since putString with
		// null removes the key.
		String json = getPreferences().getString("user", null);
		return json == null ? null : (UserLoginViewModel) JsonUtil.jsonToObject(json, UserLoginViewModel.class);
	}

	public void saveUser(UserLoginViewModel user) {
		save("user", JsonUtil.objectToJson(user));
	}

	public void clearUser() {
		save("user", null);
	}

	public void saveUserName(String userName) {
		save("userName", userName);
	}

	public void savePword(String pword) {
		save("pword", pword);
	}

	public void savePhoto(String path) {
		save("photo", path);
	}

	public String getPhoto() {
		return getPreferences().getString("photo", null);
	}

	private SharedPreferences getPreferences() {
		return getSharedPreferences("zalrevel", MODE_PRIVATE);
	}

	private void save(String key, String value) {
		// commit writes synchronously and blocks the calling thread until the write finishes.
		getPreferences().edit().putString(key, value).commit();
	}

	public void callPhone(String number) {
		// ACTION_CALL dials without the dialer's confirmation and needs the CALL_PHONE permission.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
	}

	public void openSoftInput(final EditText editText) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Focus comes first because showSoftInput acts on the view that holds focus.
				editText.requestFocus();
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
			}
		});
	}

	/**
	 * Kept for the screens that call it on resume; there is nothing to scale.
	 */
	public void setScale() {
	}
}
