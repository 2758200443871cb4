/*
 * Shows one space's details and lets the user call, browse related pages, share or book it.
 * onCreate builds the views and, outside developer mode, requests the space by the "SpaceId"
 * intent extra. The service delegate turns each reply into a handler message: what=1 after storing
 * a successful result in rds, or what=0 with error text. The handler closes the wait dialog, then
 * either fills the screen through setData or shows the notice. setData also writes phoneNumber,
 * the share strings, hasRemaining and spaceCell, which onClick and showShare read later.
 */
package com.zalrevel.page.space;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.util.ShareUtil;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.util.NetworkUtils;
import com.zalrevel.page.util.VerificationUtils;
import com.zalrevel.page.view.AppraiseItem;
import com.zalrevel.page.view.DetailCellItem;
import com.zalrevel.page.view.SpaceDetailHardwareFacilitiesItem;

import framework.BaseActivity;
import framework.adbanner.AdBannerView;
import framework.adbanner.AdInfo;
import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCallback;
import framework.model.Orders.ResponseDataOfOrderViewInfo;
import framework.model.Spaces.FacilitiesViewModel;
import framework.model.Spaces.ResponseDataOfSpaceViewInfo;
import framework.model.Spaces.SpaceCellsGroup;
import framework.model.Spaces.SpaceViewInfo;
import framework.util.BitmapUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.util.Path;
import framework.util.Screen;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the single click listener for every wired view, and onClick dispatches on the
 * view id.
 */
