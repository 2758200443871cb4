/*
 * Runs the checkout screen for a rental order. It reads the order passed in the intent and shows
 * its amount and the user's masked mobile. The user can apply a discount code, choose Alipay,
 * WeChat or offline payment, and ask for an invoice. Clicks call getDiscountCode or insuredOrders,
 * which send requests through ZZAllService to serviceHelperDelegate. That delegate turns each
 * reply into a numbered message for handler, which updates the views. Once an order is accepted,
 * toPay starts the chosen payment SDK and myHandler interprets its result.
 */
package com.zalrevel.page.space;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.global.Constant;
import com.zalrevel.page.home.ProtocolFragment;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.ProtocolTypeDict;
import com.zalrevel.page.util.SpaceDict;
import com.zalrevel.page.util.VerificationUtils;
import com.zalrevel.page.view.CheckBox;
import com.zalrevel.page.ware.SpaceSubmitAdapter;

import framework.AlipayRequestConfig;
import framework.BaseActivity;
import framework.PayResult;
import framework.listview.ScrollListView;
import framework.model.Orders.CheckDiscountModel;
import framework.model.Orders.ResponseDataOfDecimal;
import framework.model.Orders.ResponseDataOfOrderViewInfo;
import framework.model.ResponseDataOfString;
import framework.model.System.ResponseDataOfProtocolViewModel;
import framework.model.Users.UserLoginViewModel;
import framework.util.CheckUtil;
import framework.util.DoubleUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.widgets.Switch;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.PayActivity;

/**
 * 租用预订提交订单
 * 
 */
public class SpaceSubmitOrdersPersonal extends BaseActivity implements View.OnClickListener {

	private Button back;
	private Button next;

