/*
 * Shows the user's unpaid orders page by page and opens a payment page for a tapped order.
 * onResume clears the list, resets to the first page and requests it, and scrolling to the bottom
 * requests the next page. Network replies reach serviceHelperDelegate, which parses the JSON and
 * posts a numbered message to mHandler, and mHandler then updates the views on the main thread.
 * Tapping an order with status 0 requests its details, and a successful reply opens the company or
 * personal submit-order page, depending on the logged-in user.
 */
package com.zalrevel.page.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.space.SpaceSubmitOrderCompany;
import com.zalrevel.page.space.SpaceSubmitOrdersPersonal;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.ware.UnPayOrderAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.listview.MyListView.loadMoreListener;
import framework.model.Orders.OrderListInfo;
import framework.model.Orders.ResponseDataOfOrderViewInfo;
import framework.model.Orders.ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo;
import framework.model.Users.UserLoginViewModel;
import framework.util.DateUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.znet.InterfaceConfig;
import framework.znet.InterfaceConfig.HttpHelperTag;
import framework.znet.ServiceHelper.ServiceHelperDelegate;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnPayOrderFragment extends BaseActivity implements
		OnClickListener {
	private TextView noneLayout;
	private ImageButton back;
	private MyListView listView;
	private UnPayOrderAdapter adapter;
	
	/**
	 * One-based page number sent as "Page". Load-more increments it before requesting, and
	 * onResume resets it to 1.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	private ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo response;
	/**
	 * The adapter is built with this same list instance, so pages are appended to it and it is
	 * only cleared, never reassigned.
	 */
	private List<OrderListInfo> unPayOrders; // 未支付订单

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_template);

		// Must run before initView, because the adapter is constructed with unPayOrders and would
		// otherwise receive null.
		initData();
		initView();

	}

	private void initData() {
		unPayOrders = new ArrayList<OrderListInfo>();

	}

	private void initView() {
		noneLayout = (TextView) findViewById(R.id.tvNull);
		noneLayout.setOnClickListener(this);
		noneLayout.setText(R.string.not_no_pay_the_order_information);

		// return button
		back = (ImageButton) findViewById(R.id.ibBack);
		back.setOnClickListener(this);

		// title name
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText(R.string.unpay_text1);

		// next button
		View next = findViewById(R.id.ibNext);
		next.setVisibility(View.GONE);

		// 获取listview
		listView = (MyListView) findViewById(R.id.mListView);
		listView.setLoadMoreListener(new loadMoreListener() {

			@Override
			public void loadMoreData() {
				// In developer mode no further pages are requested.
				if(LoadStatus.isDeveloper)return;
				currentPage++;
				getUnPayOrders();
			}
		});
		adapter = new UnPayOrderAdapter(
				UnPayOrderFragment.this, unPayOrders,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						OrderListInfo model = (OrderListInfo) v
								.getTag();
						// Only orders with status 0 fetch their details; taps on any other status
						// do nothing.
						if (model.getStatus() == 0) {

							HashMap<String, Object> hashMap = new HashMap<String, Object>();
							hashMap.put("orderID", model.getOrderId());

							ZZAllService.sharedInstance()
									.serviceQueryByObj(
											hashMap,
											serviceHelperDelegate,
											HttpHelperTag.HTTPHelperTag_Orders_GetOne);

						}

					}
				});
		listView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvNull:
			noneLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			// Tapping the empty-state text retries loading the current page without resetting
			// currentPage.
			listView.initBottomWait();

			getUnPayOrders();
			break;
		case R.id.ibBack:

			closePage();
			break;

		default:
			break;
		}
	}

	private void getUnPayOrders() {

		openWait(DefaultValue.LOADING);

		Map<String, Object> hashMap = new HashMap<String, Object>();
		// Filters on status 0, the same status the tap handler requires before opening payment.
		hashMap.put("Status", 0);
		hashMap.put("StartDate", "2015-02-01 00:00:00.000");
		// Digits, colons and the dot are not pattern letters, so they pass through literally; the
		// end bound is today's date at its last millisecond.
		hashMap.put("EndDate", DateUtil.getString(new Date(), "yyyy-MM-dd 23:59:59.999"));
		hashMap.put("Page", currentPage);
		hashMap.put("Rows", pageSize);
		hashMap.put("SortProperty", "Name");
		hashMap.put("SortDirection", "asc");
		ZZAllService.sharedInstance().serviceQueryByObj(hashMap,
				serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_GetList);
	}

	private ServiceHelperDelegate serviceHelperDelegate = new ServiceHelperDelegate() {

		@Override
		public void gainDataSuccess(HttpHelperTag requestTag, Object result) {
			switch (requestTag) {
			case HTTPHelperTag_Orders_GetList:
				// mHandler case 1 reads the page from msg.obj, so each reply shows its own page.
				response = (ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo) JsonUtil
						.jsonToObject(
								(String) result,
								ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo.class);
				sendHandlerMessage(1, response, mHandler);

				break;

			case HTTPHelperTag_Orders_GetOne:
				ResponseDataOfOrderViewInfo pay = (ResponseDataOfOrderViewInfo) JsonUtil
						.jsonToObject((String) result,
								ResponseDataOfOrderViewInfo.class);
				LogUtil.w(JsonUtil.objectToJson(pay));

				// A code of 0 means success and leads to the payment page; any other code shows
				// the server's description through message 0.
				if (pay.getCode() == 0) {
					sendHandlerMessage(2, pay, mHandler);
				} else {
					sendHandlerMessage(0, pay.getDescription(), mHandler);
				}
				break;
			default:
				break;
			}

		}

		@Override
		public void gainDataStart(HttpHelperTag requestTag) {

		}

		@Override
		public void gainDataFailed(HttpHelperTag requestTag, String error) {
			// Request failures and validation failures both go through message 0, so they share
			// the error display in mHandler.
			sendHandlerMessage(0, error, mHandler);

		}

		@Override
		public void validateFailed(HttpHelperTag requestTag, String msg) {
			sendHandlerMessage(0, msg, mHandler);

		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A non-empty page is appended. An empty page after the first shows a no-more-data
			// notice. An empty first page switches to the empty-state text.
			case 1:
				closeWaitOnUIThread();
				List<OrderListInfo> data = ((ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo) msg.obj).getData()
						.getData();
				if (data.size() > 0) {
					unPayOrders.addAll(data);
					adapter.notifyDataSetChanged();
					noneLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);

					// This shared flag records whether the last page brought new rows; it is set
					// true here and false when a later page comes back empty.
					DefaultValue.ISNEWDATA = true;

				} else if (currentPage > 1 && data.size() == 0) {
					showNotice(R.string.unpay_not_new_data);
					DefaultValue.ISNEWDATA = false;
				} else if (data.size() == 0) {
					listView.removeBottomView();
					noneLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					
					noneLayout.setText(R.string.unpay_not_data);
					noneLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				// The bottom loading view is removed after each page reply, whichever branch ran.
				listView.removeBottomView();
				break;
			// Errors hide the list and show the empty-state view, which onClick treats as a retry
			// button.
			case 0:
				closeWaitOnUIThread();
				listView.removeBottomView();
				noneLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				
				showNotice(msg.obj + "");
				break;
			case 2:
				Bundle bundle = new Bundle();
				bundle.putSerializable("pays", (ResponseDataOfOrderViewInfo) msg.obj);

				// 加载支付页面
				if (getLoginUser() != null) {// 确定是否登陆
					UserLoginViewModel model = getLoginUser();
					if (model.isIsGroup()) {// 判断是否为团队用户
						toPage(SpaceSubmitOrderCompany.class, bundle);
					} else {
						toPage(SpaceSubmitOrdersPersonal.class, bundle);
					}
				}

				break;
			default:
				break;
			}

		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		if(LoadStatus.isDeveloper)return;

		// Clearing first, before reloading page 1, keeps a return to this screen from appending
		// duplicate rows on top of the old ones.
		unPayOrders.clear();
		adapter.notifyDataSetChanged();
		currentPage = 1;
		getUnPayOrders();
	};

}
