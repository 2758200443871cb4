/*
 * Follows an order from booking to payment and comment. It covers visit appointments, choosing and
 * pricing space cells, and personal and company checkout with coupons and several pay methods. It
 * also covers pay answers, order lists and their paging, and comments. Tests log in a seeded user
 * and drive pages with taps and dialog picks, passing each page the extras from the intent next
 * returns. They check both the screen and the stub's tables, mostly orders. Constant.orderId is
 * static and read by the details page, so tests set or check it instead of passing an order id.
 */
package com.zalrevel.page.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrevel.page.AppTest;
import com.zalrevel.page.R;
import com.zalrevel.page.global.Constant;
import com.zalrevel.page.home.ProtocolFragment;
import com.zalrevel.page.mine.AllOrderFragment;
import com.zalrevel.page.mine.MineCommentFragment;
import com.zalrevel.page.mine.MineMakeAnAppointment;
import com.zalrevel.page.mine.UnCommentOrderFragment;
import com.zalrevel.page.mine.UnPayOrderFragment;
import com.zalrevel.page.wxapi.WXPayEntryActivity;

import framework.model.Orders.OrderListInfo;
import framework.model.Spaces.SpaceCellModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

public class OrderTest extends AppTest {

	private static JsonObject order(String id) {
		// Scans the orders table in order and returns the first row with the given id, or null
		// when none matches.
		for (Object o : stub.table("orders")) {
			if (((JsonObject) o).get("OrderId").getAsString().equals(id)) {
				return (JsonObject) o;
			}
		}
		return null;
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	/** Picks a date in the date box that is showing. */
	private static void pickDate(int year, int month, int day) {
		// Must follow the tap that opened a date dialog; if the latest dialog is not a
		// DatePickerDialog, the cast fails.
		DatePickerDialog box = (DatePickerDialog) ShadowDialog.getLatestDialog();
		box.updateDate(year, month, day);
		box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The await with a condition that already holds is here only for its wait, so the page can
		// act on the date before callers read it.
		await(() -> true);
	}

	/** Taps a row of the list dialog that is showing. */
	private static void pickRow(int position) {
		// The list dialog's ListView is the first child of its content view.
		ListView rows = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		// Position and id are both given as the position, so a handler reading either one sees the
		// same row.
		rows.performItemClick(rows.getChildAt(position), position, position);
	}

	@Test
	public void bookingAVisitStoresItAndListsItUnderMyAppointments() {
		login("13800000001");
		Bundle extras = new Bundle();
		extras.putString("SpaceName", "静安创意园");
		SpaceVisitFragment page = open(SpaceVisitFragment.class, extras);
		// Submit checks the fields in turn: mobile, then contact name, then expected time, each
		// with its own toast.
		page.findViewById(R.id.btVisitSubmint).performClick();
		awaitToast("请输入手机号码");
		type(page, R.id.etVisitTlePhone, "13800000001");
		// A name with a punctuation mark is rejected.
		type(page, R.id.etVisitName, "李明!");
		page.findViewById(R.id.btVisitSubmint).performClick();
		awaitToast("请输入正确的联系人姓名");
		type(page, R.id.etVisitName, "李明");
		type(page, R.id.etVisitIndustry, "互联网");
		page.findViewById(R.id.btVisitSubmint).performClick();
		awaitToast("请选择期望时间");
		page.findViewById(R.id.rlVisitExpectedTime).performClick();
		// Month 0 is January, so the field shows 2027-01-05.
		pickDate(2027, 0, 5);
		assertEquals("2027-01-05", text(page, R.id.tvVisitExpectedTime));
		page.findViewById(R.id.rlVisitTeamNum).performClick();
		pickRow(1);
		assertEquals("5-10人", text(page, R.id.tvVisitTeamNum));
		page.findViewById(R.id.btVisitSubmint).performClick();
		// A valid submit asks for confirmation and then finishes the page.
		confirm();
		assertTrue(page.isFinishing());

		MineMakeAnAppointment list = open(MineMakeAnAppointment.class, null);
		ListView rows = (ListView) list.findViewById(R.id.mListView);
		// The new visit appears among the user's appointments; the footer is left out of the
		// count.
		await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 2);
		// Row 0 is the new visit and shows the chosen date.
		assertEquals("2027-01-05", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvAppointmenTime)).getText().toString());
	}

	@Test
	public void appointmentsPageOnAfterAFailedPage() {
		login("13800000001");
		// copies fills the appointments table so the first page is full at ten rows.
		copies("appointments", 0, 10, null);
		ListView rows = (ListView) open(MineMakeAnAppointment.class, null).findViewById(R.id.mListView);
		await(() -> rows(rows) == 10);
		// Loading more after a failed page is expected to bring in the eleventh row.
		loadMoreAfterAFailure(rows, 11);
	}

	/** Opens space 1's online booking as its detail page does. */
	private static SpaceLocationFragment booking() {
		Bundle detailExtras = new Bundle();
		detailExtras.putString("SpaceId", "1");
		SpaceDetailFragment detail = open(SpaceDetailFragment.class, detailExtras);
		// The booking button is tapped only once the detail list has rows, that is, after space 1
		// has loaded.
		await(() -> ((LinearLayout) detail.findViewById(R.id.llSpaceDetailList)).getChildCount() > 0);
		detail.findViewById(R.id.btSpaceDetailOnlineBooking).performClick();
		// The location page is opened with the extras the detail page put into its intent.
		return open(SpaceLocationFragment.class, next(detail).getExtras());
	}

	@Test
	public void choosingFreeCellsCreatesOneUnpaidOrderPricedByTheMonthsEndingBeforeTheSameDayMonthsLater() throws Exception {
		login("13800000001");
		SpaceLocationFragment page = booking();
		assertEquals("独立办公室", text(page, R.id.spaceLocation_spaceType));
		// Advancing before a start date is chosen stops at a toast.
		page.findViewById(R.id.spaceLocation_advance).performClick();
		awaitToast("请选择开始日期");
		page.findViewById(R.id.spaceLocation_pic).performClick();
		SpaceLocationPic seats = open(SpaceLocationPic.class, next(page).getExtras());
		// The seat picture loads from the stub, so the test waits for its drawable.
		await(() -> ((android.widget.ImageView) seats.findViewById(R.id.spacelocation_pic)).getDrawable() != null);

		// A date next year keeps the chosen start in the future whatever day the test runs.
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		page.findViewById(R.id.spaceLocation_dateBeginView).performClick();
		// Month 2 is March, so the rent starts on 1 March of that year.
		pickDate(year, 2, 1);
		page.findViewById(R.id.feedbackMonths).performClick();
		ViewGroup months = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.timer_picker_list);
		// Child 2 of the months picker sets the rent length; the cell list then reloads for that
		// span and shows one free cell.
		months.getChildAt(2).performClick();
		ListView cells = (ListView) page.findViewById(R.id.location_cell_list);
		await(() -> cells.getAdapter().getCount() == 1);
		page.findViewById(R.id.spaceLocation_advance).performClick();
		// With a free cell listed but none selected, advancing asks for one.
		awaitToast("请选择要支付的空间");

		((SpaceCellModel) cells.getAdapter().getItem(0)).setIsSelected(true);
		// The cell was selected on its model directly, not through its row, and advancing now
		// creates the order.
		page.findViewById(R.id.spaceLocation_advance).performClick();
		Intent[] submit = new Intent[1];
		// next may return null until the order call answers, so the test waits for the submit
		// page's intent.
		await(() -> (submit[0] = next(page)) != null);
		assertEquals(SpaceSubmitOrdersPersonal.class.getName(), submit[0].getComponent().getClassName());
		// Row 4 is expected to be the order this booking just added: unpaid (status 0) at an
		// amount of 24000.
		JsonObject created = (JsonObject) stub.table("orders").get(4);
		assertEquals(0, created.get("Status").getAsInt());
		assertEquals(24000, created.get("Amount").getAsInt());

		JsonObject held = created.getAsJsonArray("Details").get(0).getAsJsonObject();
		// Starting on 1 March, the held span ends on 31 May, the day before the same day of a
		// later month.
		assertEquals(year + "-05-31", held.get("EndDate").getAsString());
		String cart = "{\"cart\":[{\"SpaceCellId\":101,\"RentStartTime\":\"" + held.get("EndDate").getAsString() + "\",\"RentEndTime\":\""
				+ year + "-12-31\",\"MonthNum\":1.0}]}";
		// A new cart for the same cell that starts on the held end date overlaps that last day, so
		// adding it directly through the API is refused as already booked.
		assertEquals("所选空间已被预订", api("Orders/Add", "seed-token-1", cart).get("Description").getAsString());
	}

	@Test
	public void aCellRowShowsTheUnitOfItsOwnType() {
		login("13800000001");
		SpaceLocationFragment page = booking();
		// Row 2 of the space-type list brings cells of type 4, priced per hour and room; row 0
		// brings type 1, priced per month.
		page.findViewById(R.id.spaceLocation_spaceType).performClick();
		pickRow(2);
		page.findViewById(R.id.spaceLocation_dateBeginView).performClick();
		pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 2, 1);
		page.findViewById(R.id.feedbackMonths).performClick();
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.timer_picker_list)).getChildAt(0).performClick();
		ListView cells = (ListView) page.findViewById(R.id.location_cell_list);
		// The await checks the type as well as the count, so a list left over from the earlier
		// choice is not read.
		await(() -> cells.getAdapter().getCount() == 1 && ((SpaceCellModel) cells.getAdapter().getItem(0)).getSpaceCellType() == 4);
		View row = cells.getAdapter().getView(0, null, cells);
		assertEquals("/小时/间", ((TextView) row.findViewById(R.id.tvLocationUnit)).getText().toString());
		page.findViewById(R.id.spaceLocation_spaceType).performClick();
		pickRow(0);
		await(() -> cells.getAdapter().getCount() == 1 && ((SpaceCellModel) cells.getAdapter().getItem(0)).getSpaceCellType() == 1);
		// The old row is passed back as the recycled view, so its unit label must be reset for the
		// new type rather than kept.
		row = cells.getAdapter().getView(0, row, cells);
		assertEquals("/月", ((TextView) row.findViewById(R.id.tvLocationUnit)).getText().toString());
	}

	private static SpaceSubmitOrdersPersonal personal() {
		UnPayOrderFragment list = open(UnPayOrderFragment.class, null);
		ListView rows = (ListView) list.findViewById(R.id.mListView);
		// The pay button of the first unpaid order opens checkout, and personal returns that
		// checkout page.
		await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() > 0);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.unorder_item_pay).performClick();
		Intent[] submit = new Intent[1];
		await(() -> (submit[0] = next(list)) != null);
		return open(SpaceSubmitOrdersPersonal.class, submit[0].getExtras());
	}

	@Test
	public void personalOrderChecksTheCouponAndThePaymentAnswersUnpaid() {
		login("13800000001");
		SpaceSubmitOrdersPersonal page = personal();
		// The personal page shows the amount without decimals and the mobile masked.
		assertEquals("¥4500", text(page, R.id.submit_amount));
		assertEquals("138****0001", text(page, R.id.space_submit_mobile_text));
		type(page, R.id.discountCode, "NOSUCHCODE");
		page.findViewById(R.id.submitorders_ok).performClick();
		// An unknown code fails the coupon check.
		awaitToast("优惠码无效");
		type(page, R.id.discountCode, "DISCOUNT100");
		page.findViewById(R.id.submitorders_ok).performClick();
		awaitToast("优惠码可用");
		// DISCOUNT100 takes 100 off: 4500 − 100 = 4400.
		assertEquals("¥4400", text(page, R.id.submit_discountAmount));
		((ViewGroup) page.findViewById(R.id.space_pay_Unionpay)).getChildAt(0).performClick();
		// The bank-card option only shows a toast.
		awaitToast("暂不支持银联支付");

		page.findViewById(R.id.space_submitorder_pay).performClick();
		// Paying with the default method fails here, and the order stays unpaid.
		awaitToast("支付失败");
		JsonObject paid = order("ZR0001");
		assertEquals(0, paid.get("Status").getAsInt());
		// Even so, the checked discount of 100 and the pay account id have been written to the
		// order.
		assertEquals(100, paid.get("DiscountAmount").getAsInt());
		assertEquals("e6361b30-9125-4734-a730-0de0fa43b280", paid.get("PayAccountId").getAsString());

		((ViewGroup) page.findViewById(R.id.space_pay_Wechat)).getChildAt(0).performClick();
		page.findViewById(R.id.space_submitorder_pay).performClick();
		// The app option is refused while its package is absent; once a package with that name is
		// installed, the pay goes on.
		awaitToast("您没有安装微信");
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(page.getPackageManager()).installPackage(wechat);
		page.findViewById(R.id.space_submitorder_pay).performClick();
		Intent[] result = new Intent[1];
		await(() -> (result[0] = next(page)) != null);
		// The result page, opened with the extras the pay flow passed on, reports a cancelled pay.
		WXPayEntryActivity answer = open(WXPayEntryActivity.class, result[0].getExtras());
		assertEquals("支付已取消", text(answer, R.id.result));

		// Choosing offline payment lets pay go straight to the finish page and sets IsPayOffline
		// to 1 on the order.
		page.findViewById(R.id.IsPayOffline).performClick();
		page.findViewById(R.id.space_submitorder_pay).performClick();
		Intent[] finish = new Intent[1];
		await(() -> (finish[0] = next(page)) != null);
		assertEquals(SpacePayFinish.class.getName(), finish[0].getComponent().getClassName());
		assertEquals(1, order("ZR0001").get("IsPayOffline").getAsInt());
	}

	@Test
	public void personalOrderPaidThroughAlipayOpensTheFinishPage() throws Exception {
		login("13800000001");
		SpaceSubmitOrdersPersonal page = personal();
		// The pay answer comes from a static resultStatus field, set here by reflection to "9000"
		// so the pay goes on to the finish page.
		Field answer = Class.forName("framework.AlipayRequestConfig").getDeclaredField("resultStatus");
		answer.setAccessible(true);
		answer.set(null, "9000");
		try {
			page.findViewById(R.id.space_submitorder_pay).performClick();
			Intent[] finish = new Intent[1];
			await(() -> (finish[0] = next(page)) != null);
			assertEquals(SpacePayFinish.class.getName(), finish[0].getComponent().getClassName());
		} finally {
			// The finally block puts "6001" back even when an assertion fails, so the value set
			// here does not reach other tests.
			answer.set(null, "6001");
		}
	}

	@Test
	public void companyOrderShowsThePassedOrderLoadsTheAgreementAndPays() {
		// User 2's unpaid order opens the company checkout instead of the personal one.
		login("13800000002");
		UnPayOrderFragment list = open(UnPayOrderFragment.class, null);
		ListView rows = (ListView) list.findViewById(R.id.mListView);
		await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() > 0);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.unorder_item_pay).performClick();
		Intent[] submit = new Intent[1];
		await(() -> (submit[0] = next(list)) != null);
		assertEquals(SpaceSubmitOrderCompany.class.getName(), submit[0].getComponent().getClassName());
		SpaceSubmitOrderCompany page = open(SpaceSubmitOrderCompany.class, submit[0].getExtras());
		// The company page loads the order itself, so the test waits for its amount, shown with
		// two decimals.
		await(() -> "¥7200.00".equals(text(page, R.id.submit_amount)));
		assertEquals("星辰科技有限公司", text(page, R.id.submit_companyName));
		type(page, R.id.discountCode, "DISCOUNT100");
		page.findViewById(R.id.agreeContractsText).performClick();
		// The first tap on the agreement text shows a dialog that closes again; the test waits
		// until it is gone, and pay is still disabled afterwards.
		await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(page.findViewById(R.id.space_submitorder_pay).isEnabled());
		page.findViewById(R.id.submitorders_ok).performClick();
		awaitToast("优惠码可用");
		assertEquals("¥7100.00", text(page, R.id.submit_discountAmount));
		// Pay becomes enabled once the coupon check succeeds: 7200.00 − 100 = 7100.00.
		assertTrue(page.findViewById(R.id.space_submitorder_pay).isEnabled());
		page.findViewById(R.id.agreeContractsText).performClick();
		Intent agreement = next(page);
		// A later tap opens the agreement page for protocol type 2, whose title and content the
		// test then checks.
		assertEquals(2, agreement.getIntExtra("protocolType", -1));
		ProtocolFragment protocol = open(ProtocolFragment.class, agreement.getExtras());
		await(() -> text(protocol, R.id.content).startsWith("租赁合同"));
		assertEquals("租赁合同", text(protocol, R.id.title));

		page.findViewById(R.id.space_submitorder_pay).performClick();
		Intent[] finish = new Intent[1];
		await(() -> (finish[0] = next(page)) != null);
		assertEquals(SpacePayFinish.class.getName(), finish[0].getComponent().getClassName());
		// Paying sets the static Constant.orderId to the paid order and stores its discount.
		assertEquals("ZR0004", Constant.orderId);
		assertEquals(100, order("ZR0004").get("DiscountAmount").getAsInt());

		Bundle missing = new Bundle();
		// An unknown order id shows a toast and leaves pay without effect: no intent is started.
		missing.putInt("TAG", 3);
		missing.putString("orderID", "ZR9999");
		SpaceSubmitOrderCompany none = open(SpaceSubmitOrderCompany.class, missing);
		awaitToast("没有该订单");
		none.findViewById(R.id.space_submitorder_pay).performClick();
		assertNull(next(none));
	}

	@Test
	public void weChatAnswersLeadToTheFinishPageOrTheirMessage() {
		login("13800000001");
		// codes and texts are paired by index; each error code shows its own message on the result
		// page.
		int[] codes = { -2, -4, 1 };
		String[] texts = { "支付已取消", "支付被拒绝", "支付结果未知" };
		for (int i = 0; i < codes.length; i++) {
			Bundle answer = new Bundle();
			answer.putInt("type", 5);
			answer.putInt("errCode", codes[i]);
			assertEquals(texts[i], text(open(WXPayEntryActivity.class, answer), R.id.result));
		}
		Bundle paid = new Bundle();
		paid.putInt("type", 5);
		paid.putInt("errCode", 0);
		// Code 0 goes on to the finish page.
		assertOpened(SpacePayFinish.class, open(WXPayEntryActivity.class, paid));
	}

	@Test
	public void payFinishedPageShowsTheMobileAndTheOrderDetails() {
		login("13800000001");
		SpacePayFinish page = open(SpacePayFinish.class, null);
		assertEquals("138****0001", text(page, R.id.tvPayFinishPhone));
		page.findViewById(R.id.btPayOrderDetails).performClick();
		assertOpened(SpaceOrderDetails.class, page);
		// The details page reads the static Constant.orderId rather than its extras, so it is set
		// before the page opens.
		Constant.orderId = "ZR0002";
		SpaceOrderDetails details = open(SpaceOrderDetails.class, null);
		await(() -> "徐汇科技港".equals(text(details, R.id.tvSpaceName)));
		assertEquals("已支付", text(details, R.id.tvSpaceOrderStatus));
		// Order ZR0002 is paid and has one detail row.
		assertEquals(1, ((ListView) details.findViewById(R.id.lvOrderDetails)).getAdapter().getCount());
	}

	@Test
	public void orderListsFilterByStatusAndOpenPaymentOrDetails() {
		login("13800000001");
		AllOrderFragment all = open(AllOrderFragment.class, null);
		ListView rows = (ListView) all.findViewById(R.id.mListView);
		await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 3);
		// Takes row 0 if its status is 1, otherwise row 1; the details page must then name that
		// row's order in Constant.orderId.
		int paid = ((OrderListInfo) rows.getAdapter().getItem(0)).getStatus() == 1 ? 0 : 1;
		rows.performItemClick(rows.getChildAt(paid), paid, paid);
		assertOpened(SpaceOrderDetails.class, all);
		assertEquals(((OrderListInfo) rows.getAdapter().getItem(paid)).getOrderId(), Constant.orderId);

		UnPayOrderFragment unpaid = open(UnPayOrderFragment.class, null);
		ListView unpaidRows = (ListView) unpaid.findViewById(R.id.mListView);
		// Only one of the user's orders is unpaid, ZR0001.
		await(() -> unpaidRows.getAdapter().getCount() - unpaidRows.getFooterViewsCount() == 1);
		assertEquals("ZR0001", ((OrderListInfo) unpaidRows.getAdapter().getItem(0)).getOrderId());
	}

	@Test
	public void unpaidOrdersComeOnRetryFromTheFirstPageAndShowAfterAFailedLoad() {
		login("13800000003");
		ActivityController<UnPayOrderFragment> controller = Robolectric.buildActivity(UnPayOrderFragment.class).setup();
		UnPayOrderFragment page = controller.get();
		ListView rows = (ListView) page.findViewById(R.id.mListView);
		// User 3 starts with no unpaid orders, so the empty text shows.
		await(() -> "没有待付款订单".equals(text(page, R.id.tvNull)));
		// One copy of order row 0 is added with id 900 and then given to user 3 so it belongs in
		// their unpaid list.
		copies("orders", 0, 1, "OrderId");
		order("900").addProperty("UserId", 3);
		// Tapping the empty text retries the load from the first page.
		page.findViewById(R.id.tvNull).performClick();
		await(() -> rows(rows) == 1);

		networkDown(true);
		// With the network down, pause and resume reload the list and fail; assertInStep checks
		// the list after that failed reload, and a retry toast shows.
		controller.pause().resume();
		assertInStep(rows);
		awaitToast("网络异常，请重试");
		networkDown(false);
		// Once the network is back, resuming loads the one row again and the list is visible.
		controller.pause().resume();
		await(() -> rows(rows) == 1);
		assertEquals(View.VISIBLE, rows.getVisibility());
	}

	@Test
	public void uncommentedOrdersReloadFromTheFirstPageAfterAComment() {
		login("13800000001");
		// Ten copies of order row 1 make eleven uncommented orders, so the first page shows ten
		// and loading more brings in the eleventh.
		copies("orders", 1, 10, "OrderId");
		UnCommentOrderFragment page = open(UnCommentOrderFragment.class, null);
		ListView rows = (ListView) page.findViewById(R.id.mListView);
		await(() -> rows(rows) == 10);
		loadMore(rows);
		await(() -> rows(rows) == 11);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.commentBtn).performClick();
		// A successful comment result makes the list reload from the first page, back to ten rows.
		shadowOf(page).receiveResult(next(page), Activity.RESULT_OK, new Intent());
		assertInStep(rows);
		await(() -> rows(rows) == 10);
	}

	@Test
	public void commentingAPaidOrderStoresItAndTakesItOffTheList() {
		login("13800000001");
		UnCommentOrderFragment list = open(UnCommentOrderFragment.class, null);
		ListView rows = (ListView) list.findViewById(R.id.mListView);
		await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 1);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.commentBtn).performClick();
		Intent comment = next(list);
		assertEquals("ZR0002", comment.getStringExtra("OrderId"));
		MineCommentFragment page = open(MineCommentFragment.class, comment.getExtras());
		page.findViewById(R.id.mine_appraise_save).performClick();
		// Save checks for a score first, then for content, then for a length of at most 200
		// characters.
		awaitToast("请选择评分");
		((RatingBar) page.findViewById(R.id.mine_appraise_score)).setRating(5);
		page.findViewById(R.id.mine_appraise_save).performClick();
		awaitToast("请填写评价内容");
		// 202 copies of one character go over the 200-character limit.
		type(page, R.id.mine_appraise_comment, new String(new char[202]).replace('\0', '好'));
		// Clearing the toasts shown so far makes the next wait match the toast from this click.
		ShadowToast.reset();
		page.findViewById(R.id.mine_appraise_save).performClick();
		awaitToast("评价内容不能超过200字");
		// The rejected save leaves the order uncommented.
		assertTrue(!order("ZR0002").get("Commented").getAsBoolean());
		type(page, R.id.mine_appraise_comment, "安静明亮，适合团队。");
		page.findViewById(R.id.mine_appraise_save).performClick();
		// A valid save asks for confirmation, then returns RESULT_OK, marks the order commented
		// and adds a comment row, making four.
		confirm();
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		assertTrue(order("ZR0002").get("Commented").getAsBoolean());
		assertEquals(4, stub.table("comments").size());

		UnCommentOrderFragment after = open(UnCommentOrderFragment.class, null);
		// The commented order leaves the list: either the empty text shows or no rows remain.
		await(() -> "没有数据".equals(text(after, R.id.tvNull)) || ((ListView) after.findViewById(R.id.mListView)).getAdapter().getCount()
				- ((ListView) after.findViewById(R.id.mListView)).getFooterViewsCount() == 0);
	}
}
