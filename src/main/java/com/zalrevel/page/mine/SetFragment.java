/*
 * A settings screen Activity. `initView` binds every row and button and registers the Activity as
 * their single click listener. `onClick` then routes each view id to a dialog or to another page.
 * The update and comment rows both end in `toWebPage`. Logout blanks the stored user, session and
 * credentials, then returns to `HomeFragment` with `FLAG_ACTIVITY_CLEAR_TOP` and an `exit` extra.
 */
package com.zalrevel.page.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalrevel.page.R;
import com.zalrevel.page.home.HomeFragment;
import com.zalrevel.page.view.LanguageDialog;

import framework.BaseActivity;
import framework.util.DipUtil;
import framework.util.Screen;
import framework.widgets.MessageBox;
import framework.widgets.SimpleListDialog;
import framework.widgets.SimpleListDialog.onSimpleListItemClickListener;
import framework.widgets.SimpleListDialogAdapter;
import framework.znet.HttpHelper;

public class SetFragment extends BaseActivity implements OnClickListener {

	private Button leftBtn;
	private Button loginOutBtn;
	private RelativeLayout notificationMode;
	private RelativeLayout comment;
	private RelativeLayout aboutMine;
	private RelativeLayout clearCache;
	private RelativeLayout feedBack;
	private RelativeLayout appUpdate;
	private RelativeLayout language;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fragment_set);
		// `initView` must run after `setContentView`, because `findViewById` searches the inflated
		// layout; called earlier, each lookup returns null and the `setOnClickListener` calls
		// would throw.
		initView();
	}

	private void initView() {
		leftBtn = (Button) findViewById(R.id.set_left);
		loginOutBtn = (Button) findViewById(R.id.loginOutBtn);
		notificationMode = (RelativeLayout) findViewById(R.id.set_receiptnotificationMode);
		comment = (RelativeLayout) findViewById(R.id.set_comment);
		appUpdate = (RelativeLayout) findViewById(R.id.set_appUpdate);
		language = (RelativeLayout) findViewById(R.id.set_languageView);
		aboutMine = (RelativeLayout) findViewById(R.id.set_aboutmine);
		clearCache = (RelativeLayout) findViewById(R.id.set_clearCache);
		feedBack = (RelativeLayout) findViewById(R.id.set_feedBack);

		// All bound views share this one listener and `onClick` tells them apart by view id, so a
		// new row needs both a binding here and a case in that switch.
		leftBtn.setOnClickListener(this);
		loginOutBtn.setOnClickListener(this);
		comment.setOnClickListener(this);
		aboutMine.setOnClickListener(this);
		clearCache.setOnClickListener(this);
		feedBack.setOnClickListener(this);
		appUpdate.setOnClickListener(this);
		language.setOnClickListener(this);
		notificationMode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids with no matching case fall to `default` and do nothing.
		switch (v.getId()) {
		// 返回
		case R.id.set_left:
			closePage();
			break;
		// 接收通知方式
		case R.id.set_receiptnotificationMode:
			showNoticeModelDialog();
			break;

		// 评论我们哦
		case R.id.set_comment:
			toWebPage();
			break;

		// 语言
		case R.id.set_languageView:
			LanguageDialog languageDialog = new LanguageDialog(this);
			languageDialog.show();
			break;

		// 更新
		case R.id.set_appUpdate:
			// The box is declared final so the anonymous listener below can dismiss it. Its width
			// is the screen width minus 60 pixels, e.g. 1080 becomes 1020. The 120 dp height is
			// converted to pixels for the device density.
			final MessageBox updateBox = new MessageBox(this);
			updateBox.setMessage("发现新版本，是否更新？");
			updateBox.setType(2);
			updateBox.getOk().setText("更新");
			updateBox.setSize(Screen.getInstance().widthPixels - 60,
					DipUtil.dipToPixels(120));
			// Confirming dismisses the box first, then opens the same web page as the comment row.
			updateBox.getOk().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					updateBox.dismiss();
					toWebPage();
				}
			});
			updateBox.show();
			break;

		// 关于我们
		case R.id.set_aboutmine:
			toPage(AboutFragment.class);
			break;

		// 清楚缓存
		case R.id.set_clearCache:
			final MessageBox clearCacheBox = new MessageBox(this);
			clearCacheBox.setMessage("是否清除全部缓存数据？");
			clearCacheBox.setType(2);
			clearCacheBox.getOk().setText("是");
			clearCacheBox.getCancel().setText("否");
			clearCacheBox.setSize(Screen.getInstance().widthPixels - 60,
					DipUtil.dipToPixels(120));
			// The success box is built only inside the confirm handler, after the confirm box is
			// dismissed, so the two boxes are not stacked on screen.
			clearCacheBox.getOk().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					clearCacheBox.dismiss();

					final MessageBox successBox = new MessageBox(SetFragment.this);
					successBox.setMessage("清除成功");
					successBox.setType(1);
					successBox.setSize(Screen.getInstance().widthPixels - 60,
							DipUtil.dipToPixels(120));
					successBox.getOk().setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							successBox.dismiss();
						}
					});
					successBox.show();
				}
			});
			clearCacheBox.show();
			break;
		case R.id.set_feedBack:
			toPage(FeedBackFragment.class);
			break;

		case R.id.loginOutBtn:
			final MessageBox dialog = new MessageBox(this);
			dialog.setMessage("确认退出？");
			dialog.setSize(Screen.getInstance().widthPixels - 60,
					DipUtil.dipToPixels(120));
			// Logout order: dismiss the box, clear the stored user, blank the session on the
			// shared `HttpHelper`, null the saved name and password, then launch the home screen.
			dialog.getOk().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.cancel();
					clearUser();
					HttpHelper.sharedInstance().setSession("");
					saveUserName(null);
					savePword(null);
					Intent it = new Intent(SetFragment.this, HomeFragment.class);
					// With `CLEAR_TOP`, if a `HomeFragment` instance is already in the task, the
					// activities above it (this one included) are finished. The `exit=true` extra
					// is passed for the home screen to read.
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					it.putExtra("exit", true);
					startActivity(it);

				}
			});
			dialog.show();

			break;

		default:
			break;
		}
	}

	/**
	 * Rows come from the string array resource in array order; a tap on any row closes the dialog.
	 */
	private void showNoticeModelDialog() {
		final String[] notificationModes = getResources().getStringArray(
				R.array.receiptnotificationModeArray);
		final SimpleListDialog mSimpleListDialog = new SimpleListDialog(this);
		mSimpleListDialog.setAdapter(new SimpleListDialogAdapter(this,
				notificationModes));
		mSimpleListDialog
				.setOnSimpleListItemClickListener(new onSimpleListItemClickListener() {
					@Override
					public void onItemClick(int position) {
						mSimpleListDialog.dismiss();

					}
				});
		mSimpleListDialog.show();
	}

	// 跳转到网页
	private void toWebPage() {
		// `ACTION_VIEW` on an http URI lets the system choose a handler, usually a browser;
		// `startActivity` throws `ActivityNotFoundException` if none is installed.
		Uri uri = Uri.parse("http://www.pgyer.com/FTjA");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

}
