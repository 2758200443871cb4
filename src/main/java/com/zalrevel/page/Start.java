/*
 * Splash activity. It shows the start layout, hands a logged-in user's token to the shared HTTP
 * helper, prepares storage and cache, then on a new thread copies the bundled icon to storage,
 * waits three seconds, opens the home page and finishes.
 */
package com.zalrevel.page;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.zalrevel.page.home.HomeFragment;

import framework.BaseActivity;
import framework.util.BitmapUtil;
import framework.util.LogUtil;
import framework.znet.HttpHelper;

import java.io.InputStream;

public class Start extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		Environment.prepare(this);
		new Thread(runnable).start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		setScale();
	}

	private void initView() {
		setContentView(R.layout.start);
		if (getLoginUser() != null) {
			// The session is set before any request can run, so calls made later already carry the
			// user's token.
			HttpHelper.sharedInstance().setSession(getLoginUser().getUserToken());
		}

	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				saveIcon();
				// The pause starts after the icon copy, so the splash stays up for the copy time
				// plus three seconds.
				Thread.sleep(3000);
				toPage(HomeFragment.class);
				finish();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	private void saveIcon() {
		try (InputStream icon = getAssets().open("icon.png")) {
			Bitmap bm = BitmapFactory.decodeStream(icon);
			BitmapUtil.saveBitmap("icon.png", bm);
		} catch (Exception e) {
			// A failed icon copy is only logged; the thread still sleeps and moves on to the home
			// page.
			LogUtil.w(e);
		}
	}
}
