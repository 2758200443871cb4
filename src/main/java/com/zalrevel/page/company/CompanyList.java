/*
 * Shows a paged list of partners for the industry passed in the industryId and industryName
 * extras. getCompanyList sends currentPage and pageSize, and the delegate turns the reply into
 * what=1 with the response or what=0 with an error text. The handler appends the rows, or steps
 * currentPage back and shows a notice or the empty panel. currentPage is shared by load-more,
 * refresh, the handler and onRestart. A refresh resets it to 1 and clears the list.
 */
package com.zalrevel.page.company;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.ware.CompanyAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.company.CompanyInfoModel;
import framework.model.company.CompanyResponse;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 企业家列表 */
public class CompanyList extends BaseActivity implements View.OnClickListener {

	/**
	 * Shared with the adapter and changed in place, so each change is followed by
	 * notifyDataSetChanged.
	 */
	private List<CompanyInfoModel> companyList;
	private MyListView listView;
	private CompanyAdapter adapter;
	private TextView noneLayout;
	private CompanyResponse response;
	/**
	 * Pages count from 1; each request asks for pageSize rows, 10 here.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_template);
		initData();
		initView();
		// When LoadStatus.isDeveloper is true, nothing is requested and the list stays empty.
		if (!LoadStatus.isDeveloper) {
			getCompanyList();
		}
	}

	private void initData() {
		companyList = new ArrayList<CompanyInfoModel>();
	}

	private void initView() {
		this.findViewById(R.id.ibBack).setOnClickListener(this);
		TextView tvTitle = ((TextView) this.findViewById(R.id.tvTitle));
		String industryName = getIntent().getStringExtra("industryName");
		tvTitle.setText(industryName);
		this.findViewById(R.id.ibNext).setVisibility(View.GONE);
		noneLayout = (TextView) findViewById(R.id.tvNull);
		noneLayout.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.mListView);
		listView.setLoadMoreListener(new MyListView.loadMoreListener() {

			@Override
			public void loadMoreData() {
				if (!LoadStatus.isDeveloper) {
					// The page is advanced before the request. The handler steps it back if that
					// page comes back empty or fails.
					currentPage++;
					getCompanyList();
				}
			}
		});
		adapter = new CompanyAdapter(CompanyList.this, companyList, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number comes from the tapped view's tag, which must hold a String or the
				// cast fails.
				String phoneNumber = (String) v.getTag();
				callPhone(phoneNumber);
			}
		});
		listView.setAdapter(adapter);
	}

	private void refreshCompanyList() {
		// Order matters: the list is cleared and the adapter told before page 1 is requested, so
		// new rows are not added after old ones.
		companyList.clear();
		adapter.notifyDataSetChanged();
		currentPage = 1;
		getCompanyList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvNull: // 刷新
			// Tapping the empty panel swaps it for the list, shows the bottom loading view and
			// reloads from page 1.
			noneLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.initBottomWait();
			refreshCompanyList();
			break;
		case R.id.ibBack: // 返回
			closePage();
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each reply removes the list footer and the wait dialog before it is handled.
			listView.removeBottomView();
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				// The failed page is asked for again on the next load-more.
				currentPage--;
				// If page 1 fails, currentPage drops to 0, so a later load-more asks for page 1
				// again; the empty panel replaces the list only when nothing has loaded yet.
				if (companyList.size() == 0) {
					noneLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				showNotice(msg.obj + "");
				break;
			case 1:
				// msg.obj is the CompanyResponse; its data holds the list of rows for this page.
				List<CompanyInfoModel> data = ((CompanyResponse) msg.obj).getData().getData();
				if (data.size() > 0) {
					companyList.addAll(data);
					adapter.notifyDataSetChanged();
				} else {
					// For example, if page 3 comes back empty, a notice is shown and currentPage
					// returns to 2, so the next load-more asks for page 3 again.
					if (currentPage > 1 && data.size() == 0) {
						showNotice(R.string.unpay_not_new_data);
						currentPage--;
					} else {
						if (data.size() == 0) {
							// An empty first page shows the empty panel in place of the list.
							noneLayout.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}
					}
				}
				break;
			}
		}
	};

	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
			sendHandlerMessage(0, validateInfo, handler);
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object obj) {
			response = (CompanyResponse) JsonUtil.jsonToObject((String) obj, CompanyResponse.class);
			// Code 0 marks success; any other code sends its description as what=0, which also
			// steps the page back.
			if (response.getCode() == 0) {
				sendHandlerMessage(1, response, handler);
			} else {
				sendHandlerMessage(0, response.getDescription(), handler);
			}
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String obj) {
			// A network failure is handled like a bad code: the page is stepped back and the text
			// shown.
			sendHandlerMessage(0, obj, handler);
		}
	};

	/** 获取企业家列表 */
	private void getCompanyList() {
		openWait(DefaultValue.LOADING);
		String industryId = getIntent().getStringExtra("industryId");
		Map<String, Object> map = new HashMap<String, Object>();
		// Rows come sorted by Name ascending and filtered by the industry id taken from the
		// intent.
		map.put("Page", currentPage);
		map.put("Rows", pageSize);
		map.put("SortProperty", "Name");
		map.put("SortDirection", "asc");
		map.put("industryId", industryId);
		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetZalrevelPartnerList);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to the activity, for example after the dialer, reloads the list from page 1.
		if (!LoadStatus.isDeveloper) {
			refreshCompanyList();
		}
	}
}
