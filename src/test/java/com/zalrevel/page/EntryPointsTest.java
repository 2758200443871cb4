/*
 * Tests screens and helpers that are reached outside the page-to-page flow: the main page's side
 * menu and scan result, the QR result viewer, the lock client, the date and time pickers, a check
 * box built in code, day counts per month, and the developer main methods. They drive the real
 * classes under Robolectric against the shared stub server. The lock test uses its own server on a
 * port that is picked when the class loads.
 */
package com.zalrevel.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renroVia.lib.WifiClientUtil;
import com.zalrevel.page.home.HomeFragment;
import com.zalrevel.page.view.CalculateDay;
import com.zalrevel.page.view.CheckBox;
import com.zalrevel.page.view.DatePickerDialog;
import com.zalrevel.page.view.TimePickerDialog;

import framework.qrScanner.ShowActivity;
import framework.widgets.ScrollerNumberPicker;
import framework.znet.HttpConfig;
import framework.znet.HttpHelper;
import framework.znet.InterfaceConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import stub.LockServer;

public class EntryPointsTest extends AppTest {
	/** A free port for the lock server, which the lock test starts only after a failed connect. */
	private static final int lockPort;

	static {
		// Binding port 0 makes the system pick a free port, and closing the socket releases it.
		// The lock address is set as a system property here, in the static block, so it is in
		// place before any lock code reads it.
		try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
			lockPort = free.getLocalPort();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		System.setProperty("zalrevel.lock", "127.0.0.1:" + lockPort);
	}

