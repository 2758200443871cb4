/*
 * Shows a paged list of hot spaces sorted by name. onResume clears the list, resets to page 1 and
 * requests it, and scrolling to the bottom requests the next page; none of this runs while
 * LoadStatus.isDeveloper is true. Each request goes through the shared service with a delegate
 * that parses the JSON reply and posts a Handler message: what 1 carries the parsed response, what
 * 0 carries a failure text. The handler appends rows to the list given to the adapter, or swaps
 * the list for an empty-view text that retries on tap.
 */
package com.zalrevel.page.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.space.SpaceDetailFragment;
import com.zalrevel.page.space.SpaceSearchFragment;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.ware.SpaceListAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.Spaces.ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo;
import framework.model.Spaces.SpaceSearchModel;
import framework.model.Spaces.SpaceSummaryInfo;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点空间列表
 */
public class HotFragment extends BaseActivity implements View.OnClickListener {

	// 组件相关
	private TextView nullSpace;
	private MyListView listView;
	private ImageButton back, search;

	// 数据相关
	private int currentPage = 1;
	/**
	 * Sent as the rows count of every request, so each page asks for up to 10 spaces.
	 */
	private int pageSize = 10;
	/**
	 * Rows of all pages loaded so far; the handler appends to it and onResume clears it, each
	 * followed by notifyDataSetChanged.
	 */
	private List<SpaceSummaryInfo> hotSpace;
	private ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo response;

	// 适配器
	private SpaceListAdapter adapter;

	// 数据请求接口
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, final String validateInfo) {
			// A validation failure is handled like any other failure, with its text shown as a
			// notice.
			sendHandlerMessage(0, validateInfo, handler);
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object result) {
			// The row taps read this field; handleMessage reads the page from msg.obj.
			response = (ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo) JsonUtil.jsonToObject(
					(String) result,
					ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo.class);
			// Code 0 means success; for any other code the reply's description becomes the failure
			// text.
			if (response.getCode() == 0) {
				sendHandlerMessage(1, response, handler);
			} else {
				sendHandlerMessage(0, response.getDescription(), handler);
			}
		}

		// Nothing to do here, since getHotSpaceList opens the wait dialog before sending.
		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String message) {
			sendHandlerMessage(0, message, handler);
		}
	};

	// handler消息处理: 0 失败, 1 成功
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				closeWaitOnUIThread();
				// Failure on any page, even after earlier pages loaded, hides the whole list and
				// shows the empty text.
				listView.removeBottomView();
				nullSpace.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				showNotice("" + msg.obj);
				break;
			case 1:
				closeWaitOnUIThread();
				// 解析数据
				List<SpaceSummaryInfo> current = ((ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo) msg.obj).getData().getData();
				// An empty page leaves the list as it is; only past page 1 is the footer removed
				// and a no-new-data notice shown. For example, if page 3 returns no rows,
				// currentPage stays at 3.
				if (current.size() > 0) {
					hotSpace.addAll(current);
					// 刷新组件
					adapter.notifyDataSetChanged();
				} else {
					if (currentPage > 1) {
						listView.removeBottomView();
						showNotice(R.string.unpay_not_new_data);
					}
				}
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fragment_template);
		// 初始化数据
		initData();
		// 初始化组件
		initView();
	}

	// 初始化数据
	private void initData() {
		hotSpace = new ArrayList<>();
	}

	// 初始化组件
	private void initView() {
		nullSpace = (TextView) findViewById(R.id.tvNull);
		nullSpace.setOnClickListener(this);
		back = (ImageButton) findViewById(R.id.ibBack);
		search = (ImageButton) findViewById(R.id.ibNext);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.hot_text1);
		search.setBackgroundResource(R.drawable.title_search_selector);
		back.setOnClickListener(this);
		search.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.mListView);
		listView.setLoadMoreListener(new MyListView.loadMoreListener() {

			@Override
			public void loadMoreData() {
				if (!LoadStatus.isDeveloper) {
					// The page number is raised before the request and not lowered on failure, so
					// a later retry asks for this same page.
					currentPage++;
					getHotSpaceList();
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle = new Bundle();
				// position is used directly as an index into hotSpace, so list positions must match
				// that list.
				if (response != null) {
					bundle.putString(
							"SpaceId",
							hotSpace.get(position).getSpaceId() + "");
					toPage(SpaceDetailFragment.class, bundle);
				} else {
					// Without a loaded response the detail page still opens, but with an empty
					// bundle and no SpaceId.
					toPage(SpaceDetailFragment.class, bundle);
				}
			}
		});
		// 适配
		adapter = new SpaceListAdapter(this, hotSpace);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvNull:
			nullSpace.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// Retry brings the list back with its bottom wait view and requests currentPage again
			// without resetting it to 1.
			listView.initBottomWait();
			getHotSpaceList();
			break;
		case R.id.ibBack:
			closePage();
			break;
		case R.id.ibNext:
			toPage(SpaceSearchFragment.class);
			break;
		default:
			break;
		}
	}

	// ==========================================用户操作函数===================================
	// 获取热点空间列表
	private void getHotSpaceList() {
		// 启动等待
		openWait(DefaultValue.LOADING);
		// 请求数据
		SpaceSearchModel spaceSearchModel = new SpaceSearchModel();
		// Page and rows are sent as strings.
		spaceSearchModel.setPage(String.valueOf(currentPage));
		spaceSearchModel.setRows(String.valueOf(pageSize));
		spaceSearchModel.setSortProperty("Name");
		spaceSearchModel.setSortDirection("asc");
		ZZAllService.sharedInstance().serviceQueryByObj(spaceSearchModel,
				serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetSpaceHotList);
	}

	// =================================生命周期函数=======================================
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume, including a return from the detail or search page, drops the loaded rows
		// and reloads from page 1.
		if (!LoadStatus.isDeveloper) {
			// 清空空间列表
			hotSpace.clear();
			adapter.notifyDataSetChanged();
			currentPage = 1;
			// 发送请求,获取空间列表
			getHotSpaceList();
		}
	}
}
