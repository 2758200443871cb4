/*
 * Shows the user's profile page: the phone number with its middle digits masked, an avatar, and a
 * red dot for unpaid orders, plus links to order lists, account, appointments and settings.
 * onCreate builds the views before loadPicture() reads the logged-in user, which showMinePic()
 * needs, so that order must hold. Leaving by the title back button or by the hardware back key
 * both return result code 2 with a mineTip flag, which turns false once the unpaid-orders entry
 * has been opened. The red dot follows the shared DefaultValue.ISNEWDATA flag and is refreshed on
 * each resume.
 */
package com.zalrevel.page.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;

import framework.BaseActivity;
import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCallback;
import framework.model.Orders.ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo;
import framework.model.Users.UserLoginViewModel;
import framework.util.BitmapUtil;
import framework.util.CheckUtil;
import framework.util.LruCacheUtil;

/**
 * 功能：我的界面
 */
public class MineFragment extends BaseActivity implements View.OnClickListener {
	private ImageView ivMineWaitPay;//待付款红点
	private TextView tvMinePhone;//用户电话
	private ImageView ivMineAccountPicture;//用户头像
	/**
	 * Set when the unpaid-orders list is opened and never cleared on this page; it is returned
	 * inverted as mineTip.
	 */
	private boolean isUnPayBtn;//是否点击待付款
	private UserLoginViewModel user;//用户信息
	protected ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo response;
	private AsyncImageLoader picLoader;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showNotice(msg.obj + "");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mine);
		initView();
		loadPicture();
	}

	/**
	 * 初始化视图
	 */
	private void initView(){
		ImageButton ibBackHome=(ImageButton) findViewById(R.id.ibBack);
		ibBackHome.setBackgroundResource(R.drawable.home_selector);
		ibBackHome.setOnClickListener(this);
		
		TextView titleTextView=(TextView) findViewById(R.id.tvTitle);
		titleTextView.setText(R.string.mine);
		
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		
		ivMineWaitPay=(ImageView) findViewById(R.id.ivMineWaitPay);
		ivMineAccountPicture=(ImageView) findViewById(R.id.ivMineAccountPicture);
		tvMinePhone=(TextView) findViewById(R.id.tvMinePhone);
		
		findViewById(R.id.tvMineWaitPay).setOnClickListener(this);
		findViewById(R.id.tvMieWaitReview).setOnClickListener(this);
		findViewById(R.id.rlMineAccount).setOnClickListener(this);
		findViewById(R.id.rlMineOnlineBooking).setOnClickListener(this);
		findViewById(R.id.rlMineSetting).setOnClickListener(this);
		findViewById(R.id.rlMineMakeAnAppointment).setOnClickListener(this);
		
	}
	
	/**
	 * 点击事件的监听
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tvMineWaitPay://待付款
			isUnPayBtn=true;
			// Request code 2 is used for the unpaid list, but onActivityResult acts only on code
			// 1.
			toPageForResult(UnPayOrderFragment.class, null, 2);
			break;
		case R.id.tvMieWaitReview://待评论
			toPage(UnCommentOrderFragment.class);
			break;
		case R.id.rlMineAccount://我的账户
			// Request code 1: when the account page returns, the avatar is redrawn, whatever the
			// result code.
			toPageForResult(MineAccountFragment.class, null, 1);
			break;
		case R.id.rlMineMakeAnAppointment://我的预约
			toPage(MineMakeAnAppointment.class);
			break;
		case R.id.rlMineOnlineBooking://预约单
			toPage(AllOrderFragment.class);
			break;
		case R.id.rlMineSetting://设置
			toPage(SetFragment.class);
			break;
		case R.id.ibBack:
			Intent return_result = new Intent();
			// This gives the same result as onKeyDown, so both ways out report the same flag.
			return_result.putExtra("mineTip", !isUnPayBtn);
			setResult(2, return_result);
			closePage();
			break;
		}
	}

	private void loadPicture() {
		user = getLoginUser();
		picLoader = new AsyncImageLoader(this);
        // The mobile must have at least 11 characters. For example, 13812345678 is shown as
        // 138****5678, keeping the first three characters and the characters at indexes 7 to 10.
        tvMinePhone.setText(user.getMobile().substring(0,3) + "****" + user.getMobile().substring(7,11));
        showMinePic();
        if(DefaultValue.ISNEWDATA){
			ivMineWaitPay.setVisibility(View.VISIBLE);
		}else{
			ivMineWaitPay.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode==1){
			showMinePic();
		}
	}
	
	private void showMinePic() {
		// Without an avatar URL, the picture falls back in order to the in-memory
		// DefaultValue.photo, then a photo from getPhoto() decoded by BitmapUtil, then the default
		// drawable.
		if (CheckUtil.isEmpty(user.getAvatarUrl())) {
			if (DefaultValue.photo != null) {
				setMinePicture(DefaultValue.photo);
			} else if (!CheckUtil.isEmpty(getPhoto())) {
				setMinePicture(BitmapUtil.getBitmap(getPhoto()));
			} else {
				setMinePicture(null);
			}
		} else {
			// The URL is removed from the memory cache so the loader does not reuse an older image
			// stored for it.
			LruCacheUtil.mMemoryCache.remove(user.getAvatarUrl());
			Bitmap b = picLoader.loadDrawable(user.getAvatarUrl(), new ImageCallback() {
				public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
					setMinePicture(imageDrawable);
				}
			});
			// Whatever loadDrawable returns is shown at once, with null giving the default
			// picture; the callback replaces it when the image has loaded.
			setMinePicture(b);
		}
	}

	private void setMinePicture(Bitmap minePic) {
		// Null sets the default picture as the view's background, while a real picture is set as a
		// circle-cropped image, so the two use different layers of the view.
		if (minePic == null) {
			ivMineAccountPicture.setBackgroundResource(R.drawable.headphoto_defaluted);
		} else {
			ivMineAccountPicture.setImageBitmap(BitmapUtil.getCircleBitmap(minePic));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is rechecked here because it may change while other pages are in front.
		if(DefaultValue.ISNEWDATA){
			ivMineWaitPay.setVisibility(View.VISIBLE);
		}else{
			ivMineWaitPay.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 捕获回退键点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here and true is returned, so the default back action does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent return_result = new Intent();
			return_result.putExtra("mineTip", !isUnPayBtn);
			setResult(2, return_result);
			closePage();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
