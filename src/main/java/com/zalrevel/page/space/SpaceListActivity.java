/*
 * Lists active spaces page by page, sorted by name. getSpaceList sends the current page to the
 * service, and the delegate turns the reply into a handler message. The handler appends rows to
 * the list given to the adapter or shows the empty view. currentPage is advanced by load-more,
 * stepped back after a failed later page and reset to 1 by refreshSpaceList when the activity
 * restarts. Tapping a row opens the detail page with that space's id.
 */
package com.zalrevel.page.space;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.ware.SpaceListAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.Spaces.ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo;
import framework.model.Spaces.SpaceSummaryInfo;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceListActivity extends BaseActivity implements View.OnClickListener {
	private MyListView listView;
	private SpaceListAdapter adapter;
	private LinearLayout nullSpace;
	private TextView enable;
	private Button back, search;
	private int currentPage = 1;
	private int pageSize = 10;
	private List<SpaceSummaryInfo> spaceList;
	/**
	 * Last parsed reply, set whenever a reply parses, whatever its code. The row click attaches a
	 * SpaceId only once this is non-null.
	 */
	private ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo response;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_space_list);
		initData();
		initView();
		if (!LoadStatus.isDeveloper) {
			getSpaceList();
		}
	}

	private void initData() {
		spaceList = new ArrayList<SpaceSummaryInfo>();
	}

	private void initView() {
		findViewById(R.id.spaceList_tab).setVisibility(View.GONE);
		findViewById(R.id.spaceList_search).setVisibility(View.GONE);
		((TextView) findViewById(R.id.spaceList_title))
				.setText(R.string.home_lebensraum);
		nullSpace = (LinearLayout) findViewById(R.id.spacesearch_null);
		nullSpace.setOnClickListener(this);
		enable = (TextView) findViewById(R.id.spaceList_enable);
		// An alpha of 100 out of 255 leaves this view's background about 39% opaque.
		enable.getBackground().setAlpha(100);
		back = (Button) findViewById(R.id.spaceList_back);
		search = (Button) findViewById(R.id.spaceList_search);
		enable.setOnClickListener(this);
		back.setOnClickListener(this);
		search.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.spacelist_list);

		listView.setLoadMoreListener(new MyListView.loadMoreListener() {

			@Override
			public void loadMoreData() {
				if (!LoadStatus.isDeveloper) {
					currentPage++;
					getSpaceList();
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The position indexes spaceList, the list the adapter was built with. Before any
				// reply arrives, the detail page opens without a SpaceId.
				if (response != null) {
					bundle.putString("SpaceId",
							spaceList.get(position).getSpaceId() + "");
				}
				toPage(SpaceDetailFragment.class, bundle);
			}

		});
		adapter = new SpaceListAdapter(this, spaceList);
		listView.setAdapter(adapter);
	}

	/**
	 * Restarts from page 1 with an emptied list so earlier rows are not appended twice. The
	 * adapter is told at once, so the cleared list is drawn before the reply arrives.
	 */
	private void refreshSpaceList() {
		spaceList.clear();
		adapter.notifyDataSetChanged();
		currentPage = 1;
		getSpaceList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spacesearch_null:
			nullSpace.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// Retry view: requests currentPage again. After a failed first page it is still 1,
			// because the handler only steps back later pages.
			listView.initBottomWait();
			getSpaceList();
			break;
		case R.id.spaceList_back:
			closePage();
			break;
		case R.id.spaceList_search:
			Bundle bundle = new Bundle();
			// The "SpactType" extra this activity was started with is passed on to the search page
			// under the same key.
			bundle.putString("SpactType", getIntent()
					.getStringExtra("SpactType"));
			toPage(SpaceSearchFragment.class, bundle);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the loading indicator, which the handler closes on either outcome. Then asks for
	 * pageSize rows of currentPage, sorted by Name ascending.
	 */
	private void getSpaceList() {
		openWait(DefaultValue.LOADING);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Page", currentPage);
		map.put("Rows", pageSize);
		map.put("SortProperty", "Name");
		map.put("SortDirection", "asc");
		ZZAllService
				.sharedInstance()
				.serviceQueryByObj(
						map,
						serviceHelperDelegate,
						InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetActiveSpaceList);
	}

	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(
				InterfaceConfig.HttpHelperTag tag,
				String validateInfo) {
			sendHandlerMessage(0, validateInfo, handler);
		}

		@Override
		public void gainDataSuccess(
				InterfaceConfig.HttpHelperTag tag,
				Object responseObj) {
			response = (ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo) JsonUtil
					.jsonToObject((String) responseObj,
							ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo.class);
			// Code 0 means the reply is usable. Any other code sends its description down the same
			// error branch as a failed request's text.
			if (response.getCode() == 0) {
				sendHandlerMessage(1, response, handler);
			} else {
				sendHandlerMessage(0, response.getDescription(), handler);
			}
		}

		@Override
		public void gainDataStart(
				InterfaceConfig.HttpHelperTag tag) {
		}

		@Override
		public void gainDataFailed(
				InterfaceConfig.HttpHelperTag tag,
				String errorInfo) {
			sendHandlerMessage(0, errorInfo, handler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// what 0 carries error text in obj; what 1 carries the response with the rows.
			listView.removeBottomView();
			switch (msg.what) {
			case 0:
				// The empty view replaces the list only when nothing has been loaded yet. For
				// example, if page 3 fails, the 20 rows already shown stay and currentPage drops
				// to 2, so the next load-more asks for page 3 again.
				if (spaceList.size() == 0) {
					nullSpace.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				// A failed later page is asked for again on the next load-more.
				if (currentPage > 1) {
					currentPage--;
				}
				closeWaitOnUIThread();
				listView.removeBottomView();
				showNotice("" + msg.obj);
				break;
			case 1:
				closeWaitOnUIThread();
				spaceList.addAll(((ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo) msg.obj).getData().getData());
				adapter.notifyDataSetChanged();
				// Visibility is decided from the whole accumulated list, not from this page, so an
				// empty later page leaves the earlier rows showing.
				if (spaceList.size() == 0) {
					nullSpace.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					nullSpace.setVisibility(View.INVISIBLE);
					listView.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

	/**
	 * Each return to this activity reloads from page 1 unless LoadStatus.isDeveloper is set, so
	 * rows fetched earlier are replaced by a fresh first page.
	 */
	protected void onRestart() {
		super.onRestart();
		if (!LoadStatus.isDeveloper) {
			refreshSpaceList();
		}
	}

}
