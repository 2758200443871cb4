/*
 * Runs a screen that searches spaces by typed text and shows the results one page at a time, each
 * new page added below the last. The search button checks the input and starts a fresh search from
 * page 1. getSpaceList sends the query through ZZAllService with serviceHelperDelegate. The
 * delegate turns each outcome into a handler message: 1 carries the parsed reply and 0 carries an
 * error text. The handler then updates dataList, the empty-result panel and currentPage. Load-more
 * asks for the next page only when the latest reply held a full page. Tapping a row opens
 * SpaceDetailFragment for that space.
 */
package com.zalrevel.page.space;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.ToolUtil;
import com.zalrevel.page.util.VerificationUtils;
import com.zalrevel.page.ware.SpaceListAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.Spaces.ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo;
import framework.model.Spaces.SpaceSearchModel;
import framework.model.Spaces.SpaceSummaryInfo;
import framework.util.CheckUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @类描述 搜索空间页面
 */
public class SpaceSearchFragment extends BaseActivity implements View.OnClickListener {

	private Button closeBtn, searchBtn;
	private LinearLayout nullSpace;
	private MyListView spaceList;
	private SpaceListAdapter adapter;

	/**
	 * The adapter built in initView holds this same list, so the list is only changed in place
	 * (clear, addAll) and each change is followed by notifyDataSetChanged.
	 */
	private List<SpaceSummaryInfo> dataList = new ArrayList<SpaceSummaryInfo>();

	/**
	 * Counts from 1. refreshSpaceList sets it back to 1, load-more raises it and a failed later
	 * page lowers it again.
	 */
	private int currentPage = 1;// 当前页
	private int pageSize = 10;// 每页个数

	private EditText searchEdit;

	/**
	 * Holds the most recently parsed reply, which load-more reads to decide whether another page
	 * exists.
	 */
	private ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo response;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fragment_space_search);
		initView();
		toOpenSoftInput();
	}

	private void initView() {
		closeBtn = (Button) findViewById(R.id.search_close);
		searchBtn = (Button) findViewById(R.id.title_bar_right_menu);
		nullSpace = (LinearLayout) findViewById(R.id.spacesearch_null);
		spaceList = (MyListView) findViewById(R.id.spacelist_list);
		searchEdit = (EditText) findViewById(R.id.space_search);
		closeBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		spaceList.removeBottomView();
		spaceList.setLoadMoreListener(new MyListView.loadMoreListener() {

			@Override
			public void loadMoreData() {
				// Only a full page hints at more rows. With pageSize 10, a reply of 7 items is
				// treated as the last page and nothing more is requested.
				if (response.getData().getData().size() == pageSize) {
					currentPage = currentPage + 1;
					getSpaceList();
				}
				// The footer is removed whether or not another page is requested.
				spaceList.removeBottomView();
			}
		});
		spaceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle = new Bundle();
				// The position indexes dataList directly, and the id is passed as a string under
				// the key "SpaceId".
				bundle.putString("SpaceId", dataList.get(position).getSpaceId()
						+ "");
				toPage(SpaceDetailFragment.class, bundle);
			}
		});
		adapter = new SpaceListAdapter(this, dataList);
		spaceList.setAdapter(adapter);
	}

	private void toOpenSoftInput() {
		// Fires once after 500 ms to open the keyboard on the search field, then cancels its own
		// timer.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				openSoftInput(searchEdit);
				timer.cancel();
			}
		}, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_close:
			closePage();
			break;
		case R.id.title_bar_right_menu:
			// The input is checked before the double-click guard, so an invalid entry shows its
			// notice on every click.
			if (isSearch()) {
				if (!ToolUtil.isFastDoubleClick()) {// 防止重复点击
					refreshSpaceList();
				}
			}
			break;
		}

	}

	/**
	 * @方法描述 刷新空间列表
	 */
	private void refreshSpaceList() {
		// Starts again at page 1 with an empty list, so results for a new search term are not
		// added to the previous ones.
		currentPage = 1;
		dataList.clear();
		adapter.notifyDataSetChanged();
		getSpaceList();
	}

	/**
	 * @方法描述 是否搜索
	 */
	private boolean isSearch() {
		boolean flag = false;
		if (VerificationUtils.isEmpty(searchEdit.getText().toString())) {
			showNotice(R.string.enter_office_place_or_space_name);
		} else if (!CheckUtil.isName(searchEdit.getText().toString())) {
			showNotice(R.string.can_not_enter_special_characters);
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * @方法描述 查询空间列表
	 */
	private void getSpaceList() {
		openWait(DefaultValue.LOADING);
		SpaceSearchModel spaceSearchModel = new SpaceSearchModel();
		// Page and rows go out as strings, the typed text goes out as the tag, and results are
		// sorted by Name in ascending order.
		spaceSearchModel.setPage(String.valueOf(currentPage));
		spaceSearchModel.setRows(String.valueOf(pageSize));
		spaceSearchModel.setTag(searchEdit.getText().toString());
		spaceSearchModel.setSpaceCellType(null);
		spaceSearchModel.setSortProperty("Name");
		spaceSearchModel.setSortDirection("asc");

		LogUtil.w(JsonUtil.objectToJson(spaceSearchModel));

		ZZAllService.sharedInstance().serviceQueryByObj(spaceSearchModel,
				serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetAllSpaceList);
	}

	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag action, String validateInfo) {
			// Input check failures, server error codes and request failures all reach the handler
			// as message 0 with a text.
			sendHandlerMessage(0, validateInfo, handler);
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag action, Object responseObj) {
			response = (ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo) JsonUtil
					.jsonToObject(
							(String) responseObj,
							ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo.class);
			LogUtil.w(JsonUtil.objectToJson(response));
			// A code of 0 counts as success. Any other code shows the reply's description as a
			// notice.
			if (response.getCode() == 0) {
				sendHandlerMessage(1, response, handler);
			} else {
				sendHandlerMessage(0, response.getDescription(), handler);
			}
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag action) {
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag action, String errorInfo) {
			sendHandlerMessage(0, errorInfo, handler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			spaceList.removeBottomView();
			switch (msg.what) {
			case 0:
				spaceList.removeBottomView();
				// The empty panel appears only when nothing has loaded yet, so a failed later page
				// leaves the rows already shown.
				if (dataList.size() == 0) {
					nullSpace.setVisibility(View.VISIBLE);
					spaceList.setVisibility(View.GONE);
				}
				// A failed later page is asked for again on the next load-more.
				if (currentPage > 1) {
					currentPage--;
				}
				closeWaitOnUIThread();
				showNotice(msg.obj + "");
				break;
			case 1:
				closeWaitOnUIThread();
				// Appends the page this reply carries.
				dataList.addAll(((ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo) msg.obj).getData().getData());
				adapter.notifyDataSetChanged();
				// If the first page returns no items, the panel and a notice replace the list.
				// Otherwise the list is shown and the panel is hidden.
				if (dataList.size() == 0) {
					nullSpace.setVisibility(View.VISIBLE);
					spaceList.setVisibility(View.GONE);
					showNotice("未搜索到空间!");
				} else {
					nullSpace.setVisibility(View.INVISIBLE);
					spaceList.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

}
