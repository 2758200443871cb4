/*
 * Exercises the member-service pages: the tile menu, the courier book, the taxi and tracking web
 * pages, air readings with their grades, the staff directory, wage slips, coffee ordering and
 * meeting-room booking. Each test opens a page and acts on it through taps and date dialogs.
 * Robolectric shadows stand in for GPS, web view history and activity results. The test then
 * checks the text on screen or the intent next returns. GrabeUtil is tested on its own for where
 * grade bounds fall.
 */
package com.zalrevel.page.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrevel.page.AppTest;
import com.zalrevel.page.R;
import com.zalrevel.page.entity.Employee;
import com.zalrevel.page.util.GrabeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ServeTest extends AppTest {

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void memberServiceTilesOpenTheirPages() {
		ServerFragment page = open(ServerFragment.class, null);
		page.findViewById(R.id.tvServerCourier).performClick();
		assertOpened(ServerCourierFragment.class, page);
		page.findViewById(R.id.tvServerOrganizatio).performClick();
		assertOpened(ServerOrganization.class, page);
		page.findViewById(R.id.tvServerAri).performClick();
		assertOpened(AirEnvironment.class, page);
	}

	@Test
	public void courierBookCallsTheTappedCourier() {
		ServerCourierFragment page = open(ServerCourierFragment.class, null);
		ListView list = (ListView) page.findViewById(R.id.lvCourier);
		// The courier book holds seven entries.
		assertEquals(7, list.getAdapter().getCount());
		// getView builds row 0 off screen so its phone button can be tapped without a layout pass.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ivCourierPhone).performClick();
		assertEquals("tel:95338", next(page).getDataString());
	}

	@Test
	public void taxiNeedsTheGpsAndCarriesThePositionAndTrackingOpensItsPage() {
		ServerFragment page = open(ServerFragment.class, null);
		LocationManager gps = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
		// With the GPS provider off, tapping taxi must stop at a toast instead of opening a page.
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		page.findViewById(R.id.tvServerDiditaxi).performClick();
		awaitToast("请打开GPS定位");

		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.2);
		here.setLongitude(121.5);
		// The simulated fix is what the taxi link reads, so its coordinates end the URL: 31.2 and
		// 121.5 give "lat=31.2&lng=121.5".
		shadowOf(gps).simulateLocation(here);
		page.findViewById(R.id.tvServerDiditaxi).performClick();
		Intent taxi = next(page);
		assertTrue(taxi.getStringExtra("webViewUrl").endsWith("lat=31.2&lng=121.5"));
		assertEquals("打车", taxi.getStringExtra("Title"));

		page.findViewById(R.id.tvServerCourierSelect).performClick();
		// The tracking tile's extras drive the shared web page: its title and its starting URL.
		ServerWebView web = open(ServerWebView.class, next(page).getExtras());
		assertEquals("快递查询", text(web, R.id.tvTitle));
		WebView view = (WebView) web.findViewById(R.id.myWebView);
		assertEquals("http://m.kuaidi100.com/index_all.html", shadowOf(view).getLastLoadedUrl());
		// Two history entries give the web view somewhere to go back to.
		shadowOf(view).pushEntryToHistory("http://m.kuaidi100.com/index_all.html");
		shadowOf(view).pushEntryToHistory("http://m.kuaidi100.com/result.html");
		// Only the back key makes the view go back: two presses yield one goBack.
		web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		// While there is history, back moves within the page and leaves the activity open; only
		// the title-bar back button closes it.
		assertFalse(web.isFinishing());
		web.findViewById(R.id.ibBack).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void airEnvironmentGradesTheReadingsOfTheChosenType() {
		AirEnvironment page = open(AirEnvironment.class, null);
		// The readings come from the stub, so the test waits for the indoor count of 38 before
		// reading the grades.
		await(() -> "38".equals(text(page, R.id.tvIndoorCount)));
		// 38 is graded 良, the grade that the test below shows starting at 36 for PM2.5 readings.
		assertEquals("良", text(page, R.id.btAirIndoorGrabe));
		assertEquals("轻度污染", text(page, R.id.btAirOutdoorGrabe));
		assertEquals(View.VISIBLE, page.findViewById(R.id.tvInroodUnits).getVisibility());
		// The EPA type shows another reading, 105, with its own grades, and hides the unit label.
		page.findViewById(R.id.btAirQualityType_Epa).performClick();
		assertEquals("105", text(page, R.id.tvIndoorCount));
		assertEquals("轻度污染", text(page, R.id.btAirIndoorGrabe));
		assertEquals("中度污染", text(page, R.id.btAirOutdoorGrabe));
		assertEquals(View.GONE, page.findViewById(R.id.tvInroodUnits).getVisibility());
		// The MEP type shows 52, graded 良 again.
		page.findViewById(R.id.btAirQualityType_Mep).performClick();
		assertEquals("52", text(page, R.id.tvIndoorCount));
		assertEquals("良", text(page, R.id.btAirIndoorGrabe));
	}

	@Test
	public void gradeBoundsBelongToTheLowerGrade() {
		GrabeUtil grabe = new GrabeUtil();
		// A bound belongs to the lower grade: 35 is still 优 and 36 starts 良; 250 is still 重度污染 and
		// 251 starts 严重污染.
		assertEquals("优", grabe.getAirGrabeResult(35, GrabeUtil.PM25).getGrabeText());
		assertEquals("良", grabe.getAirGrabeResult(36, GrabeUtil.PM25).getGrabeText());
		assertEquals("重度污染", grabe.getAirGrabeResult(250, GrabeUtil.PM25).getGrabeText());
		assertEquals("严重污染", grabe.getAirGrabeResult(251, GrabeUtil.PM25).getGrabeText());
		// The AQI table follows the same rule, where 300 is still 重度污染.
		assertEquals("重度污染", grabe.getAirGrabeResult(300, GrabeUtil.AQI).getGrabeText());
		// A negative reading has no grade, so null comes back.
		assertNull(grabe.getAirGrabeResult(-1, GrabeUtil.AQI));
	}

	@Test
	public void organizationSearchesDepartmentsAndNamesAndOpensAColleague() {
		ServerOrganization page = open(ServerOrganization.class, null);
		ExpandableListView list = (ExpandableListView) page.findViewById(R.id.elvServeOrganization);
		// Unfiltered, the directory lists ten departments.
		assertEquals(10, list.getExpandableListAdapter().getGroupCount());
		EditText search = (EditText) page.findViewById(R.id.etOrganizationSelect);
		search.setText("服务部");
		// Text matching a department keeps only that department.
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		search.setText("张四1");
		// A name search keeps the departments holding a match, two here; group 0 then holds only
		// the matching person.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
		// Flat position 0 is group 0's header, so position 1 is its first child, the matched
		// person; tapping it starts the details page with that employee.
		list.performItemClick(null, 1, 0);
		Intent colleague = next(page);
		assertEquals("张四1", ((Employee) colleague.getSerializableExtra("employee")).getName());
		search.setText("");
		// Clearing the search brings back all ten departments.
		assertEquals(10, list.getExpandableListAdapter().getGroupCount());

		ServerEmployeeDetails details = open(ServerEmployeeDetails.class, colleague.getExtras());
		// The details page is filled from the employee carried in the directory's intent.
		assertEquals("服务部", text(details, R.id.tvEmpDepartment));
		details.findViewById(R.id.ibEmpPhone).performClick();
		assertEquals("tel:18601880171", next(details).getDataString());
		details.findViewById(R.id.ibEmpMessage).performClick();
		assertEquals("smsto:18601880171", next(details).getDataString());
		details.findViewById(R.id.ibEmpEmail).performClick();
		Intent mail = next(details);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The mail intent is addressed to the email shown on the page.
		assertEquals("mailto:" + text(details, R.id.tvEmpEmail), mail.getDataString());
		details.findViewById(R.id.ibQQ).performClick();
		// The chat button only needs to start a link with the mqqwpa: scheme.
		assertTrue(next(details).getDataString().startsWith("mqqwpa:"));
	}

	private static void pickMonth(ServerWage page, int year, int month) {
		page.findViewById(R.id.ibNext).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so month 7 is August.
		picker.updateDate(year, month, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The await with a condition that already holds is here only for its wait, so the page can
		// act on the date before it is read.
		await(() -> true);
	}

	@Test
	public void wageSlipShowsTheChosenMonthInCentsOrTheEmptyPage() {
		ServerWage page = open(ServerWage.class, null);
		pickMonth(page, 2015, 7);
		// 2015 with month 7 is shown as 2015/8.
		assertEquals("2015/8", text(page, R.id.tvWageMonth));
		// Amounts carry a ¥ prefix and one decimal place, and a negative amount keeps its minus
		// sign.
		assertEquals("¥-39.8", text(page, R.id.tvWagePayAmount));
		assertEquals("¥8410.2", text(page, R.id.tvWageActualWage));
		assertEquals(View.VISIBLE, page.findViewById(R.id.svWageCentent).getVisibility());
		pickMonth(page, 2016, 0);
		// January 2016 has no slip, so the empty page replaces the slip.
		assertEquals(View.VISIBLE, page.findViewById(R.id.rlNullPage).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.svWageCentent).getVisibility());
	}

	@Test
	public void coffeeCountsCupsAndPoints() {
		ServerCoffeeFragment page = open(ServerCoffeeFragment.class, null);
		page.findViewById(R.id.ibLatteAdd).performClick();
		page.findViewById(R.id.ibLatteAdd).performClick();
		page.findViewById(R.id.ibMochaAdd).performClick();
		page.findViewById(R.id.ibMochaMinus).performClick();
		page.findViewById(R.id.ibMochaMinus).performClick();
		page.findViewById(R.id.ibCaramelLatteAdd).performClick();
		// Two minus taps on a single mocha leave 0, not -1: the count does not go below zero.
		assertEquals("0", text(page, R.id.tvMochaCup));
		// Two lattes and one caramel latte make three cups, shown on the book button, and 70
		// points payable.
		assertEquals("70", text(page, R.id.tvCoffeePayableIntegral));
		assertEquals("(3)立即预订", ((Button) page.findViewById(R.id.btCoffeeBook)).getText().toString());
	}

	@Test
	public void meetingRoomTakesTheRoomChosenFromTheListAndADate() {
		ServerMeetingRoomLocation page = open(ServerMeetingRoomLocation.class, null);
		page.findViewById(R.id.rlServerMeetingRoomName).performClick();
		// The location page's request intent is kept so the room page's answer can be returned to
		// it by hand.
		Intent choose = next(page);
		ServerMeetingRoomNameSelect rooms = open(ServerMeetingRoomNameSelect.class, null);
		ListView list = (ListView) rooms.findViewById(R.id.mlvMeetingRoomList);
		// The rooms load from the stub; the footer is not a room, so the test waits for two real
		// rows.
		await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
		// Tapping row 1 sets a result and finishes the room page.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(rooms.isFinishing());
		// The room page's result code and intent are handed to the location page as the answer to
		// its request.
		shadowOf(page).receiveResult(choose, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
		assertEquals("张江咖啡空间", text(page, R.id.tvServerMeetingRoomName));

		page.findViewById(R.id.rlServerMeetingRoomDate).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 0 is January, so the page is expected to show 2099-01-02.
		date.updateDate(2099, 0, 2);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> "2099-01-02".equals(text(page, R.id.tvServerMeetingRoomDate)));
	}
}
