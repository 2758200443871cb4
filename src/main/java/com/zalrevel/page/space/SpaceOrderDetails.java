/*
 * Loads one order from the order service and fills a detail screen with it. initEvn sends the
 * request with the order id held in Constant.orderId. The delegate parses the JSON into
 * orderViewInfo and posts a success or failure message to mHandler. On success, mHandler passes
 * the stored order to setOrderDetails, so the delegate must write the field before the handler
 * reads it.
 */
package com.zalrevel.page.space;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.global.Constant;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.ware.SpaceSubmitAdapter;

import framework.BaseActivity;
import framework.listview.ScrollListView;
import framework.model.Orders.OrderViewInfo;
import framework.model.Orders.ResponseDataOfOrderViewInfo;
import framework.util.DoubleUtil;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.HashMap;

public class SpaceOrderDetails extends BaseActivity implements View.OnClickListener {

	private ScrollListView lvOrderDetails;
	private TextView tvSpaceName;  //订单名称
	private TextView tvSpaceOrderAmount; //实付款
	private TextView tvSpaceOrderDiscountAmount; //订单总价
	private TextView tvSpaceOrderNumber;  //订单编号
	private TextView tvSpaceOrderTime;  //订单时间
	private TextView tvSpaceOrderAddress; //订单地址
	private TextView tvSpaceOrderStatus; //订单状态
	/**
	 * Written by the delegate on a reply and read by mHandler on success.
	 */
	private ResponseDataOfOrderViewInfo orderViewInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_space_order_details);
		initView();
		initEvn();
	}
	/**初始化View*/
	private void initView() {
		findViewById(R.id.ibBack).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.order_details);
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		lvOrderDetails = (ScrollListView) findViewById(R.id.lvOrderDetails);
		tvSpaceName = (TextView) findViewById(R.id.tvSpaceName);
		tvSpaceOrderAmount = (TextView) findViewById(R.id.tvSpaceOrderAmount);
		tvSpaceOrderDiscountAmount = (TextView) findViewById(R.id.tvSpaceOrderDiscountAmount);
		tvSpaceOrderNumber = (TextView) findViewById(R.id.tvSpaceOrderNumber);
		tvSpaceOrderTime = (TextView) findViewById(R.id.tvSpaceOrderTime);
		tvSpaceOrderAddress = (TextView) findViewById(R.id.tvSpaceOrderAddress);
		tvSpaceOrderStatus = (TextView) findViewById(R.id.tvSpaceOrderStatus);
	}
	/**初始化工作*/
	private void initEvn(){
		openWait(DefaultValue.LOADING);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The id comes from the shared Constant.orderId, not from the intent, so it must be set
		// before this page opens.
		map.put("orderID", Constant.orderId);
		ZZAllService.sharedInstance().serviceQueryByObj(map,serviceHelperDelegate,InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_GetOne);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**数据返回*/
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {
		
		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
			sendHandlerMessage(0, validateInfo, mHandler);
		}
		
		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
			orderViewInfo = (ResponseDataOfOrderViewInfo) JsonUtil.jsonToObject((String) responseObj, ResponseDataOfOrderViewInfo.class);
			// Code 0 is success; any other code sends the reply's description to the handler as
			// the failure notice.
			if(orderViewInfo.getCode() == 0){
				sendHandlerMessage(1, orderViewInfo, mHandler);
			}else {
				sendHandlerMessage(0, orderViewInfo.getDescription(), mHandler);				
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
	/**消息处理*/
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:  //失败
				closeWaitOnUIThread();
				showNotice(msg.obj + "");
				break;
			case 1:  //成功
				closeWaitOnUIThread();
				// Reads the orderViewInfo field instead of msg.obj; both hold the same parsed
				// reply.
				OrderViewInfo order = orderViewInfo.getData();
				setOrderDetails(order);
				break;
			}
		}
	};
	
	protected void setOrderDetails(OrderViewInfo order) {
		tvSpaceName.setText(order.getSpace().getName());
		// The view commented as the amount actually paid shows getDiscount, and the one commented
		// as the order total shows getAmount, each prefixed with a yuan sign.
		tvSpaceOrderAmount.setText("¥"+ DoubleUtil.doubleForInteger(order.getDiscount()));
		tvSpaceOrderDiscountAmount.setText("¥"+ DoubleUtil.doubleForInteger(order.getAmount()));
		tvSpaceOrderNumber.setText(order.getOrderId());
		tvSpaceOrderTime.setText(order.getOrderTime());
		tvSpaceOrderAddress.setText(order.getSpace().getLocation());
		// Status 1 shows order_have_to_pay and 0 shows order_did_no_pay; any other value leaves
		// the text as the layout set it.
		if(order.getStatus() == 1) {
			tvSpaceOrderStatus.setText(R.string.order_have_to_pay);
		} else if(order.getStatus() == 0) {
			tvSpaceOrderStatus.setText(R.string.order_did_no_pay);
		} 
		// The item list comes from SpaceSubmitAdapter built over the whole order, with false as
		// its third argument.
		lvOrderDetails.setAdapter(new SpaceSubmitAdapter(this, order, false));
	}
}