	/**
	 * Both events share one down time and y = 100 and are 100 ms apart. Only x changes, so from =
	 * 10 and to = 300 is a rightward drag starting near the left edge.
	 */
	private static void swipe(MainPage page, float from, float to) {
		long now = SystemClock.uptimeMillis();
		page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 100, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 100, 0));
	}

	@Test
	public void mainPageWrapsHomeInASideMenuThatSwipesOpenAndItemsClose() {
		// closeTouch is a static field, so the false set here stays for any later test that runs
		// in the same JVM.
		framework.reside.menu.ResideMenu.closeTouch = false;
		MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
		// Setting up MainPage starts HomeFragment, and assertOpened takes that intent from the
		// started-activity queue.
		assertOpened(HomeFragment.class, page);
		View login = page.findViewById(R.id.titleBar_login);
		ViewGroup left = (ViewGroup) page.getResideMenu().getChildAt(0);
		assertEquals(5, left.getChildCount());
		assertEquals(2, ((ViewGroup) page.getResideMenu().getChildAt(1)).getChildCount());
		assertEquals(View.GONE, left.getVisibility());
		swipe(page, 10, 300);
		assertEquals(View.VISIBLE, left.getVisibility());
		// The menu item at index 2 of the five closes the left menu when clicked.
		left.getChildAt(2).performClick();
		assertEquals(View.GONE, left.getVisibility());
		swipe(page, 300, 10);
		login.performClick();
		assertEquals(View.GONE, ((ViewGroup) page.getResideMenu().getChildAt(1)).getVisibility());

		// Request code 1 with result code -1 (Activity.RESULT_OK) delivers a scan result; its
		// "result" text is expected back as a toast.
		page.onActivityResult(1, -1, new Intent().putExtra("result", "http://example.org/x"));
		assertEquals("http://example.org/x", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qrResultViewerShowsThePage() {
		ShowActivity page = Robolectric.buildActivity(ShowActivity.class, new Intent().putExtra("url", "http://example.org/qr")).setup().get();
		// ShowActivity's WebView is the first child of the content frame, and the shadow records
		// the URL it last loaded.
		WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://example.org/qr", shadowOf(view).getLastLoadedUrl());
	}

	/**
	 * Static, so the anonymous Handler below can add to it; it is cleared at the start of the test
	 * and again before the second phase.
	 */
	private static List<Integer> received = new ArrayList<Integer>();

	@Test
	public void lockClientOpensOnTheConnectAfterAFailedOneOnlyForAnAccountOnANetwork() throws Exception {
		received.clear();
		// The handler is bound to the main looper, so its messages arrive only when await idles
		// that looper.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				received.add(msg.what);
			}
		};
		Context context = RuntimeEnvironment.getApplication();
		WifiClientUtil.initClient(handler, context);
		// An empty account gets NET_DISCONNECT without any server involved.
		WifiClientUtil.openLock("");
		await(() -> received.contains(WifiClientUtil.NET_DISCONNECT));
		WifiClientUtil.openLock("13800000001");
		// Nothing listens on lockPort yet, so a real account gets SRV_CONNECT_FAIL.
		await(() -> received.contains(WifiClientUtil.SRV_CONNECT_FAIL));
		// Starting the lock server only now shows that the next openLock connects again rather
		// than reusing the failed attempt.
		new LockServer(lockPort);
		WifiClientUtil.openLock("13800000001");
		await(() -> received.contains(WifiClientUtil.LOCK_OPEN_SUC));
		assertTrue(received.contains(WifiClientUtil.SRV_CONNECT_SUC));
		WifiClientUtil.close();

		received.clear();
		// Removing the active network makes the same account fail with NET_DISCONNECT, even though
		// the lock server is still running.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WifiClientUtil.openLock("13800000001");
		await(() -> received.contains(WifiClientUtil.NET_DISCONNECT));
		assertTrue(!received.contains(WifiClientUtil.LOCK_OPEN_SUC));
	}

	@Test
	public void pickersWriteTheirChoiceIntoTheirTextView() {
		Context context = Robolectric.buildActivity(MainPage.class).setup().get();
		TextView field = new TextView(context);
		DatePickerDialog date = new DatePickerDialog(context);
		date.setTimeEdit(field);
		date.show();
		// The month and year pickers are found under the ids city and province.
		ScrollerNumberPicker month = (ScrollerNumberPicker) date.findViewById(R.id.city);
		// Month index 1 gives "02" in the expected date below.
		month.setDefault(1);
		ScrollerNumberPicker year = (ScrollerNumberPicker) date.findViewById(R.id.province);
		// The year moves one step, and its value-change listener, read by reflection, is fired by
		// hand with the old value one below the new one. This mirrors a user's scroll, so the day
		// list is worked out again for the new year.
		year.setDefault(year.getValue() + 1);
		((NumberPicker.OnValueChangeListener) ReflectionHelpers.getField(year, "mOnValueChangeListener")).onValueChange(year,
				year.getValue() - 1, year.getValue());
		date.dismiss();
		// Only the month and day are fixed; the regex accepts any four-digit year.
		assertTrue(field.getText().toString().matches("\\d{4}-02-01"));

		TimePickerDialog time = new TimePickerDialog(context);
		time.setTimeEdit(field);
		time.show();
		ViewGroup hours = (ViewGroup) time.findViewById(R.id.timer_picker_list);
		// The fifth hour row, index 4, is expected to give "11:00" once OK is pressed.
		hours.getChildAt(4).performClick();
		time.findViewById(R.id.time_picker_ok).performClick();
		assertEquals("11:00", field.getText().toString());

	}

	@Test
	public void checkBoxMadeInCodeTicks() {
		// Built from a Context alone, with no XML attributes.
		CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
		box.setChecked(true);
		assertTrue(box.isChecked());
	}

	@Test
	public void dayCountsFollowMonthAndLeapYear() {
		// 2028 is divisible by 4, so it is a leap year. 2100 is divisible by 100 but not by 400,
		// so it is not. 2000 is divisible by 400, so it is.
		assertEquals(29, CalculateDay.calculate(2028, 2));
		assertEquals(28, CalculateDay.calculate(2100, 2));
		assertEquals(29, CalculateDay.calculate(2000, 2));
		assertEquals(30, CalculateDay.calculate(2027, 4));
		assertEquals(31, CalculateDay.calculate(2028, 1));
	}

	@Test
	public void developerMainsPrintTheirAddressesAndAskTheStub() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output goes to a UTF-8 stream with autoflush so the Chinese and ASCII text can be read
		// back. The finally block restores System.out even when a main throws or await fails.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			HttpConfig.main(new String[0]);
			InterfaceConfig.main(new String[0]);
			// HttpHelper.main calls the stub with this session and prints the answer on another
			// thread. The await waits for the seeded mobile to appear before the next main prints.
			HttpHelper.sharedInstance().setSession("seed-token-1");
			HttpHelper.main(new String[0]);
			await(() -> printed.toString().contains("13800000001"));
			framework.config.GlobalConfig.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		// HttpConfig.main prints first, and its output starts with the stub's OfficeAPI root.
		assertTrue(text.startsWith("https://127.0.0.1:" + stub.port() + "/OfficeAPI/"));
		assertTrue(text.contains("usertoken=hdthjfhklkj;hkvk"));
		assertTrue(text.contains("requestSuccess"));
	}
}
