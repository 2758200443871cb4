/*
 * Drives the personal-centre pages through the shared AppTest harness. Each test logs in a seeded
 * user, opens a page with open and taps its views. It then checks the intent that next or
 * assertOpened reports and what the stub's tables hold afterwards. uploadAvatar runs the
 * camera-then-clip flow by feeding each result back into the page. shownWidth turns the bitmap an
 * ImageView shows into a width, so an avatar's presence can be checked by size.
 * DefaultValue.ISNEWDATA and DefaultValue.photo are static and outlive a test, so the tests that
 * change them set them back before they end.
 */
package com.zalrevel.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrevel.page.AppTest;
import com.zalrevel.page.R;
import com.zalrevel.page.home.HomeFragment;
import com.zalrevel.page.login.LoginFragment;
import com.zalrevel.page.login.ModifyPosswordFragment;
import com.zalrevel.page.util.DefaultValue;

import framework.clip.ClipActivity;
import framework.znet.HttpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MineTest extends AppTest {

	@Test
	public void personalCentreMasksTheMobileAndOpensItsRows() {
		login("13800000001");
		DefaultValue.ISNEWDATA = true;
		MineFragment page = open(MineFragment.class, null);
		// The mobile is shown with its middle four digits masked: 13800000001 keeps 138 and 0001
		// and becomes 138****0001.
		assertEquals("138****0001", ((TextView) page.findViewById(R.id.tvMinePhone)).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.ivMineWaitPay).getVisibility());
		// rows and pages are paired by index, so row i must open pages[i]; both arrays need the
		// same length and order.
		int[] rows = { R.id.tvMineWaitPay, R.id.tvMieWaitReview, R.id.rlMineAccount, R.id.rlMineMakeAnAppointment, R.id.rlMineOnlineBooking, R.id.rlMineSetting };
		Class<?>[] pages = { UnPayOrderFragment.class, UnCommentOrderFragment.class, MineAccountFragment.class, MineMakeAnAppointment.class, AllOrderFragment.class, SetFragment.class };
		for (int i = 0; i < rows.length; i++) {
			page.findViewById(rows[i]).performClick();
			assertOpened(pages[i], page);
		}
		// ISNEWDATA is a static flag and would otherwise carry into later tests, so it is cleared
		// here.
		DefaultValue.ISNEWDATA = false;
	}

	/** Takes a 40 x 30 picture with the camera and uploads it as clipped. */
	private static void uploadAvatar(MineAccountFragment page) {
		page.findViewById(R.id.account_picture).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bottom_camera_takePic).performClick();
		// The camera intent comes before the clip intent, and each call to next is expected to
		// yield the following intent the page started.
		Intent camera = next(page);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The capture result carries the bitmap under the "data" extra; 40 x 30 is not square, so
		// the clipped result can be told apart by its size.
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		Intent clip = next(page);
		assertEquals(ClipActivity.class.getName(), clip.getComponent().getClassName());
		// The clip result carries no extras; the clip test below finds the clipped image in
		// DefaultValue.photo instead.
		shadowOf(page).receiveResult(clip, Activity.RESULT_OK, new Intent());
		awaitToast("头像已修改");
	}

	private static int shownWidth(Activity page, int id) {
		Drawable shown = ((ImageView) page.findViewById(id)).getDrawable();
		// Anything other than a BitmapDrawable, null included, counts as width 0, which the tests
		// read as no avatar shown.
		return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getWidth() : 0;
	}

	@Test
	public void accountPageUploadsTheAvatarSavesTheEmailAndShowsBothWhenReopened() {
		login("13800000003");
		MineAccountFragment page = open(MineAccountFragment.class, null);
		assertEquals("13800000003", ((TextView) page.findViewById(R.id.account_mobile)).getText().toString());
		uploadAvatar(page);
		// Index 2 is the third user row, the row the upload under this login is expected to
		// change.
		JsonObject user = (JsonObject) stub.table("users").get(2);
		assertEquals("files/avatar-3.png", user.get("AvatarUrl").getAsString());

		((EditText) page.findViewById(R.id.account_email)).setText("zhao@example.com");
		page.findViewById(R.id.mine_account_save).performClick();
		awaitToast("保存成功");
		assertEquals("zhao@example.com", user.get("Email").getAsString());
		page.findViewById(R.id.account_toModifyPword).performClick();
		assertOpened(ModifyPosswordFragment.class, page);

		// With the in-memory photo cleared, the reopened page cannot reuse it and has to show the
		// avatar the upload stored.
		DefaultValue.photo = null; // nothing in memory, as after a restart
		MineAccountFragment reopened = open(MineAccountFragment.class, null);
		assertEquals("zhao@example.com", ((TextView) reopened.findViewById(R.id.account_email)).getText().toString());
		// 30 is the shorter side of the 40 x 30 capture, so the reopened page shows the clipped
		// square rather than the raw picture.
		assertEquals(30, shownWidth(reopened, R.id.account_pic));
	}

	@Test
	public void clipActivityHandsBackTheFramedSquare() {
		DefaultValue.photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		ClipActivity page = Robolectric.buildActivity(ClipActivity.class).setup().visible().get();
		page.findViewById(R.id.id_action_clip).performClick();
		// The clip may finish later than the click, so the test waits for isFinishing before
		// reading the result code.
		await(page::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		// The clip replaces DefaultValue.photo with a square: the 300 x 200 source must come back
		// with equal width and height.
		assertEquals(DefaultValue.photo.getWidth(), DefaultValue.photo.getHeight());
		DefaultValue.photo = null;
	}

	@Test
	public void logOutClearsTheUserAndReopensHomeAndTheNextUserSeesTheirOwnAvatar() {
		login("13800000003");
		uploadAvatar(open(MineAccountFragment.class, null));
		assertEquals(30, shownWidth(open(MineFragment.class, null), R.id.ivMineAccountPicture));
		SetFragment page = open(SetFragment.class, null);
		page.findViewById(R.id.loginOutBtn).performClick();
		confirm();
		assertNull(page.getLoginUser());
		// After log out the session is expected to be the empty string.
		assertEquals("", HttpHelper.sharedInstance().getSession());
		Intent home = next(page);
		assertEquals(HomeFragment.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("exit", false));
		// Masking with FLAG_ACTIVITY_CLEAR_TOP checks that flag alone, whatever other flags the
		// intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		LoginFragment login = open(LoginFragment.class, null);
		((EditText) login.findViewById(R.id.login_username)).setText("13800000002");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.login_user).performClick();
		await(login::isFinishing);
		// The second user never uploaded an avatar, so the picture left by the first user must not
		// show: the width is 0.
		assertEquals(0, shownWidth(open(MineFragment.class, null), R.id.ivMineAccountPicture));
	}
}
