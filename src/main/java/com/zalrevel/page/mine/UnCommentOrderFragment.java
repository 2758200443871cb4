/*
 * A paged list Activity of orders not yet commented on. `getUnCommentOrders` requests page
 * `currentPage` with `pageSize` rows. The delegate parses the reply and posts `what=1` (success)
 * or `what=0` (failure) to `handler`, which alone touches the views. Successful pages are appended
 * to `unCommentOrders`, the same list the adapter shows. Load-more advances the page, tapping
 * `tvNull` retries, and result code `RESULT_OK` for request 1 restarts from page 1. While
 * `LoadStatus.isDeveloper` is set, the first load and load-more send no request.
 */
package com.zalrevel.page.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.ware.UnCommentOrderAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.listview.MyListView.loadMoreListener;
import framework.model.Orders.OrderListInfo;
import framework.model.Orders.ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.znet.InterfaceConfig.HttpHelperTag;
import framework.znet.ServiceHelper.ServiceHelperDelegate;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnCommentOrderFragment extends BaseActivity implements
		OnClickListener {

	private ImageButton back;
	private MyListView listView;
	private TextView tvNull;

	// 页数
	private int currentPage = 1;
	// 条数
	private int pageSize = 10;

	/**
	 * The adapter is built over the `unCommentOrders` list object itself, so changing that list
	 * and calling `notifyDataSetChanged` is how the screen refreshes.
	 */
	private UnCommentOrderAdapter adapter;

	private ArrayList<OrderListInfo> unCommentOrders;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fragment_template);
		// `initData` must come first: `initView` hands `unCommentOrders` to the adapter and would
		// pass null otherwise.
		initData();
		initView();
		if (!LoadStatus.isDeveloper) {
			getUnCommentOrders();
		}

	}

	// 初始化 数据
	private void initData() {
		unCommentOrders = new ArrayList<OrderListInfo>();
	}

	// 初始化 界面
	private void initView() {
		tvNull = (TextView) this.findViewById(R.id.tvNull);
		tvNull.setOnClickListener(this);
		back = (ImageButton) this.findViewById(R.id.ibBack);
		back.setOnClickListener(this);
		TextView tvTitle = (TextView) this.findViewById(R.id.tvTitle);
		tvTitle.setText(R.string.mine_notcomment_text1);
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		listView = (MyListView) this.findViewById(R.id.mListView);
		listView.setLoadMoreListener(new loadMoreListener() {
			@Override
			public void loadMoreData()// 重写loadMoreData 函数即可
			{
				if (!LoadStatus.isDeveloper) {
					// The page number is advanced before the request, so the request asks for the
					// next page.
					currentPage++;
					getUnCommentOrders();
				}
			}
		});
		adapter = new UnCommentOrderAdapter(this, unCommentOrders);
		listView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvNull:
			// A retry re-requests the current page without resetting `currentPage`, and successful
			// rows are appended to whatever the list already holds.
			tvNull.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.initBottomWait();
			getUnCommentOrders();
			break;
		case R.id.ibBack:
			closePage();
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			// Request code 1 returning RESULT_OK empties the list and reloads from page 1.
			if (requestCode == 1) {
				// The list is cleared before `currentPage` resets to 1, so page 1 is not appended
				// after stale rows.
				unCommentOrders.clear();
				adapter.notifyDataSetChanged();
				currentPage = 1;
				getUnCommentOrders();
			}
			break;
		}

	}

	private void getUnCommentOrders() {
		// The wait indicator opened here is closed in both the failure and the success branch of
		// `handler`.
		openWait(DefaultValue.LOADING);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Id", 1);
		map.put("Page", currentPage);
		map.put("Rows", pageSize);
		map.put("SortProperty", "Name");
		map.put("SortDirection", "asc");
		ZZAllService.sharedInstance().serviceQueryByObj(map,
				serviceHelperDelegate,
				HttpHelperTag.HTTPHelperTag_Orders_GetNotCommentedList);

	}

	/**
	 * Written by the network callback; the handler's success branch reads the page from the
	 * message object.
	 */
	private ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo response;

	/**
	 * The callbacks only parse and forward a message; every view change happens in `handler`.
	 */
	private ServiceHelperDelegate serviceHelperDelegate = new ServiceHelperDelegate() {

		@Override
		public void validateFailed(HttpHelperTag tag, String validateInfo) {
			sendHandlerMessage(0, validateInfo, handler);
		}

		@Override
		public void gainDataSuccess(HttpHelperTag tag, Object responseObj) {
			LogUtil.w(JsonUtil.objectToJson(responseObj));
			// `responseObj` must be a JSON string, since it is cast to `String` before parsing. A
			// `Code` of 0 sends the whole response as success; any other code sends only its
			// description as a failure.
			response = (ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo) JsonUtil
					.jsonToObject(
							(String) responseObj,
							ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo.class);
			if (response.getCode() == 0)
				sendHandlerMessage(1, response, handler);
			else
				sendHandlerMessage(0, response.getDescription(), handler);
		}

		@Override
		public void gainDataStart(HttpHelperTag tag) {
		}

		@Override
		public void gainDataFailed(HttpHelperTag tag, String errorInfo) {
			sendHandlerMessage(0, errorInfo, handler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// On any failure the list is hidden and `tvNull` shown, which doubles as the retry
				// button.
				tvNull.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				listView.removeBottomView();
				showNotice(msg.obj + "");
				closeWaitOnUIThread();
				break;
			case 1:
				closeWaitOnUIThread();
				List<OrderListInfo> data = ((ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo) msg.obj).getData().getData();
				// Three cases: a non-empty page is appended; an empty page after page 1 (e.g. page
				// 2 returns 0 rows) only shows a notice and keeps the list; an empty first page
				// hides the list behind `tvNull`.
				if (data.size() > 0) {
					unCommentOrders.addAll(data);
					adapter.notifyDataSetChanged();
				} else if (currentPage > 1 && data.size() == 0)
					showNotice(R.string.unpay_not_new_data);
				else if (data.size() == 0) {
					listView.removeBottomView();
					tvNull.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					pageSize++;
				}
				// The loading footer is removed after every successful reply, whichever case ran.
				listView.removeBottomView();
				break;

			default:
				break;
			}

		}

	};
}
