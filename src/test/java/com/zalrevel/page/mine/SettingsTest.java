/*
 * Covers the settings page and the pages it leads to: message boxes, the language and notification
 * pickers, download links, the about texts, the agreement page and the feedback form. Tests open a
 * page and tap its views, then read either the latest dialog through ShadowDialog or the intent
 * next returns. The feedback test also reads what the stub stored. text, assertWhole and choose
 * work on whichever dialog is showing, so each must run right after the tap that opens that
 * dialog.
 */
package com.zalrevel.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrevel.page.AppTest;
import com.zalrevel.page.R;
import com.zalrevel.page.home.ProtocolFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The box's message gets the height its lines need, in the size SetFragment gives the box. */
	private static void assertWhole(Dialog box) {
		// The await with a condition that already holds is here only for its wait; the size checks
		// below need layout to have run.
		await(() -> true);
		TextView message = (TextView) box.findViewById(R.id.messagebox_text);
		// The laid-out text must fit inside the view less its top and bottom padding; a taller
		// layout would mean lines are cut off.
		assertTrue(message.getLayout().getHeight() <= message.getHeight() - message.getTotalPaddingTop() - message.getTotalPaddingBottom());
		// A zero-height OK button would mean the message crowded it out of the box.
		assertTrue(box.findViewById(R.id.messagebox_ok).getHeight() > 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void clearingTheCacheAsksThenSaysItIsDoneInWholeBoxes() {
		SetFragment page = open(SetFragment.class, null);
		page.findViewById(R.id.set_clearCache).performClick();
		assertEquals("是否清除全部缓存数据？", text(ShadowDialog.getLatestDialog(), R.id.messagebox_text));
		assertWhole(ShadowDialog.getLatestDialog());
		// Confirming the question replaces it with a second box, so the latest dialog is read
		// again.
		confirm();
		assertEquals("清除成功", text(ShadowDialog.getLatestDialog(), R.id.messagebox_text));
		assertWhole(ShadowDialog.getLatestDialog());
	}

	@Test
	public void languageHighlightsTheTappedRowAndNotificationModePicksOne() {
		SetFragment page = open(SetFragment.class, null);
		page.findViewById(R.id.set_languageView).performClick();
		Dialog languages = ShadowDialog.getLatestDialog();
		ViewGroup rows = (ViewGroup) languages.findViewById(R.id.timer_picker_list);
		// Child 2 of the picker list is the English row.
		TextView english = (TextView) rows.getChildAt(2);
		assertEquals("English", english.getText().toString());
		english.performClick();
		// The tapped row turns 0xFFFB8C00 while row 0 stays 0xFF212121, so only the tapped row is
		// highlighted.
		assertEquals(0xFFFB8C00, english.getCurrentTextColor());
		assertEquals(0xFF212121, ((TextView) rows.getChildAt(0)).getCurrentTextColor());
		languages.findViewById(R.id.time_picker_ok).performClick();
		assertFalse(languages.isShowing());

		page.findViewById(R.id.set_receiptnotificationMode).performClick();
		Dialog modes = ShadowDialog.getLatestDialog();
		// The mode dialog's list is the first child of its content view.
		ListView list = (ListView) ((ViewGroup) modes.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, list.getAdapter().getCount());
		// Rows exist only once the list has laid out, so the test waits for a child before reading
		// colours.
		await(() -> list.getChildCount() > 0);
		int panel = ((ColorDrawable) modes.getWindow().getDecorView().getBackground()).getColor();
		int row = ((TextView) list.getChildAt(0)).getCurrentTextColor();
		// Panel and row colours must differ in luminance by more than 0.5 so the row text stays
		// readable on its panel.
		assertTrue(Math.abs(Color.luminance(panel) - Color.luminance(row)) > 0.5f);
		// Choosing a row, here row 1, closes the dialog.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertFalse(modes.isShowing());
	}

	@Test
	public void rateUsAndUpdateOpenTheDownloadPage() {
		SetFragment page = open(SetFragment.class, null);
		page.findViewById(R.id.set_comment).performClick();
		// Rating and updating both lead to the same download page; update asks first, hence the
		// confirm.
		assertEquals("http://www.pgyer.com/FTjA", next(page).getDataString());
		page.findViewById(R.id.set_appUpdate).performClick();
		confirm();
		Intent update = next(page);
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals("http://www.pgyer.com/FTjA", update.getDataString());
		page.findViewById(R.id.set_aboutmine).performClick();
		assertOpened(AboutFragment.class, page);
		page.findViewById(R.id.set_feedBack).performClick();
		assertOpened(FeedBackFragment.class, page);
	}

	@Test
	public void aboutOpensTheClausePrivacyAndCooperationTexts() {
		AboutFragment about = open(AboutFragment.class, null);
		int[] rows = { R.id.about_serClause, R.id.about_privateCreate, R.id.about_coorperate };
		Class<?>[] pages = { ServiceClauseFragment.class, PerosonalFragment.class, CoorperateFragment.class };
		Intent[] opened = new Intent[3];
		for (int i = 0; i < 3; i++) {
			about.findViewById(rows[i]).performClick();
			// n is an effectively final copy of i for the lambda; the await keeps calling next
			// until the click's intent arrives.
			int n = i;
			await(() -> (opened[n] = next(about)) != null);
			assertEquals(pages[i].getName(), opened[i].getComponent().getClassName());
		}
		// Each text page is opened with the extras the about page put into its intent.
		ServiceClauseFragment clause = open(ServiceClauseFragment.class, opened[0].getExtras());
		assertTrue(((TextView) clause.findViewById(R.id.service_clause_content)).getText().toString().startsWith("服务条款"));
		PerosonalFragment privacy = open(PerosonalFragment.class, opened[1].getExtras());
		privacy.findViewById(R.id.personal_mobile).performClick();
		// The privacy and cooperation pages each dial their own number when tapped.
		assertEquals("tel:400-000-0004", next(privacy).getDataString());
		CoorperateFragment cooperation = open(CoorperateFragment.class, opened[2].getExtras());
		cooperation.findViewById(R.id.coorperate_mobile).performClick();
		assertEquals("tel:400-000-0005", next(cooperation).getDataString());
	}

	@Test
	public void agreementPagesLoadTheirTypeAndAnUnknownTypeShowsTheServersError() {
		Bundle register = new Bundle();
		register.putInt("protocolType", 1);
		ProtocolFragment page = open(ProtocolFragment.class, register);
		// The phone number comes from the server, so its appearance signals that type 1 has
		// loaded.
		await(() -> ((TextView) page.findViewById(R.id.tvTel)).getText().toString().equals("400-000-0001"));
		assertEquals("注册协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
		page.findViewById(R.id.rlCallPhone).performClick();
		assertEquals("tel:400-000-0001", next(page).getDataString());

		Bundle unknown = new Bundle();
		unknown.putInt("protocolType", 9);
		open(ProtocolFragment.class, unknown);
		// Type 9 is unknown to the server, and the server's error message is shown as a toast.
		awaitToast("没有该协议");
	}

	private static void choose(FeedBackFragment page, int spinner, int row) {
		page.findViewById(spinner).performClick();
		ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.timer_picker_list);
		// Row n of the picker list is tapped as child n * 2, so choose(page, spinner, 2) taps
		// child 4.
		rows.getChildAt(row * 2).performClick();
	}

	@Test
	public void feedbackChecksTheFormThenStoresTheAnswers() {
		FeedBackFragment page = open(FeedBackFragment.class, null);
		// The form is checked in a fixed order: content, email format, the rented space, then
		// where the user heard of the place. Each submit stops at the first failing check and
		// shows its toast.
		page.findViewById(R.id.feedback_submit).performClick();
		awaitToast("请输入反馈内容");
		((EditText) page.findViewById(R.id.feedback_content)).setText("希望多一些会议室");
		((EditText) page.findViewById(R.id.feedback_userName)).setText("李明");
		((EditText) page.findViewById(R.id.feedback_mobile)).setText("13800000001");
		((EditText) page.findViewById(R.id.feedback_email)).setText("li@");
		// An address with nothing after the at sign fails the email check.
		page.findViewById(R.id.feedback_submit).performClick();
		awaitToast("请输入正确的邮箱");
		((EditText) page.findViewById(R.id.feedback_email)).setText("li@example.com");
		page.findViewById(R.id.feedback_submit).performClick();
		awaitToast("请选择您想租用的空间");
		// These four pickers satisfy the space check; the submit still fails until the where-from
		// picker is also set.
		choose(page, R.id.feedback_spaceName, 2);
		choose(page, R.id.feedback_destNo, 4);
		choose(page, R.id.feedback_job, 0);
		choose(page, R.id.feedback_spaceliked, 1);
		page.findViewById(R.id.feedback_submit).performClick();
		awaitToast("请选择您从哪里了解到我们");
		choose(page, R.id.feedback_from, 0);
		page.findViewById(R.id.feedback_yes).performClick();
		page.findViewById(R.id.feedback_submit).performClick();
		awaitToast("提交成功，谢谢您的反馈");
		// A successful submit closes the page.
		assertTrue(page.isFinishing());
		JsonObject stored = (JsonObject) stub.table("feedback").get(0);
		assertEquals("希望多一些会议室", stored.get("Content").getAsString());
		// The stored record keeps the content and six answers; only entries 1 and 4 are checked by
		// value.
		assertEquals(6, stored.getAsJsonArray("Ques").size());
		assertEquals("5", stored.getAsJsonArray("Ques").get(1).getAsJsonObject().get("Answer").getAsString());
		assertEquals("true", stored.getAsJsonArray("Ques").get(4).getAsJsonObject().get("Answer").getAsString());
	}
}
