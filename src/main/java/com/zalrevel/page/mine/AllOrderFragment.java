/*
 * Shows orders as a paged list that loads further pages on scroll and reloads from page one on
 * every resume. Each request goes through ZZAllService with serviceHelperDelegate as callback. The
 * delegate parses the JSON reply and posts a message to mHandler, which appends rows, shows an
 * error, or opens a submit-order page. Tapping an order either fetches that order by id or opens
 * the detail page. allOrders, the adapter and currentPage are shared by the scroll listener,
 * onResume, the retry click and the handler.
 */
package com.zalrevel.page.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.global.Constant;
import com.zalrevel.page.space.SpaceOrderDetails;
import com.zalrevel.page.space.SpaceSubmitOrderCompany;
import com.zalrevel.page.space.SpaceSubmitOrdersPersonal;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.ware.AllOrderAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.Orders.OrderListInfo;
import framework.model.Orders.ResponseDataOfOrderViewInfo;
import framework.model.Orders.ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo;
import framework.model.Users.UserLoginViewModel;
import framework.util.DateUtil;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig;
import framework.znet.InterfaceConfig.HttpHelperTag;
import framework.znet.ServiceHelper.ServiceHelperDelegate;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllOrderFragment extends BaseActivity implements OnClickListener {
	/**
	 * One-based page number sent as "Page". Load-more increments it, and onResume resets it to 1.
	 */
	private int currentPage = 1;
	/**
	 * Sent as "Rows". It grows by one each time the first page comes back empty, so later requests
	 * ask for one more row.
	 */
	private int pageSize = 10;
	private TextView noneLayout;
	private MyListView listView;
	private List<OrderListInfo> allOrders;
	private AllOrderAdapter adapter;
	private ImageButton back;
	private ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo response;
	
	/**
	 * Handler message codes: 0 is an error text, 1 is a list page, and this value is a single
	 * order.
	 */
	private final int ORDERS_GETONE = 2;
	
	private ServiceHelperDelegate serviceHelperDelegate = new ServiceHelperDelegate() {
		private ResponseDataOfOrderViewInfo orderViewInfo;
		
		@Override
		public void validateFailed(HttpHelperTag tag, String validateInfo) {
			// Validation failures go through the same error path (code 0) as network failures.
			sendHandlerMessage(0, validateInfo, mHandler);
		}
		
		@Override
		public void gainDataSuccess(HttpHelperTag tag, Object responseObj) {
			switch(tag) {
			case HTTPHelperTag_Orders_GetList:
				response = (ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo) JsonUtil.jsonToObject((String) responseObj, ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo.class);
				sendHandlerMessage(1, response, mHandler);
				break;
			case HTTPHelperTag_Orders_GetOne:
				orderViewInfo = (ResponseDataOfOrderViewInfo) JsonUtil.jsonToObject((String) responseObj, ResponseDataOfOrderViewInfo.class);
				// Code 0 means success. Any other code sends the reply's description through the
				// error path.
				if (orderViewInfo.getCode() == 0) {
					sendHandlerMessage(ORDERS_GETONE, orderViewInfo, mHandler);
				} else {
					sendHandlerMessage(0, orderViewInfo.getDescription(), mHandler);
				}
				break;
			default:
				break;
			}
		} 
		
		@Override
		public void gainDataStart(HttpHelperTag tag) {}
		
		@Override
		public void gainDataFailed(HttpHelperTag tag, String errorInfo) {
			sendHandlerMessage(0, errorInfo, mHandler);
		}
	};
	
	/**
	 * The handler is created during field initialisation, so it runs on the activity's thread and
	 * can touch views directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler =  new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				closeWaitOnUIThread();
				showNotice(msg.obj+"");
				// Every error hides the list and shows the empty text, which is clickable and
				// reissues the request.
				noneLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				break;
			case 1:
				closeWaitOnUIThread();
				List<OrderListInfo> data = ((ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo) msg.obj).getData().getData();
				
				// A non-empty page is appended. An empty later page only shows a notice and keeps
				// the rows already loaded. An empty first page swaps the list for the empty text.
				if (data.size() > 0) {
					allOrders.addAll(data);
					adapter.notifyDataSetChanged();
				} else if (currentPage > 1 && data.size() == 0) {
					showNotice(R.string.unpay_not_new_data);
				} else if(data.size() == 0) {
					listView.removeBottomView();
					noneLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					pageSize = pageSize + 1;
				}
				
				// The loading footer is removed after every page, whatever its size.
				listView.removeBottomView();
				break;
			case ORDERS_GETONE:
				closeWaitOnUIThread();
				Bundle bundle = new Bundle();
				bundle.putSerializable("pays", (ResponseDataOfOrderViewInfo)msg.obj);
				// With no login user the wait closes and nothing opens. Otherwise the user's group
				// flag picks the company page or the personal submit page.
				if (getLoginUser() != null) {
					UserLoginViewModel user =  getLoginUser();
					if (user.isIsGroup()) {
						toPage(SpaceSubmitOrderCompany.class, bundle);
					} else {
						toPage(SpaceSubmitOrdersPersonal.class, bundle);
					} 
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_template);
		// initData must run first because the adapter is built over allOrders. Later code mutates
		// that same list and calls notifyDataSetChanged.
		initData();
		initView();
	}
	
	private void initData() {
		allOrders = new ArrayList<OrderListInfo>();
	}

	private void initView() {
		noneLayout = (TextView) findViewById(R.id.tvNull);
		back = (ImageButton) findViewById(R.id.ibBack);
		
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText(R.string.allorder_text1);
		
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		
		back.setOnClickListener(this);
		noneLayout.setOnClickListener(this);
		
		listView = (MyListView) findViewById(R.id.mListView);
		
		listView.setLoadMoreListener(new MyListView.loadMoreListener() {
			
			@Override
			public void loadMoreData() {
				// While LoadStatus.isDeveloper is set, neither load-more nor onResume sends
				// requests.
				if (!LoadStatus.isDeveloper) {
					currentPage ++;
					getAllOrders();
				}
			}
		});
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Status 0 fetches the order by id, and the handler then opens a submit page. Any
				// other status opens the detail page, passing the id through the static
				// Constant.orderId rather than a bundle.
				if (allOrders.get(position).getStatus() == 0) {
					openWait(DefaultValue.LOADING);
					Map<String, Object> map = new HashMap<String, Object>();
			    	map.put("orderID", allOrders.get(position).getOrderId());
					
			    	ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_GetOne);
				} else {
					Constant.orderId = allOrders.get(position).getOrderId();
					toPage(SpaceOrderDetails.class);
				}
			}
		});
		
		adapter = new AllOrderAdapter(this, allOrders, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The row button's tag carries its OrderListInfo. Here every status except 1
				// fetches the order, while status 1 opens the detail page.
				OrderListInfo listInfo = (OrderListInfo) v.getTag();
				if (listInfo.getStatus() != 1) {
					openWait(DefaultValue.LOADING);
					Map<String, Object> map = new HashMap<String, Object>();
			    	map.put("orderID", listInfo.getOrderId());
					
			    	ZZAllService.sharedInstance().serviceQueryByObj(map, 
			    			serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_GetOne);
				} else {
					Constant.orderId = listInfo.getOrderId();
					toPage(SpaceOrderDetails.class);
				}
			}
		});
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvNull:
			// Retry shows the list and footer again and re-requests the current page without
			// resetting currentPage.
			noneLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			
			listView.initBottomWait();
			
			getAllOrders();
			break;
		case R.id.ibBack:
			closePage();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 分页获取订单列表.
	 */
	private void getAllOrders() {
		openWait(DefaultValue.LOADING);
    	Map<String, Object> map = new HashMap<String, Object>();
    	map.put("Status", 5);
    	map.put("StartDate", "2015-02-01 00:00:00.000");
    	// EndDate is today with an end-of-day time, so orders up to now fall inside the range.
    	map.put("EndDate", DateUtil.getString(new Date(), "yyyy-MM-dd 23:59:59.999"));
    	map.put("Page", currentPage);
    	map.put("Rows", pageSize);
    	map.put("SortProperty", "Name");
    	map.put("SortDirection", "asc");
    	
    	ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_GetList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!LoadStatus.isDeveloper) {
			// The list is cleared and paging reset before the request, so returning from a detail
			// or submit page shows fresh data from page 1 instead of appending duplicates.
			allOrders.clear();
			adapter.notifyDataSetChanged();
			currentPage = 1;
			getAllOrders();
		}
	}

}
