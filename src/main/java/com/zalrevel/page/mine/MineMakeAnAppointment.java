/*
 * Lists the user's appointments page by page. onCreate requests page 1, and each load-more from
 * the list increments currentPage and requests the next 10 rows. Replies come through the service
 * delegate as handler messages on the main thread, where each page is appended to responseList and
 * the adapter is notified. An empty-text view replaces the list when nothing has been loaded. When
 * LoadStatus.isDeveloper is true, no request is sent, either at start or on load-more.
 */
package com.zalrevel.page.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.ware.AppointmentAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.mine.MakeAnAppointment;
import framework.model.mine.MakeAnAppointmentResponse;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：我的预约
 */
public class MineMakeAnAppointment extends BaseActivity implements View.OnClickListener {
	/**
	 * The 1-based number of the last page requested; it is moved back by one when a request fails.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	private MyListView listView;
	private AppointmentAdapter adapter;
	/**
	 * Shared with the adapter, which is built on this same list, so appending to it and calling
	 * notifyDataSetChanged() is enough to show new rows.
	 */
	private List<MakeAnAppointment> responseList;
	private TextView tvNull;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_template);
		// initData() must run first because initView() hands responseList to the adapter.
		initData();
		initView();
		if (!LoadStatus.isDeveloper) {
			getMakeAnAppointment();
		}
	}

	private void initData() {
		responseList = new ArrayList<MakeAnAppointment>();
	}

	private void initView() {
		findViewById(R.id.ibBack).setOnClickListener(this);
		TextView titleTextView = (TextView) findViewById(R.id.tvTitle);
		titleTextView.setText(R.string.mine_make_an_appointment);
		findViewById(R.id.ibNext).setVisibility(View.GONE);

		listView = (MyListView) findViewById(R.id.mListView);
		tvNull = (TextView) findViewById(R.id.tvNull);
		tvNull.setOnClickListener(this);
		adapter = new AppointmentAdapter(MineMakeAnAppointment.this, responseList);
		listView.setAdapter(adapter);
		listView.setLoadMoreListener(new MyListView.loadMoreListener() {

			@Override
			public void loadMoreData() {
				if (!LoadStatus.isDeveloper) {
					// Incremented before the request so that getMakeAnAppointment() sends the next
					// page number.
					currentPage++;
					getMakeAnAppointment();
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			closePage();
			break;
		}
	}

	private void getMakeAnAppointment() {
		openWait(DefaultValue.LOADING);
		Map<String, Object> map = new HashMap<String, Object>();
		// For example, after two load-mores Page is 3 and Rows is 10, which asks for rows 21 to 30
		// sorted by Name ascending.
		map.put("Page", currentPage);
		map.put("Rows", pageSize);
		map.put("SortProperty", "Name");
		map.put("SortDirection", "asc");
		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetCustomOfficeList);
	}

	/**
	 * 数据返回的委托
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag type, String msg) {
			sendHandlerMessage(0, msg, mHandler);
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag type, Object response) {
			MakeAnAppointmentResponse baseResponse = (MakeAnAppointmentResponse) JsonUtil.jsonToObject((String) response,
					MakeAnAppointmentResponse.class);
			// Code 0 is treated as success and passes the whole response; any other code passes
			// only its description text.
			if (baseResponse.getCode() == 0) {
				sendHandlerMessage(1, baseResponse, mHandler);
			} else {
				sendHandlerMessage(0, baseResponse.getDescription(), mHandler);
			}
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag type) {

		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag type, String msg) {
			sendHandlerMessage(0, msg, mHandler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The list's bottom view is removed and the wait is closed for every message, whether
			// success or failure.
			listView.removeBottomView();
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				closeWaitOnUIThread();
				// The failed page is asked for again on the next load-more.
				currentPage--;
				// A failed first request leaves currentPage at 0, so the next load-more raises it
				// back to 1.
				showNotice(msg.obj + "");
				break;
			case 1:
				MakeAnAppointmentResponse baseResponse = (MakeAnAppointmentResponse) msg.obj;
				// The page's rows are in getData().getData() of the response; each page is
				// appended and never replaces earlier rows.
				responseList.addAll(baseResponse.getData().getData());
				adapter.notifyDataSetChanged();
				listView.removeBottomView();
				// This checks the whole accumulated list, so an empty later page keeps the rows
				// already shown.
				if (responseList.size() == 0) {
					tvNull.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					tvNull.setVisibility(View.INVISIBLE);
					listView.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	};
}
