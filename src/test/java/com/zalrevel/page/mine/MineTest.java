package com.zalrevel.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrevel.page.AppTest;
import com.zalrevel.page.R;
import com.zalrevel.page.home.HomeFragment;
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
		assertEquals("138****0001", ((TextView) page.findViewById(R.id.tvMinePhone)).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.ivMineWaitPay).getVisibility());
		int[] rows = { R.id.tvMineWaitPay, R.id.tvMieWaitReview, R.id.rlMineAccount, R.id.rlMineMakeAnAppointment, R.id.rlMineOnlineBooking, R.id.rlMineSetting };
		Class<?>[] pages = { UnPayOrderFragment.class, UnCommentOrderFragment.class, MineAccountFragment.class, MineMakeAnAppointment.class, AllOrderFragment.class, SetFragment.class };
		for (int i = 0; i < rows.length; i++) {
			page.findViewById(rows[i]).performClick();
			assertOpened(pages[i], page);
		}
		DefaultValue.ISNEWDATA = false;
	}

	@Test
	public void accountPageClipsAndUploadsTheAvatarAndSavesTheEmail() {
		login("13800000001");
		MineAccountFragment page = open(MineAccountFragment.class, null);
		assertEquals("13800000001", ((TextView) page.findViewById(R.id.account_mobile)).getText().toString());
		page.findViewById(R.id.account_picture).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bottom_camera_takePic).performClick();
		Intent camera = next(page);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap taken = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", taken));
		Intent clip = next(page);
		assertEquals(ClipActivity.class.getName(), clip.getComponent().getClassName());
		assertTrue(DefaultValue.photo == taken);

		shadowOf(page).receiveResult(clip, Activity.RESULT_OK, new Intent());
		awaitToast("头像已修改");
		JsonObject user = (JsonObject) stub.table("users").get(0);
		assertEquals("files/avatar1.png", user.get("AvatarUrl").getAsString());

		((EditText) page.findViewById(R.id.account_email)).setText("li@example.com");
		page.findViewById(R.id.mine_account_save).performClick();
		awaitToast("保存成功");
		assertEquals("li@example.com", user.get("Email").getAsString());
		page.findViewById(R.id.account_toModifyPword).performClick();
		assertOpened(ModifyPosswordFragment.class, page);
		DefaultValue.photo = null;
	}

	@Test
	public void clipActivityHandsBackTheFramedSquare() {
		DefaultValue.photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		ClipActivity page = Robolectric.buildActivity(ClipActivity.class).setup().visible().get();
		page.findViewById(R.id.id_action_clip).performClick();
		await(page::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		assertEquals(DefaultValue.photo.getWidth(), DefaultValue.photo.getHeight());
		DefaultValue.photo = null;
	}

	@Test
	public void logOutClearsTheUserAndReopensHome() {
		login("13800000001");
		SetFragment page = open(SetFragment.class, null);
		page.findViewById(R.id.loginOutBtn).performClick();
		confirm();
		assertNull(page.getUser_2());
		assertEquals("", HttpHelper.sharedInstance().getSession());
		Intent home = next(page);
		assertEquals(HomeFragment.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("exit", false));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