	private ScrollListView spaceinforList;
	private CheckBox agreeContracts;// 是否同意租用合同
	private Switch isGetBill;// 是否开发票
	private Switch IsPayOffline;// 线下支付
	private Button discountBtn;// 优惠码查询按钮
	private EditText discountCode;// 优惠码
	private CheckBox alipay;// 支付宝
	private CheckBox wechat;// 微信
	private CheckBox unionpay;// 银联
	private TextView amount;// 支付金额
	private TextView agreeContractsText;// 点击阅读租用合约
	/**
	 * Holds a SpaceDict payment constant. It starts as Alipay in initView, and insuredOrders maps
	 * it to an account id only when offline payment is off.
	 */
	private int payStyle = 0;// 1:支付宝,2:微信
	private TextView maskedMobile;
	private TextView discountAmount;
	private final String wechatPackageName = "com.tencent.mm";
	/**
	 * Display string of the amount due: formatted to two decimals, then trimmed by
	 * doubleForInteger. It is recomputed after a successful discount check.
	 */
	protected String payableAmount;
	/**
	 * Set once a discount check succeeds, so that clearing the code field afterwards restores the
	 * full price in discountAmount.
	 */
	private boolean isGetCode = false;
	protected ResponseDataOfOrderViewInfo orderViewInfo;
	/**
	 * Result of the order request. toPay passes its data to the payment SDKs, so toPay is only
	 * reached after handler case 2 has set it.
	 */
	protected ResponseDataOfString response;
	/**
	 * Last discount check result. insuredOrders reads its data whenever the code field is
	 * non-empty.
	 */
	protected ResponseDataOfDecimal responseDataOfDecimal;
	protected ResponseDataOfProtocolViewModel responseDataOfProtocolViewModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_space_submitorders_personal);
		// initView must run first: initEvn writes into amount, discountAmount and spaceinforList,
		// which initView looks up.
		initView();
		initEvn();
	}

	private void initEvn() {
		// Every later step reads orderViewInfo.getData(), so the "pays" extra must be present.
		orderViewInfo = (ResponseDataOfOrderViewInfo) getIntent()
				.getSerializableExtra("pays");
		amount.setText("¥"
				+ DoubleUtil.doubleForInteger(orderViewInfo.getData()
						.getAmount()));// 价格12.00->12
		payableAmount = DoubleUtil
				.formatDouble(orderViewInfo.getData().getAmount());// 取小数点后两位价格12.012->12.01
		payableAmount = DoubleUtil.doubleForInteger(payableAmount);
		// Before any discount, the amount due shown equals the full order amount.
		discountAmount.setText("¥" + payableAmount);
		spaceinforList.setAdapter(new SpaceSubmitAdapter(this, orderViewInfo
				.getData()));

	}

	private void initView() {
		back = (Button) findViewById(R.id.space_submitorder_left);
		next = (Button) findViewById(R.id.space_submitorder_pay);
		spaceinforList = (ScrollListView) findViewById(R.id.spaceinforList);
		agreeContracts = (CheckBox) findViewById(R.id.agreeContracts);
		isGetBill = (Switch) findViewById(R.id.isGetBill);
		IsPayOffline = (Switch) findViewById(R.id.IsPayOffline);
		discountBtn = (Button) findViewById(R.id.submitorders_ok);
		maskedMobile = (TextView) findViewById(R.id.space_submit_mobile_text);
		discountCode = (EditText) findViewById(R.id.discountCode);
		alipay = (CheckBox) findViewById(R.id.space_pay_Alipay);
		wechat = (CheckBox) findViewById(R.id.space_pay_Wechat);
		unionpay = (CheckBox) findViewById(R.id.space_pay_Unionpay);
		amount = (TextView) findViewById(R.id.submit_amount);
		agreeContractsText = (TextView) findViewById(R.id.agreeContractsText);
		agreeContractsText.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);
		discountAmount = (TextView) findViewById(R.id.submit_discountAmount);

		// Defaults: the contract is agreed and Alipay is selected, so the pay button works without
		// any further choice.
		agreeContracts.setChecked(true);
		alipay.setChecked(true);
		payStyle = SpaceDict.PAY_ALIPAY;

		agreeContracts.setOnClicked(new CheckBox.OnClick() {

			@Override
			public void click(View checkbox, boolean flag) {
			}
		});
		agreeContractsText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putInt("protocolType", ProtocolTypeDict.Pay);
				toPage(ProtocolFragment.class, bundle);
			}
		});
		// Alipay and WeChat act only when flag is true. They keep the two boxes mutually exclusive
		// and turn offline payment off.
		alipay.setOnClicked(new CheckBox.OnClick() {

			@Override
			public void click(View checkbox, boolean flag) {
				if (flag) {
					payStyle = SpaceDict.PAY_ALIPAY;
					alipay.setChecked(true);
					wechat.setChecked(false);
					unionpay.setChecked(false);
					next.setText(R.string.confirm_the_payment);
					IsPayOffline.setYesNo(false);// 如果选择了非线下支付就取消线下支付的按钮
				}
			}
		});
		wechat.setOnClicked(new CheckBox.OnClick() {

			@Override
			public void click(View checkbox, boolean flag) {
				if (flag) {
					payStyle = SpaceDict.PAY_WECHAT;
					alipay.setChecked(false);
					wechat.setChecked(true);
					unionpay.setChecked(false);
					next.setText(R.string.confirm_the_payment);
					IsPayOffline.setYesNo(false);// 如果选择了非线下支付就取消线下支付的按钮
				}
			}
		});
		unionpay.setOnClicked(new CheckBox.OnClick() {

			@Override
			public void click(View checkbox, boolean flag) {
				// UnionPay is unchecked again on every click, so it can never remain the selected
				// method.
				unionpay.setChecked(false);
				showNotice(R.string.does_not_support_union_pay_pay);
			}
		});
		discountCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			// Any text in the code field disables the pay button until a check succeeds (handler
			// case 4), so an unchecked code cannot be submitted. An empty field re-enables the
			// button.
			@Override
			public void afterTextChanged(Editable arg0) {
				if (CheckUtil.isEmpty(discountCode.getText().toString())) {
					next.setEnabled(true);
					next.setBackgroundResource(R.drawable.button_pay_selector);// 支付按钮的颜色
					if (isGetCode) {
						isGetCode = false;
						discountAmount.setText("¥"
								+ DoubleUtil.doubleForInteger(orderViewInfo
										.getData().getAmount()));// 如果没有获取优惠码就提交清空优惠码就用原价支付
					}
				} else {
					next.setEnabled(false);
					next.setBackgroundResource(R.drawable.button_delete_bg_unpressed);// 支付按钮的颜色
				}
			}
		});
		// Turning offline payment on unchecks both online methods. From then on the pay check in
		// onClick passes only through IsPayOffline.getYesNo().
		IsPayOffline.setOnSwitchChangeListener(new Switch.OnSwitchChangeListener() {

			@Override
			public void onChanged(boolean isOffline) {
				if (isOffline) {
					next.setText(R.string.confirmation_order);
					alipay.setChecked(false);
					wechat.setChecked(false);
				} else
					next.setText(R.string.confirm_the_payment);

			}
		});
		// 填个人信息
		UserLoginViewModel userLoginViewModel = this.getLoginUser();
		// Assumes an 11-character mobile number: it keeps the first three and last four
		// characters, e.g. 13812345678 becomes 138****5678.
		maskedMobile.setText(userLoginViewModel.getMobile().substring(0, 3) + "****"
				+ userLoginViewModel.getMobile().substring(7, 11));
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		discountBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.space_submitorder_left:
			closePage();
			break;
		case R.id.submitorders_ok:// 查询优惠码
			if (!TextUtils.isEmpty(discountCode.getText().toString()))
				getDiscountCode();
			else
				showNotice(R.string.please_enter_the_coupon_code);
			break;
		case R.id.space_submitorder_pay:
			if (agreeContracts.isChecked())
			{
				// An order is sent only if offline payment is on or one online method is checked.
				if (!IsPayOffline.getYesNo()
						&& (!wechat.isChecked()) && (!alipay.isChecked()))
					showNotice(R.string.please_choose_the_payment_method);
				else
					insuredOrders();
			} else
				showNotice(R.string.please_choose_to_agree_to_lease_contract);
			break;
		default:
		}
	}

	/**
	 * 获取折扣码
	 */
	private void getDiscountCode() {
		// The wait dialog is closed in handler.handleMessage, which every delegate callback
		// reaches through sendHandlerMessage.
		this.openWait(DefaultValue.LOADING);
		CheckDiscountModel model = new CheckDiscountModel();
		model.setOrderId(orderViewInfo.getData().getOrderId());
		model.setDiscountCode(discountCode.getText().toString());
		ZZAllService.sharedInstance().serviceQueryByObj(model,
				serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_CheckDiscount);

	}

	/**
	 * 服务接口配置
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String info) {
			// Failures map to message code 3 for protocol requests and to 0 for all others. Only
			// code 0 has a case in handler.
			if (tag == InterfaceConfig.HttpHelperTag.HTTPHelperTag_System_GetProtocol) {// 获取协议
				sendHandlerMessage(3, info,
						handler);
			} else {
				sendHandlerMessage(0, info, handler);
			}
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object object) {
			switch (tag) {
			case HTTPHelperTag_Orders_Pay:
				LogUtil.w(JsonUtil.objectToJson(object));
				// The reply is parsed as a JSON string. Code 0 means success and sends the parsed
				// object as message 2. Any other code sends its description as message 0.
				response = (ResponseDataOfString) JsonUtil.jsonToObject(
						(String) object, ResponseDataOfString.class);
				if (response.getCode() == 0)
					sendHandlerMessage(2, response, handler);
				else
					sendHandlerMessage(0,
							response.getDescription(), handler);
				break;
			case HTTPHelperTag_Orders_CheckDiscount:
				LogUtil.w(JsonUtil.objectToJson(object));
				responseDataOfDecimal = (ResponseDataOfDecimal) JsonUtil
						.jsonToObject((String) object,
								ResponseDataOfDecimal.class);
				if (responseDataOfDecimal.getCode() == 0)
					sendHandlerMessage(4,
							responseDataOfDecimal, handler);
				else
					sendHandlerMessage(0,
							responseDataOfDecimal.getDescription(), handler);
				break;

			default:
			}

		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag arg0) {

		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String error) {
			sendHandlerMessage(0, error, handler);
		}
	};

	/**
	 * 服务器数据处理
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			closeWaitOnUIThread();
			switch (msg.what) {
			// Shows the error and clears the code field. Clearing the field runs afterTextChanged
			// again, which also resets the pay button and, if a discount was applied, the price.
			case 0:
				LogUtil.w("" + msg.obj);
				showNotice("" + msg.obj);
				next.setEnabled(true);
				discountCode.setText("");
				next.setBackgroundResource(R.drawable.button_pay_selector);// 支付按钮的颜色
				break;
			case 2:// 生成订单
				if (!IsPayOffline.getYesNo())// 是否线下支付
					toPay();
				else
					toPage(SpacePayFinish.class);
				break;
			case 4:
				next.setEnabled(true);
				next.setBackgroundResource(R.drawable.button_pay_selector);// 支付按钮的颜色

				ResponseDataOfDecimal responseDataOfDecimal = (ResponseDataOfDecimal) msg.obj;
				if (responseDataOfDecimal != null) {
					// Payable amount is the order amount minus the returned discount. For example,
					// 120.00 minus 20 gives "120.00 - 20 = 100.00", shown as ¥100.
					payableAmount = DoubleUtil
							.formatDouble(orderViewInfo.getData().getAmount()
									- responseDataOfDecimal.getData());
				}
				payableAmount = DoubleUtil.doubleForInteger(payableAmount);
				discountAmount.setText("¥" + payableAmount);
				// Marks the discount as applied, so that emptying the field later restores the
				// original price.
				isGetCode = true;
				showNotice(responseDataOfDecimal.getDescription());
				break;
			default:
				break;
			}
		};

	};

	/**
	 * 生成订单
	 */
	private void insuredOrders() {
		this.openWait(DefaultValue.LOADING);
		Map<String, Object> obj = new HashMap<String, Object>();
		// The order id is also stored in Constant, so other screens can read it after this one.
		Constant.orderId = orderViewInfo.getData().getOrderId();
		obj.put("OrderId", Constant.orderId);
		obj.put("Amount", orderViewInfo.getData().getAmount());
		if (!TextUtils.isEmpty(discountCode.getText().toString())) {
			obj.put("DiscountCode", discountCode.getText().toString());
			// Reached only with a checked code, since the pay button stays disabled otherwise, so
			// responseDataOfDecimal has been set.
			obj.put("DiscountAmount", responseDataOfDecimal.getData());
		} else {
			obj.put("DiscountCode", "");
			obj.put("DiscountAmount", 0.0);
		}
		// Boolean switches are sent as 1 or 0. The payment account id is sent empty when the order
		// is paid offline.
		obj.put("BeedInvoice", isGetBill.getYesNo() ? 1 : 0);// 是否发票(1是,0否)
		if (IsPayOffline.getYesNo())
			obj.put("PayAccountId", "");
		else {
			obj.put("PayAccountId", SpaceDict.getPayAccountID(payStyle));// 支付方式
		}
		obj.put("IsPayOffline", IsPayOffline.getYesNo() ? 1 : 0);// 是否线下支付(1是,0否)
		LogUtil.w(JsonUtil.objectToJson(obj));
		ZZAllService.sharedInstance().serviceQueryByObj(
				obj,
				serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_Pay);

	}

	private void toPay() {
		// Saves the displayed amount, including the "¥" prefix, for the payment finish screen.
		Constant.discountAmount = discountAmount.getText().toString();
		// The Alipay SDK reports back through myHandler, not handler.
		if (alipay.isChecked())
			// 支付宝
			AlipayRequestConfig.alipay(this, myHandler,
					"YOUR_ALIPAY_PARTNER_ID", "pay@orbitra.example", response.getData(),
					"Orbitra", "Orbitra",
					"0.01",
					"http://203.0.113.10/Orbitra.Pay/Alipay/notify_url.aspx", "30m");
		else if (wechat.isChecked()) {

			payableAmount = String.valueOf(Double
					.parseDouble(payableAmount) * 100);
			// WeChat Pay starts only if the app with that package name is installed. Otherwise the
			// user gets a notice and no payment starts.
			if (VerificationUtils.isInstallApk(this, wechatPackageName)) {
				PayActivity pay = new PayActivity(this);
				pay.wxpay(response.getData(), "Orbitra", "1");
			} else
				showNotice(R.string.you_are_not_installed_wechat);
		}
	}

	/**
	 * 支付结果处理
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Message 1 carries the raw Alipay result string. PayResult extracts the status
				// compared below.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// "支付成功"
					LogUtil.w("支付成功");
					toPage(SpacePayFinish.class);
				} else {
					// 判断resultStatus
					// 为非"9000"则代表可能支付失败
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {

						showNotice(R.string.confirmation_of_payment);
					} else {
						// 其他值就可以判断为支付失败
						showNotice(R.string.pay_for_failure);
						// Sets a shared flag after a failed payment so other screens can tell
						// their data has changed.
						DefaultValue.ISNEWDATA = true;
					}
				}
				break;
			case 2: {
				// Message 2 appends the check result from msg.obj to a localized prefix.
				showNotice(getString(R.string.check_results_for)
						+ msg.obj);
				break;
			}
			default:
				break;
			}
		}
	};

}
