/*
 * Runs the account screen: it fills mobile, e-mail and avatar from the stored login user and
 * routes each click to back, avatar change, the password page or the e-mail save. An avatar change
 * goes from BottomCameraDialog to the camera or gallery, then ClipActivity, then uploadAvatar.
 * Both server calls answer through serviceHelperDelegate, which turns each reply into code 0, 1 or
 * 2 for mHandler, and only there, on the main looper, are the photo or e-mail stored locally. The
 * field avatar links the clip result to the upload-success branch, so it must still hold the
 * uploaded picture when the reply arrives.
 */
package com.zalrevel.page.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.login.ModifyPosswordFragment;
import com.zalrevel.page.util.DefaultValue;

import framework.BaseActivity;
import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCallback;
import framework.clip.ClipActivity;
import framework.model.ResponseDataOfBoolean;
import framework.model.Users.UserLoginViewModel;
import framework.util.BitmapUtil;
import framework.util.CheckUtil;
import framework.util.DipUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.util.LruCacheUtil;
import framework.util.Path;
import framework.util.Screen;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的账户: the avatar, taken or picked, clipped in ClipActivity and uploaded; the mobile; the
 * e-mail to save; and the way to change the password.
 */
public class MineAccountFragment extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes must differ because onActivityResult tells results apart by them; CAMERA is
	 * also compared with the mode the dialog reports.
	 */
	private static final int CAMERA = 1;
	private static final int GALLERY = 2;
	private static final int CLIP = 3;
	private ImageView accountPic;
	private EditText accountEmail;
	/**
	 * Set from the clip result before upload and read again in mHandler case 1 to write the
	 * picture to file.
	 */
	private Bitmap avatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mine_account);
		initView();
	}

	private void initView() {
		findViewById(R.id.mine_acc_left).setOnClickListener(this);
		findViewById(R.id.account_picture).setOnClickListener(this);
		findViewById(R.id.account_toModifyPword).setOnClickListener(this);
		findViewById(R.id.mine_account_save).setOnClickListener(this);
		accountPic = (ImageView) findViewById(R.id.account_pic);
		accountEmail = (EditText) findViewById(R.id.account_email);
		// getLoginUser gives null when nobody is stored, so this screen needs a logged-in user or
		// the next line throws.
		UserLoginViewModel user = getLoginUser();
		((TextView) findViewById(R.id.account_mobile)).setText(user.getMobile());
		accountEmail.setText(user.getEmail());
		// The avatar as MineFragment shows it: the server's picture, else the stored crop.
		if (!CheckUtil.isEmpty(user.getAvatarUrl())) {
			// Removes this URL's entry from the shared memory cache before loading, so the loader
			// cannot take an older bitmap from that entry.
			LruCacheUtil.mMemoryCache.remove(user.getAvatarUrl());
			new AsyncImageLoader(this).loadDrawable(user.getAvatarUrl(), new ImageCallback() {
				@Override
				public void imageLoaded(Bitmap picture, String imageUrl) {
					if (picture != null) {
						accountPic.setImageBitmap(BitmapUtil.getCircleBitmap(picture));
					}
				}
			});
		} else if (!CheckUtil.isEmpty(getPhoto())) {
			// The path read here is the one case 1 of mHandler stores after a successful upload.
			accountPic.setImageBitmap(BitmapUtil.getCircleBitmap(BitmapUtil.getBitmap(getPhoto())));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_acc_left:
			closePage();
			break;
		case R.id.account_picture:
			BottomCameraDialog dialog = new BottomCameraDialog(this);
			// Full screen width, 185 dp tall.
			dialog.setSize(Screen.getInstance().widthPixels, DipUtil.dipToPixels(185));
			dialog.setOnSelected(new BottomCameraDialog.OnSelectListener() {
				@Override
				public void onSelected(int mode, String str) {
					// Only CAMERA opens the camera; any other mode, not just GALLERY, opens the
					// gallery picker.
					if (mode == CAMERA) {
						startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
					} else {
						startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
					}
				}
			});
			dialog.show();
			break;
		case R.id.account_toModifyPword:
			toPage(ModifyPosswordFragment.class);
			break;
		case R.id.mine_account_save:
			// The wait dialog opened here is closed by mHandler on every reply, error or success.
			openWait(DefaultValue.LOADING);
			Map<String, Object> map = new HashMap<String, Object>();
			// Only the e-mail is sent; the local user copy changes only after the server answers
			// with code 0 (case 2).
			map.put("Email", accountEmail.getText().toString());
			ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Update);
			break;
		default:
			break;
		}
	}

	/**
	 * A taken or picked picture goes to ClipActivity through DefaultValue.photo; the clipped one
	 * comes back the same way, is taken out of it and uploaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result leaves DefaultValue.photo and the avatar untouched and uploads
		// nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		// CLIP is checked first because its picture comes back through the shared static, not
		// through data; clearing it keeps a later clip from reusing this bitmap.
		if (requestCode == CLIP) {
			avatar = DefaultValue.photo;
			DefaultValue.photo = null;
			accountPic.setImageBitmap(BitmapUtil.getCircleBitmap(avatar));
			uploadAvatar(avatar);
			return;
		}
		if (requestCode == CAMERA) {
			// With no output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail bitmap under
			// the "data" extra.
			DefaultValue.photo = (Bitmap) data.getExtras().get("data");
		} else {
			try {
				// The gallery answers with a content URI, decoded here at full size; a failed open
				// or decode returns before ClipActivity starts.
				DefaultValue.photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			} catch (Exception e) {
				LogUtil.w(e);
				return;
			}
		}
		startActivityForResult(new Intent(this, ClipActivity.class), CLIP);
	}

	private void uploadAvatar(Bitmap avatar) {
		openWait(DefaultValue.LOADING);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored by compress.
		avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
		Map<String, Object> map = new HashMap<String, Object>();
		// NO_WRAP keeps the Base64 text on one line with no newline characters.
		map.put("Avatar", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_UploadAvatar);
	}

	/**
	 * Maps outcomes to mHandler codes: validation failure, transport failure or a non-zero server
	 * code gives 0 with the text; code 0 gives 1 for the avatar tag and 2 for any other tag, which
	 * here is the e-mail update.
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
			sendHandlerMessage(0, validateInfo, mHandler);
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
			// Both replies are parsed as ResponseDataOfBoolean, and only the code and description
			// are read.
			ResponseDataOfBoolean response = (ResponseDataOfBoolean) JsonUtil.jsonToObject((String) responseObj, ResponseDataOfBoolean.class);
			if (response.getCode() != 0) {
				sendHandlerMessage(0, response.getDescription(), mHandler);
			} else if (tag == InterfaceConfig.HttpHelperTag.HTTPHelperTag_UploadAvatar) {
				sendHandlerMessage(1, null, mHandler);
			} else {
				sendHandlerMessage(2, null, mHandler);
			}
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
			sendHandlerMessage(0, errorInfo, mHandler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				showNotice(msg.obj + "");
				break;
			case 1:
				// Kept as the stored photo, which MineFragment shows and a new login clears.
				BitmapUtil.saveBitmap("photo.png", avatar);
				// The path stored here must name the file saveBitmap wrote just above, photo.png
				// under the root path; keep the two names in step.
				savePhoto(Path.getRootPath() + "photo.png");
				showNotice(R.string.mine_account_head_photo_is_changed);
				break;
			case 2:
				UserLoginViewModel user = getLoginUser();
				// The text is read again at reply time, so an edit made while waiting is what gets
				// stored locally.
				user.setEmail(accountEmail.getText().toString());
				saveUser(user);
				showNotice(R.string.mine_account_save_sucess);
				break;
			default:
				break;
			}
		}
	};
}
