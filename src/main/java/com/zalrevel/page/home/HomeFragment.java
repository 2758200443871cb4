/*
 * Runs the app's home screen: it builds the ad banner and a list of spaces from one index request,
 * and routes the bottom-bar buttons to other pages. Each network call goes through ZZAllService
 * with serviceHelperDelegate as its callback. The delegate parses the JSON reply, stores it in a
 * field and posts a numbered message to mHandler, where all screen updates happen. The index reply
 * (message 1) fills the banner and list, then starts the unpaid-order check (message 2), which
 * sets the static DefaultValue.ISNEWDATA flag and the red dot. The rent-user check (message 3)
 * decides whether the member-service page opens.
 */
package com.zalrevel.page.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalrevel.page.R;
import com.zalrevel.page.company.IndustryList;
import com.zalrevel.page.login.LoginFragment;
import com.zalrevel.page.mine.MineFragment;
import com.zalrevel.page.serve.ServerFragment;
import com.zalrevel.page.space.SpaceDetailFragment;
import com.zalrevel.page.space.SpaceListActivity;
import com.zalrevel.page.space.SpaceListFragment;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.ware.SpaceListAdapter;

import framework.BaseActivity;
import framework.adbanner.AdBannerView;
import framework.adbanner.AdInfo;
import framework.model.ResponseDataOfBoolean;
import framework.model.Spaces.AD;
import framework.model.Spaces.ResponseDataOfIndex;
import framework.model.Spaces.ResponseDataOfRentUser;
import framework.reside.menu.ResideMenu;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.util.Screen;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseActivity implements View.OnClickListener {
	// 轮播（AD专用）
	private AdBannerView mAdBannerView;
	/**
	 * Rebuilt from each index reply, and cleared before every reload, so banner images never pile
	 * up across resumes.
	 */
	private ArrayList<AdInfo> mAdInfoList = new ArrayList<AdInfo>();
	private ListView spaceList;
	private LinearLayout center;
	// 点击“我的”图标上的小红点
	private ImageView mineTip;
	private SpaceListAdapter adapter;

	private static final int AD_ONCLICK = 0x44;

	/**
	 * Last parsed index reply; it stays null until the first success and is read both by the list
	 * click handler and by initData.
	 */
	private ResponseDataOfIndex response;
	/**
	 * Set by the delegate just before message 3 is posted, so handler case 3 reads the value for
	 * the current request.
	 */
	private ResponseDataOfRentUser rentUserResponse;
	protected ResponseDataOfBoolean responseDataOfBoolean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_home);
		ResideMenu.closeTouch = true;
		initView();
		// In developer mode no request is sent, so the center block stays hidden because nothing
		// ever posts message 1.
		if (!LoadStatus.isDeveloper)
			getIndex();
	}

	private void initView() {

		mAdBannerView = (AdBannerView) findViewById(R.id.page_banner_view);
		mAdBannerView.setDotsVisible(true);
		mineTip = (ImageView) findViewById(R.id.home_mine_tip);
		center = (LinearLayout) findViewById(R.id.home_center);
		// Hidden until the first index reply arrives; handler case 1 makes it visible.
		center.setVisibility(View.INVISIBLE);
		findViewById(R.id.tvHomeEnterpriseServer).setOnClickListener(this);// 工商服务
		findViewById(R.id.tvHomeWorkCommunity).setOnClickListener(this);// 工作社区
		findViewById(R.id.tvHomeLebensraum).setOnClickListener(this);// 生活空间
		findViewById(R.id.tvHome).setOnClickListener(this);
		findViewById(R.id.tvHomeServe).setOnClickListener(this);// 会员服务
		findViewById(R.id.tvHomeMine).setOnClickListener(this);// 个人中心

		spaceList = (ListView) findViewById(R.id.home_grid);
		spaceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				if (response != null)
					bundle.putString("SpaceId", response.getData().getSpaces().get(position).getSpaceId() + "");
				toPage(SpaceDetailFragment.class, bundle);
			}
		});
		setViewScales();
	}

	private void setViewScales() {
		// The banner takes one third of the screen height; a 1920-pixel-tall screen gives 640.
		mAdBannerView.getLayoutParams().height = Screen.getInstance().heightPixels / 3;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!LoadStatus.isDeveloper) {
			mAdInfoList.clear();
			getIndex();
		}
		// ISNEWDATA is static, so the dot shows the last known unpaid state before the new check
		// answers; the exit flag hides it.
		if (DefaultValue.ISNEWDATA) {
			mineTip.setVisibility(View.VISIBLE);
		} else
			mineTip.setVisibility(View.INVISIBLE);
		// Runs after the ISNEWDATA check so an "exit" extra overrides a dot shown from the stored
		// flag.
		isRequireExit();
	}

	private void initData() {
		// 每页广告数据
		mAdInfoList.clear();
		// Each AD becomes one banner entry holding its picture URL, with the description fixed to
		// "1".
		List<AD> ads = response.getData().getADs();
		for (int i = 0; i < ads.size(); i++) {
			AdInfo mAdInfo = new AdInfo();
			mAdInfo.setAdvImg(ads.get(i).getPicUrl());
			mAdInfo.setAdvDesc("1");
			mAdInfoList.add(mAdInfo);
		}

		mAdBannerView.setClickFlag(AD_ONCLICK);
		// The banner gets mHandler, so anything it posts arrives in the same handleMessage switch
		// as the network results.
		mAdBannerView.init(mHandler, mAdInfoList);

		adapter = new SpaceListAdapter(this, response.getData().getSpaces());
		spaceList.setAdapter(adapter);
		// Must follow setAdapter, because fixListViewHeight reads the adapter back from the
		// ListView and returns early when it is null.
		fixListViewHeight(spaceList);
	}

	/**
	 * 验证ListView内有多层布局时高度失真
	 */
	public void fixListViewHeight(ListView listView) {
		// 如果没有设置数据适配器，则ListView没有子项，返回。
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Every row is inflated and measured with unspecified width and height (0, 0), and the
		// measured heights are summed.
		for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
			View listViewItem = listAdapter.getView(index, null, listView);
			// 计算子项View 的宽高
			listViewItem.measure(0, 0);
			// 计算所有子项的高度和
			totalHeight += listViewItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three rows of 200 px with a 2 px divider give 600 + 2 ×
		// 2 = 604. An adapter with zero rows yields minus one divider height.
		params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		// listView.getDividerHeight()获取子项间分隔符的高度
		// params.height设置ListView完全显示需要的高度
		listView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		// No extras are passed to any target, and every page is opened with request code 1.
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.tvHomeEnterpriseServer:// 工商服务
			toPageForResult(IndustryList.class, bundle, 1);
			break;

		case R.id.tvHomeWorkCommunity:// 工作社区
			toPageForResult(SpaceListFragment.class, null, 1);
			break;

		case R.id.tvHomeLebensraum:// 生活空间
			toPageForResult(SpaceListActivity.class, null, 1);
			break;

		case R.id.tvHomeServe:// 会员服务

			// Checks the login locally first; only a logged-in user triggers the rent-user
			// request, whose answer arrives later in handler case 3.
			if (getLoginUser() == null) {
				toPageForResult(LoginFragment.class, null, 1);
			} else
				judgeIsRentUser(); // 判断是否有已租用
			break;

		case R.id.tvHomeMine:
			if (getLoginUser() == null) {
				toPageForResult(LoginFragment.class, null, 1);
			} else
				toPageForResult(MineFragment.class, null, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * 带有 exit 标记时隐藏“我的”上的小红点
	 */
	private void isRequireExit() {
		Intent intent = getIntent();
		if (intent != null) {
			// The extra defaults to false, so an intent without "exit" leaves the dot as onResume
			// set it.
			boolean isexit = intent.getBooleanExtra("exit", false);
			if (isexit) {
				mineTip.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取首页数据
	 */
	private void getIndex() {
		// The wait dialog opened here is closed by mHandler on whatever message comes back,
		// success or error.
		openWait(DefaultValue.LOADING);
		Map<String, Object> map = new HashMap<String, Object>();
		// The request body is empty; the tag selects the endpoint and is handed back to the
		// delegate to pick the parsing branch.
		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_Spaces_GetIndex);
	}

	/**
	 * 查询我的模块是否有我未支付的订单；有显示小点，没有，隐藏;
	 */
	private void checkUnpaidOrder() {
		// Opens no wait dialog; it is called only from handler case 1, after the index reply.
		Map<String, Object> map = new HashMap<String, Object>();
		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_CheckUnpaidOrder);
	}

	private void judgeIsRentUser() {
		openWait(DefaultValue.LOADING);
		Map<String, Object> map = new HashMap<String, Object>();
		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_Users_JudgeIsRentUser);
	}

	/*
	 * 
	 * ************************************************************************ 接口回调
	 */

	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
			// Validation failures and request failures both become message 0, whose text is shown
			// as a notice.
			sendHandlerMessage(0, validateInfo, mHandler);
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
			// Each branch parses the reply string into its own model type and posts it with a
			// fixed code: 1 for index, 3 for rent user, 2 for unpaid orders.
			switch (tag) {
			case HTTPHelperTag_Spaces_GetIndex:
				response = (ResponseDataOfIndex) JsonUtil.jsonToObject((String) responseObj, ResponseDataOfIndex.class);
				LogUtil.w(JsonUtil.objectToJson(response));
				sendHandlerMessage(1, response, mHandler);
				break;
			case HTTPHelperTag_Users_JudgeIsRentUser:
				rentUserResponse = (ResponseDataOfRentUser) JsonUtil.jsonToObject((String) responseObj,
						ResponseDataOfRentUser.class);
				LogUtil.w(JsonUtil.objectToJson(rentUserResponse));
				sendHandlerMessage(3, rentUserResponse, mHandler);
				break;
			case HTTPHelperTag_CheckUnpaidOrder:
				responseDataOfBoolean = (ResponseDataOfBoolean) JsonUtil.jsonToObject((String) responseObj,
						ResponseDataOfBoolean.class);
				LogUtil.w(JsonUtil.objectToJson(responseDataOfBoolean));
				// Only the boolean payload is posted, and handler case 2 unboxes it.
				sendHandlerMessage(2, responseDataOfBoolean.isData(), mHandler);
				break;
			default:
				break;
			}
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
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
			// Closed first for every message code, including errors and the unpaid-order reply.
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				showNotice(msg.obj + "");
				break;
			case 1:
				center.setVisibility(View.VISIBLE);
				initData();
				checkUnpaidOrder();
				break;

			case 2:
				boolean hasUnpaidOrder = (Boolean) msg.obj;
				if (hasUnpaidOrder) {
					// The static flag outlives this screen, and onResume reads it to show the dot
					// before the next check answers.
					DefaultValue.ISNEWDATA = true;
					mineTip.setVisibility(View.VISIBLE);
				} else {
					DefaultValue.ISNEWDATA = false;
					mineTip.setVisibility(View.GONE);
				}
				break;
			case 3:
				// The reply's boolean data decides between opening the service page and showing a
				// notice that no rented space exists.
				if (rentUserResponse.getData())
					toPageForResult(ServerFragment.class, null, 1);
				else
					showNotice("你暂时没有已租用的空间,不能提供会员服务!");
				break;
			default:
				break;
			}
		}
	};
}
