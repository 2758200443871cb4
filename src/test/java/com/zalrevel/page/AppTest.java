package com.zalrevel.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.Users.UserLoginViewModel;
import framework.util.JsonUtil;
import framework.widgets.MessageBox;
import framework.znet.HttpConfig;
import framework.znet.HttpHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Base of the app's tests: the stub server on a free loopback port, which the app is pointed at
 * before anything reads the server address, back at its seed data for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final StubServer stub;
	private static String rootUrl;

	static {
		try {
			stub = new StubServer(0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		System.setProperty("zalrevel.server", "127.0.0.1:" + stub.port());
		System.setProperty("zalrevel.gams", "https://127.0.0.1:" + stub.port() + "/gams/");
		System.setProperty("javax.net.ssl.trustStore", StubServer.KEYSTORE);
		System.setProperty("javax.net.ssl.trustStorePassword", StubServer.PASSWORD);
	}

	@Before
	public void resetStub() throws Exception {
		Environment.prepare(org.robolectric.RuntimeEnvironment.getApplication());
		stub.reset();
		HttpHelper.sharedInstance().setSession("");
		networkDown(false);
	}

	/** Sends the app's requests to a closed port, as when the network is down, or back to the stub. */
	protected static void networkDown(boolean down) {
		if (rootUrl == null) {
			rootUrl = HttpConfig.ROOTURL;
		}
		HttpConfig.ROOTURL = down ? "https://127.0.0.1:1/OfficeAPI/" : rootUrl;
	}

	/** Asks a list for its next page, as scrolling to its end does. */
	protected static void loadMore(View list) {
		((MyListView.loadMoreListener) ReflectionHelpers.getField(list, "listener")).loadMoreData();
	}

	/** The rows a list shows, its footer left out. */
	protected static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** A list with its first page of 10 shown: its next page fails, and the next load-more brings that page. */
	protected static void loadMoreAfterAFailure(ListView list, int total) {
		ShadowToast.reset();
		networkDown(true);
		loadMore(list);
		awaitToast("网络异常，请重试");
		networkDown(false);
		loadMore(list);
		await(() -> rows(list) == total);
	}

	/** The list has heard of every change to its rows, as it must be before its next layout or touch. */
	protected static void assertInStep(ListView list) {
		assertEquals(list.getAdapter().getCount(), list.getCount());
	}

	/** Adds count copies of a row of the stub's table, with key, where given, numbered on from 900. */
	protected static void copies(String table, int row, int count, String key) {
		for (int i = 0; i < count; i++) {
			JsonObject copy = stub.table(table).get(row).getAsJsonObject().deepCopy();
			if (key != null) {
				copy.addProperty(key, 900 + i);
			}
			stub.table(table).add(copy);
		}
	}

	/** Logs the seeded user with that mobile in, as a finished login leaves things. */
	protected static void login(String mobile) {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).get();
		for (Object o : stub.table("users")) {
			JsonObject u = (JsonObject) o;
			if (u.get("Mobile").getAsString().equals(mobile)) {
				activity.saveUser((UserLoginViewModel) JsonUtil.jsonToObject(u.toString(), UserLoginViewModel.class));
				HttpHelper.sharedInstance().setSession(u.get("UserToken").getAsString());
			}
		}
	}

	protected static <T extends Activity> T open(Class<T> cls, Bundle extras) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the main thread until the condition holds, while requests answer on other threads. */
	protected static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for a message box and presses its OK. */
	protected static void confirm() {
		await(() -> ShadowDialog.getLatestDialog() instanceof MessageBox && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.messagebox_ok).performClick();
	}

	/** Posts a JSON body to the stub server as the logged-in user with that token. */
	protected static JsonObject api(String call, String token, String body) throws Exception {
		java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(
				"https://127.0.0.1:" + stub.port() + "/OfficeAPI/api/" + call + "?usertoken=" + token).openConnection();
		conn.setDoOutput(true);
		conn.getOutputStream().write(body.getBytes("UTF-8"));
		try (java.io.InputStream in = conn.getInputStream()) {
			return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, "UTF-8")).getAsJsonObject();
		}
	}

	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static void assertOpened(Class<?> cls, Activity activity) {
		Intent intent = next(activity);
		assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
	}
}