public class SpaceDetailFragment extends BaseActivity implements View.OnClickListener {
	private LinearLayout llSpaceDetailList, llSpaceDetailDetailComment;
	private ImageButton ibSpaceDetailShare;
	private Button btSpaceDetailReservation, btSpaceDetailOnlineBooking;
	private AdBannerView abvSpaceDetailAds;
	private TextView tvSpaceDetailName, tvSpaceDetailAddress,
			tvSpaceDetailIntroduce;
	private RatingBar rbSpaceDetailDetailScore;
	private ScrollView svSpaceDetail;
	/**
	 * Cleared and refilled by setData with one AdInfo per intro picture, then handed to the
	 * banner.
	 */
	private ArrayList<AdInfo> mAdInfoList = new ArrayList<AdInfo>();
	private AsyncImageLoader picLoader;// 图片异步下载器
	/**
	 * Stays null until the first reply with code 0, so the null checks in onClick and showShare
	 * block navigation and sharing before data exists.
	 */
	private ResponseDataOfSpaceViewInfo rds;
	/**
	 * phoneNumber and the share strings are set only in setData; shareText starts as the name and
	 * is replaced by a non-empty description.
	 */
	private String phoneNumber, shareText, shareImagePath, shareTitle;
	// 广告点击事件
	private static final int AD_ONCLICK = 0x44;
	// 微信包名
	private final String wechatPackageName = "com.tencent.mm";
	// 新浪微博包名
	private final String sinaWeiboPackageName = "com.sina.weibo";
	// 获取下单所需数据
	protected ResponseDataOfOrderViewInfo orderViewInfo;
	// 是否有尚未售完的Spacecells
	private boolean hasRemaining = false;
	/**
	 * The first cell group with units remaining, passed to the booking page; it stays null when no
	 * group has any.
	 */
	private SpaceCellsGroup spaceCell;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fragment_space_detail);
		initView();
		// Returning here leaves rds null, so data-dependent clicks do nothing and online booking
		// shows its notice.
		if (LoadStatus.isDeveloper) {
			return;// 开发者模式不加载网络接口
		}
		getSpacesDetail();
	}

	private void initView() {
		// 加载标题.
		findViewById(R.id.ibBack).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle))
				.setText(R.string.space_detail);
		// The title bar's right button is reused as the share button, so its clicks arrive under
		// R.id.ibNext.
		ibSpaceDetailShare = (ImageButton) findViewById(R.id.ibNext);
		ibSpaceDetailShare.setOnClickListener(this);
		ibSpaceDetailShare.setBackgroundResource(R.drawable.share_selector);
		abvSpaceDetailAds = (AdBannerView) findViewById(R.id.abvSpaceDetailAds);
		rbSpaceDetailDetailScore = (RatingBar) findViewById(R.id.rbSpaceDetailDetailScore);
		svSpaceDetail = (ScrollView) findViewById(R.id.svSpaceDetail);
		llSpaceDetailList = (LinearLayout) findViewById(R.id.llSpaceDetailList);
		llSpaceDetailDetailComment = (LinearLayout) findViewById(R.id.llSpaceDetailDetailComment);
		findViewById(R.id.rlSpaceDetailAddress).setOnClickListener(this);
		findViewById(R.id.rlSpaceDetailHardwareFacilities).setOnClickListener(
				this);
		findViewById(R.id.rlSpaceDetailEvaluation).setOnClickListener(this);
		findViewById(R.id.ibSpaceDetailPhone).setOnClickListener(this);
		tvSpaceDetailName = (TextView) findViewById(R.id.tvSpaceDetailName);
		tvSpaceDetailIntroduce = (TextView) findViewById(R.id.tvSpaceDetailIntroduce);
		tvSpaceDetailAddress = (TextView) findViewById(R.id.tvSpaceDetailAddress);
		btSpaceDetailReservation = (Button) findViewById(R.id.btSpaceDetailReservation);
		btSpaceDetailOnlineBooking = (Button) findViewById(R.id.btSpaceDetailOnlineBooking);
		tvSpaceDetailIntroduce.setOnClickListener(this);
		btSpaceDetailReservation.setOnClickListener(this);
		btSpaceDetailOnlineBooking.setOnClickListener(this);
		// Runs after the lookups because it changes abvSpaceDetailAds, which must already be
		// assigned.
		setViewScales();
	}

	/**
	 * 设置view的宽高比
	 */
	private void setViewScales() {
		// The banner is sized to a third of the screen height, so a 1920 px screen gives 640 px;
		// the layout params are changed in place before the first layout pass.
		abvSpaceDetailAds.getLayoutParams().height = Screen.getInstance().heightPixels / 3;
		abvSpaceDetailAds.setDotsVisible(false);
		abvSpaceDetailAds.setCameraCount(true);
	}

	/**
	 * Appends a full-width, 1 px gray ImageView to the cell list as a divider between cell items.
	 */
	public void addLine() {
		ImageView line = new ImageView(this);
		line.setBackgroundResource(R.color.grayColor);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		llSpaceDetailList.addView(line, lp);
	}

	private void setData() {
		picLoader = new AsyncImageLoader(SpaceDetailFragment.this);
		final SpaceViewInfo data = rds.getData();
		// 设置轮播
		mAdInfoList.clear();
		// Only the picture URL is set on each AdInfo, and the banner is given the activity's
		// handler together with the AD_ONCLICK flag.
		for (int i = 0; i < data.getIntroPictures().size(); i++) {
			AdInfo mAdInfo = new AdInfo();
			mAdInfo.setAdvImg(data.getIntroPictures().get(i).getPicUrl());
			mAdInfoList.add(mAdInfo);
		}
		abvSpaceDetailAds.setClickFlag(AD_ONCLICK);
		abvSpaceDetailAds.init(handler, mAdInfoList);

		shareText = data.getName();
		shareTitle = data.getName();
		// Concatenating "" shows a null name as the text "null" instead of failing.
		tvSpaceDetailName.setText(data.getName() + "");
		rbSpaceDetailDetailScore.setRating(data.getCommentScore());
		tvSpaceDetailAddress.setText(data.getLocation());
		phoneNumber = data.getTel();
		// With an empty description the introduction view is hidden, and shareText keeps the space
		// name.
		if (!VerificationUtils.isEmpty(data.getDescription())) {
			shareText = data.getDescription();
			tvSpaceDetailIntroduce.setText(data.getDescription());
		} else {
			tvSpaceDetailIntroduce.setVisibility(View.GONE);
		}
		if (data.getFacilities().size() > 0) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.llSpaceDetailHardwareFacilitiesList);
			for (int i = 0; i < data.getFacilities().size(); i++) {
				// At most four facilities are shown, indices 0 to 3. The first three get a right
				// margin of 25, so the fourth ends the row without one. With six facilities, items
				// 0 to 2 get margins, item 3 has none, and items 4 and 5 are skipped.
				if (i <= 3) {
					FacilitiesViewModel model = data.getFacilities().get(i);
					SpaceDetailHardwareFacilitiesItem sdhfitem = new SpaceDetailHardwareFacilitiesItem(
							SpaceDetailFragment.this);
					if (i <= 2) {
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 0, 25, 0);
						sdhfitem.setLayoutParams(lp);
					}
					sdhfitem.setPic(model.getFacilitiesTypeImgUrl());
					sdhfitem.setName(model.getFacilitiesType());
					layout.addView(sdhfitem);
				}
			}
		} else {
			// With no facilities the row, its header and both divider lines are hidden.
			findViewById(R.id.llSpaceDetailHardwareFacilitiesList)
					.setVisibility(View.GONE);
			findViewById(R.id.rlSpaceDetailHardwareFacilities).setVisibility(
					View.GONE);
			findViewById(R.id.ivSpaceDetailHardwareFacilitiesLine1)
					.setVisibility(View.GONE);
			findViewById(R.id.ivSpaceDetailHardwareFacilitiesLine2)
					.setVisibility(View.GONE);
		}
		// Only the first comment is shown, and its score string is parsed with Float.parseFloat.
		final AppraiseItem aItem = new AppraiseItem(SpaceDetailFragment.this);
		if (data.getComment() != null && data.getComment().size() > 0) {
			aItem.setAllVisible();
			aItem.setComment(data.getComment().get(0).getComment());
			aItem.setDate(data.getComment().get(0).getCommentTime() + "");
			aItem.setScore(Float.parseFloat(data.getComment().get(0).getScore()));
			// The icon can be set in two places: from the bitmap returned here when it is
			// non-null, and from the callback when it delivers a non-null bitmap.
			Bitmap cachedImage = picLoader.loadDrawable(data.getComment()
					.get(0).getPhotoUrl(), new ImageCallback() {
				@Override
				public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
					if (imageDrawable != null) {
						aItem.setIcon(BitmapUtil
								.getCircleBitmap(imageDrawable));
					}
				}
			});
			if (cachedImage != null) {
				aItem.setIcon(BitmapUtil.getCircleBitmap(cachedImage));
			}
			// If neither source has produced a drawable yet, the default head photo is set as a
			// circle; a later callback can still replace it.
			if (aItem.getIcon().getDrawable() == null) {
				Resources res = getResources();
				Bitmap app = BitmapFactory.decodeResource(res,
						R.drawable.headphoto_defaluted);
				aItem.setIcon(BitmapUtil.getCircleBitmap(app));
			}
		} else {
			// With no comments the item's fields are hidden and the default photo is set as the
			// icon's background.
			aItem.setAllInvisible();
			aItem.getIcon().setBackgroundResource(R.drawable.headphoto_defaluted);
		}
		llSpaceDetailDetailComment.addView(aItem);
		if (data.getSpaceCell().size() > 0) {
			int count = 0;// 判断是否为第一次
			for (int i = 0; i < data.getSpaceCell().size(); i++) {
				DetailCellItem item = new DetailCellItem(
						SpaceDetailFragment.this);
				final SpaceCellsGroup cellsGroup = data.getSpaceCell().get(i);
				item.setSpaceType(cellsGroup.getSpaceCellType());
				// Types 2 and 3 use the open-desk picture; every other type uses the
				// personal-office picture.
				if (cellsGroup.getSpaceCellType() == 2
						|| cellsGroup.getSpaceCellType() == 3) {
					item.setPic(R.drawable.open_desk);
				} else {
					item.setPic(R.drawable.personal_office);
				}
				// This literal name check comes first, so a type-2 group of that space uses the
				// three-argument setPrice and hides online booking. Type 4 shows the seat count
				// and minimum price. All other types pass the minimum price with the isIsZalrevel
				// flag.
				if (data.getName().equals("同济社区")
						&& cellsGroup.getSpaceCellType() == 2) {
					item.setPrice(cellsGroup.getSeatNum(),
							cellsGroup.getMinPrice(), true);
					btSpaceDetailOnlineBooking.setVisibility(View.GONE);
				} else if (cellsGroup.getSpaceCellType() == 4) {
					item.setPrice(cellsGroup.getSeatNum(),
							cellsGroup.getMinPrice());
				} else {
					item.setPrice(cellsGroup.getMinPrice(),
							data.isIsZalrevel());
				}
				// Shows the total count with the group's unit; a count of 5 gives "共5" followed by
				// the unit.
				item.setSearCount("共" + cellsGroup.getSpaceCellCount()
						+ cellsGroup.getUnit());
				// This runs once per cell group, so a space that is not Zalrevel hides online
				// booking whenever it has at least one group.
				if (!data.isIsZalrevel()) {
					// 不是Linckia空间时不支持在线下单
					btSpaceDetailOnlineBooking.setVisibility(View.GONE);
				}
				// Any group with units left sets hasRemaining, but count keeps spaceCell on the first
				// such group. For remainders 0, 3, 5, spaceCell is the second group.
				if (cellsGroup.getSpaceCellRemainderNumber() > 0) {
					hasRemaining = true;
					if (count == 0) {
						spaceCell = cellsGroup;
						count++;
					}
					item.setRemainingCount("剩余"
							+ cellsGroup.getSpaceCellRemainderNumber()
							+ cellsGroup.getUnit());
				} else {
					// A remainder of zero or less shows the sold-out text, and the group is never
					// chosen for booking.
					item.setRemainingCount("全部售出");
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The first item gets a bottom margin of 15 and later items a top margin of 15.
				if (i == 0) {
					lp.setMargins(0, 0, 0, 15);
				} else {
					lp.setMargins(0, 15, 0, 0);
				}
				item.setLayoutParams(lp);
				llSpaceDetailList.addView(item);
				// A divider follows every item except the last, so three groups give two lines.
				if (i < (data.getSpaceCell().size() - 1)) {
					addLine();
				}
			}
			// When nothing remains, booking is made unclickable and grayed. The handler re-enables
			// it just before setData runs, so this call must come after that.
			if (!hasRemaining) {
				btSpaceDetailOnlineBooking.setClickable(false);
				btSpaceDetailOnlineBooking
						.setBackground(getResources().getDrawable(
								R.drawable.btn_bg_yellow_gray));
			}
		} else {
			// With no cell groups the list, its divider and the online-booking button are all
			// hidden.
			findViewById(R.id.llSpaceDetailList).setVisibility(View.GONE);
			findViewById(R.id.ivSpaceDetailListLine).setVisibility(View.GONE);
			btSpaceDetailOnlineBooking.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.ibSpaceDetailPhone:
			// The dialer is started only for a non-empty number.
			if (!TextUtils.isEmpty(phoneNumber)) {
				callPhone(phoneNumber);
			}
			break;
		case R.id.tvSpaceDetailIntroduce:// 空间描述
			if (rds != null) {
				bundle = new Bundle();
				// The space pages receive the whole reply serialized under "SpaceViewInfo".
				bundle.putSerializable("SpaceViewInfo", rds);
				toPage(SpaceIntroduceFragment.class, bundle);
			}
			break;
		case R.id.rlSpaceDetailAddress:// 地址:查看地图
			if (rds != null) {
				bundle = new Bundle();
				// The map page receives only the coordinates, as doubles.
				bundle.putDouble("Longitude", rds.getData().getLongitude());
				bundle.putDouble("Latitude", rds.getData().getLatitude());
				toPage(SpaceMapFragment.class, bundle);
			}
			break;
		case R.id.rlSpaceDetailHardwareFacilities:// 硬件设施:查看全部
			if (rds != null) {
				bundle = new Bundle();
				bundle.putSerializable("SpaceViewInfo", rds);
				toPage(SpaceFacilitiesFragment.class, bundle);
			}
			break;
		case R.id.rlSpaceDetailEvaluation:// 查看所有评论
			if (rds != null) {
				bundle = new Bundle();
				bundle.putSerializable("SpaceViewInfo", rds);
				toPage(SpaceCommentFragment.class, bundle);
			}
			break;
		case R.id.btSpaceDetailReservation:// 预约
			if (rds != null) {
				bundle = new Bundle();
				bundle.putSerializable("SpaceViewInfo", rds);
				// Besides the whole reply, the visit page gets the space name as a separate
				// string.
				bundle.putString("SpaceName", rds.getData().getName());
				toPage(SpaceVisitFragment.class, bundle);
			}
			break;
		case R.id.btSpaceDetailOnlineBooking:// 在线预定
			// Books only the first group that had units remaining when setData ran. hasRemaining is
			// true once any group has a remainder above zero.
			if (rds != null && hasRemaining) {// 只选择第一种有剩余的SpaceCells进行预订
				bundle = new Bundle();
				bundle.putSerializable("SpaceCellsGroup", spaceCell);
				bundle.putSerializable("ResponseDataOfSpaceViewInfo", rds);
				toPage(SpaceLocationFragment.class, bundle);
			} else {
				showNotice("没有空间可预订!");
			}
			break;
		case R.id.ibBack:
			closePage();
			break;
		case R.id.ibNext:
			// Sharing opens only with a network; otherwise NetworkUtils.setNetwork is called
			// instead.
			if (NetworkUtils.checkNetworkState(this)) {
				showShare();
			} else {
				NetworkUtils.setNetwork(this);
			}
			break;
		}
	}

	/**
	 * 分享提醒框
	 */
	private void showShare() {
		// Nothing is shared until the space has loaded.
		if (rds == null) {
			return;
		}
		// The share link is ShareUtil.shareUrl with the space id appended.
		final String url = ShareUtil.shareUrl + rds.getData().getSpaceId();
		ShareSDK.initSDK(this);
		final OnekeyShare oks = new OnekeyShare();
		// 关闭SSO授权
		oks.disableSSOWhenAuthorize();
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(shareTitle != null ? shareTitle : url);
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(url);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(shareText != null ? shareText : url);
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		oks.setImagePath(Path.getRootPath() + "icon.png");
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(url);
		// comment是我对这条分享的评论，仅在人人网使用
		oks.setComment(url);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(url);

		// Receives the chosen platforms. For Wechat or WechatMoments without the app installed, it
		// shows a notice and returns, skipping any platforms left in the list.
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {

			@Override
			public void onClick(View view, List<Object> platforms) {
				for (int i = 0; i < platforms.size(); ++i) {
					if (platforms.get(i) instanceof Wechat) {
						// 微信好友
						if (!VerificationUtils.isInstallApk(SpaceDetailFragment.this, wechatPackageName)) {
							showNotice(R.string.you_are_not_installed_wechat);
							return;
						}
					} else if (platforms.get(i) instanceof WechatMoments) {
						// 微信朋友圈
						if (!VerificationUtils.isInstallApk(SpaceDetailFragment.this, wechatPackageName)) {
							showNotice(R.string.you_are_not_installed_wechat);
							return;
						}
						// For moments, the image path and link are set again to the same values
						// used above.
						oks.setImagePath(Path.getRootPath() + "icon.png");
						oks.setUrl(url);
					} else if (platforms.get(i) instanceof SinaWeibo) {
						// 新浪微博
						VerificationUtils.isInstallApk(SpaceDetailFragment.this, sinaWeiboPackageName);
					}
				}
			}
		});
		
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * 获取Space详细信息
	 */
	private void getSpacesDetail() {
		// The wait dialog opened here is closed by the handler for every message, whether the
		// request succeeds or fails.
		openWait(DefaultValue.LOADING);
		Map<String, Object> map = new HashMap<String, Object>();
		// The id is read from the launching intent's extras under the key "SpaceId".
		map.put("SpaceId", getIntent().getExtras().getString("SpaceId"));
		ZZAllService.sharedInstance().serviceQueryByObj(map,
				serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetOne);
	}

	/**
	 * Every callback becomes a handler message, so view changes happen on the thread that built
	 * the handler, which is the activity's main thread.
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
			switch (tag) {
			case HTTPHelperTag_GetOne: {
				// The response arrives as a JSON string. Only a successful one replaces any earlier
				// result in rds, which the click handlers check before they open another page.
				ResponseDataOfSpaceViewInfo reply = (ResponseDataOfSpaceViewInfo) JsonUtil.jsonToObject((String) responseObj,
						ResponseDataOfSpaceViewInfo.class);
				// Logs the reply, re-serialized to JSON, at warn level.
				LogUtil.w(JsonUtil.objectToJson(reply));
				// Code 0 means success; any other code sends the reply's description as error
				// text.
				if (reply.getCode() == 0) {
					rds = reply;
					sendHandlerMessage(1, rds, handler);
				} else {
					sendHandlerMessage(0,
							reply.getDescription(), handler);
				}
				break;
			}
			default: {
				break;
			}
			}
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
			// Network failures and validation failures both take the error path with their message
			// as the text.
			sendHandlerMessage(0, errorInfo, handler);
		}

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
			sendHandlerMessage(0, validateInfo, handler);
		}

	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is closed before the message is handled, whatever the outcome.
			closeWaitOnUIThread();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:// 出错
				// When no earlier data exists, the content is hidden and booking and sharing are
				// disabled; when rds already holds data, only the notice is shown.
				if (rds == null) {
					svSpaceDetail.setVisibility(View.GONE);
					btSpaceDetailOnlineBooking.setClickable(false);
					ibSpaceDetailShare.setClickable(false);
				}
				showNotice("" + msg.obj);
				break;
			case 1:// 空间数据获取成功
				// Booking and sharing are re-enabled before setData, because setData may disable
				// booking again when no group has units remaining.
				btSpaceDetailOnlineBooking.setClickable(true);
				ibSpaceDetailShare.setClickable(true);
				setData();
				break;
			}
		}
	};

}
