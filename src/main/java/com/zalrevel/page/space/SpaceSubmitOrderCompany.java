/*
 * Runs the order confirmation and payment screen, showing the logged-in user's group name and
 * masked mobile number. On creation it obtains an order in one of four ways: submitting cart
 * items, submitting buy-now space cells, fetching an existing order by ID, or taking a ready order
 * from the intent. Every request goes through ZZAllService with serviceHelperDelegate as callback,
 * which parses the JSON reply and passes the result to handler under a numbered message code. The
 * handler updates views and closes the wait dialog that each request opened. orderViewInfo,
 * responseDataOfDecimal and responseDataOfProtocolViewModel hold the replies that later steps
 * read, so a discount check or a payment needs the order to have loaded first.
 */
package com.zalrevel.page.space;

import android.annotation.SuppressLint;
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
import com.zalrevel.page.view.CheckBox;
import com.zalrevel.page.ware.SpaceSubmitAdapter;
import com.zalrevel.page.util.ProtocolTypeDict;

import framework.BaseActivity;
import framework.PayResult;
import framework.listview.ScrollListView;
import framework.model.Cart.AddToCartModel;
import framework.model.Cart.CarItemModel;
import framework.model.Cart.CartModel;
import framework.model.Orders.CheckDiscountModel;
import framework.model.Orders.ResponseDataOfDecimal;
import framework.model.Orders.ResponseDataOfOrderViewInfo;
import framework.model.ResponseDataOfString;
import framework.model.Spaces.SpaceCellModel;
import framework.model.System.ResponseDataOfProtocolViewModel;
import framework.model.Users.UserLoginViewModel;
import framework.util.CheckUtil;
import framework.util.DoubleUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the back, pay and discount buttons; the agreement box and its
 * text get their own listeners in initView.
 */
public class SpaceSubmitOrderCompany extends BaseActivity implements View.OnClickListener{
    
    private Button back;
    private Button next;
    private ScrollListView spaceinforList;
    /**
     * Null until Orders_Add, Orders_GetOne or the "pays" extra supplies it; the amount display,
     * the discount check and payment all read it.
     */
    protected ResponseDataOfOrderViewInfo orderViewInfo;
    private CheckBox agreeContracts;
    private Button discountBtn;//使用优惠券
    private EditText discountCode;
    private TextView agreeContractsText; //协议文本
    private TextView amount; //总  金额
    private TextView mobile;
    private TextView maskedMobile;
    private TextView companyName;//单位名称
    private TextView discountAmount;
    /**
     * Last discount check reply, stored even when its code is non-zero; its data is the discount
     * that is subtracted from the order amount and sent as DiscountAmount.
     */
    protected ResponseDataOfDecimal responseDataOfDecimal;
    protected CheckDiscountModel checkDiscountModel;
    /**
     * Order amount minus the checked discount, e.g. 100 with 20 off gives 80, shown in
     * discountAmount.
     */
    protected float payableAmount;
    protected ResponseDataOfString response;
    /**
     * Value of the TAG intent extra, which chooses how addToImmediately obtains the order.
     */
    private int tag;//跳转区分
    private ArrayList<Object> payLists;
    /**
     * Non-null once the protocol has loaded, which lets a tap on the agreement text open
     * ProtocolFragment instead of fetching it again.
     */
    protected ResponseDataOfProtocolViewModel responseDataOfProtocolViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_space_submitorders_company);
        // Views are bound before addToImmediately because its default path reports straight to
        // handler, which writes into them.
        initView();
        addToImmediately();
    }
    private void initView() {
        back = (Button) findViewById(R.id.space_submitorder_left);
        next = (Button) findViewById(R.id.space_submitorder_pay);
        spaceinforList = (ScrollListView) findViewById(R.id.spaceinforList);
        agreeContracts = (CheckBox) findViewById(R.id.agreeContracts);
        discountBtn = (Button) findViewById(R.id.submitorders_ok);
        discountCode = (EditText) findViewById(R.id.discountCode);
        amount = (TextView) findViewById(R.id.submit_amount);
        mobile = (TextView) findViewById(R.id.submit_mobile1);
        maskedMobile = (TextView) findViewById(R.id.space_submit_mobile_text);
        discountAmount = (TextView) findViewById(R.id.submit_discountAmount);
        agreeContractsText = (TextView) findViewById(R.id.agreeContractsText);
        companyName = (TextView) findViewById(R.id.submit_companyName);
        // Stays empty when no user is logged in.
        companyName.setText(getLoginUser() != null? getLoginUser().getGroupName() + "" : "");        
        // The agreement starts checked, so pay works without first opening the agreement.
        agreeContracts.setChecked(true);
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        discountBtn.setOnClickListener(this);
        UserLoginViewModel info = getLoginUser();
        mobile.setText(info.getMobile());
        // Expects an 11-character mobile number: characters 0-2 and 7-10 are kept, so 12345678901
        // shows as 123****8901.
        maskedMobile.setText(info.getMobile().substring(0, 3) + "****" + info.getMobile().substring(7, 11));
        // Checking the box loads the protocol; if loading fails, handler code 3 unchecks the box
        // again.
        agreeContracts.setOnClicked(new CheckBox.OnClick() {
            @Override
            public void click(View v, boolean isChecked) {
                if(isChecked){
                    getProtocol();
                }
            }
        });
        agreeContractsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the text also checks the box, then either opens ProtocolFragment with
                // protocolType Pay or, if nothing has loaded yet, fetches the protocol first.
                agreeContracts.setChecked(true);
                if(responseDataOfProtocolViewModel != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("protocolType", ProtocolTypeDict.Pay);
                    toPage(ProtocolFragment.class,bundle);
                }else{
                    getProtocol();
                }
            }
        });
        discountCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit leaves pay disabled until the code is cleared or a check succeeds
                // (handler code 4), so a typed but unchecked code cannot be submitted with the
                // payment.
                if(CheckUtil.isEmpty(discountCode.getText().toString())){
                    next.setEnabled(true);
                    next.setBackgroundResource(R.drawable.button_pay_selector);
                }else{
                    next.setEnabled(false);
                    next.setBackgroundResource(R.drawable.button_delete_bg_unpressed);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.space_submitorder_left:
            // Returns result code 9 to a caller that started this page for a result.
            setResult(9);
            closePage();
            break;
        case R.id.submitorders_ok:
            // Only a non-empty code is checked, and getDiscountCode reads the order ID, so the
            // order must have loaded.
            if (!TextUtils.isEmpty(discountCode.getText().toString())) {
                getDiscountCode();
            }else {
                showNotice("请输入优惠券代码");
            }
             break;
        case R.id.space_submitorder_pay:
            // Payment is refused while the agreement is unchecked, which also happens after a
            // failed protocol load.
            if(!agreeContracts.isChecked()){            
                showNotice("请选择同意租赁合同");
                return;
            }
            // Nothing is paid before the order has loaded.
            if (orderViewInfo == null || orderViewInfo.getData() == null) {
                return;
            }
            insuredOrders();
            break;
        default:
            break;
        }
    }
    /**
     * Maps each request's reply to a handler code: 0 for an error notice, 1 for a loaded order, 2
     * for a paid order, 3 for a protocol error, and 4 for a discount or protocol success.
     */
    private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {
        @Override
        public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
            // Protocol validation failures use code 3 so that only the agreement box resets; all
            // other failures use code 0, which also clears the discount code.
            if (tag == InterfaceConfig.HttpHelperTag.HTTPHelperTag_System_GetProtocol) {
                sendHandlerMessage(3,validateInfo,handler);
            }else{
                sendHandlerMessage(0, validateInfo, handler);
            }
        }
        @Override
        public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
            switch (tag) {
            case HTTPHelperTag_Orders_Add:
                // Adding an order and fetching one parse into the same model and both report code
                // 1, so handler shows either the same way.
                orderViewInfo = (ResponseDataOfOrderViewInfo) JsonUtil.jsonToObject((String) responseObj, ResponseDataOfOrderViewInfo.class);
                LogUtil.w(JsonUtil.objectToJson(orderViewInfo));
                if(orderViewInfo.getCode() == 0){
                    sendHandlerMessage(1, orderViewInfo, handler);
                    
                }else{
                    sendHandlerMessage(0, orderViewInfo.getDescription(), handler);
                }
                break;
            case HTTPHelperTag_Orders_GetOne:
                orderViewInfo = (ResponseDataOfOrderViewInfo) JsonUtil.jsonToObject((String) responseObj, ResponseDataOfOrderViewInfo.class);
                if(orderViewInfo.getCode() == 0){
                    sendHandlerMessage(1, orderViewInfo, handler);
                }else{
                    sendHandlerMessage(0, orderViewInfo.getDescription(), handler);
                }
                break;
            case HTTPHelperTag_Orders_Pay:
                // A payment reply with code 0 becomes code 2, which opens SpacePayFinish.
                response = (ResponseDataOfString) JsonUtil.jsonToObject((String) responseObj, ResponseDataOfString.class);
                LogUtil.w(JsonUtil.objectToJson(response));
                System.out.println("集团支付返回的信息=="+ responseObj);
                if(response.getCode() == 0){
                    sendHandlerMessage(2,response,handler);
                }else{
                    sendHandlerMessage(0, response.getDescription(), handler);
                }
                break;
            case HTTPHelperTag_Orders_CheckDiscount:
                LogUtil.w(JsonUtil.objectToJson(responseObj));
                System.out.println("查看优惠券"+responseObj);
                // The reply is stored before its code is checked, so a rejected check still
                // replaces any earlier discount; code 0 then clears the typed code.
                responseDataOfDecimal = (ResponseDataOfDecimal) JsonUtil.jsonToObject((String) responseObj, ResponseDataOfDecimal.class);
                if(responseDataOfDecimal.getCode() == 0){
                    sendHandlerMessage(4, responseDataOfDecimal, handler);
                }else{
                    sendHandlerMessage(0, responseDataOfDecimal.getDescription(), handler);
                }
                break;
            case HTTPHelperTag_System_GetProtocol:
                // The parsed reply is stored even on failure, and a non-null value is what the
                // agreement text tests.
                responseDataOfProtocolViewModel = (ResponseDataOfProtocolViewModel) JsonUtil.jsonToObject((String) responseObj,
                        ResponseDataOfProtocolViewModel.class);
                if(responseDataOfProtocolViewModel.getCode() == 0){
                    sendHandlerMessage(4, responseDataOfProtocolViewModel, handler);
                }else{
                    sendHandlerMessage(3, responseDataOfProtocolViewModel.getDescription(), handler);
                }
                break;
            default:
                break;
            }
        }

        @Override
        public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
            System.out.println("Start");
        }

        @Override
        public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
            // Transport failures of every request report code 0.
            sendHandlerMessage(0, errorInfo, handler);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the wait dialog first, since each request path opened one.
            closeWaitOnUIThread();
            switch (msg.what) {
            case 0:
                // Clearing the discount code fires the TextWatcher, which already re-enables pay;
                // this case enables it as well and resets the background.
                showNotice(msg.obj+"");
                next.setEnabled(true);
                discountCode.setText("");   
                next.setBackgroundResource(R.drawable.button_pay_selector);
                break;
            case 1:
                // On a first load no discount has been checked, so both fields show the same
                // amount; if a discount was checked earlier, the stored value is subtracted, e.g.
                // 150 with 30 off shows 150 and 120.
                amount.setText("¥"+ DoubleUtil.formatDouble(orderViewInfo.getData().getAmount()));
                if (responseDataOfDecimal != null) {
                    payableAmount = orderViewInfo.getData().getAmount() - responseDataOfDecimal.getData();
                }else {
                    payableAmount = orderViewInfo.getData().getAmount();
                }
                discountAmount.setText("¥"+ DoubleUtil.formatDouble(payableAmount));
                // The adapter lists the order's items in the scroll list.
                spaceinforList.setAdapter(new SpaceSubmitAdapter(SpaceSubmitOrderCompany.this, orderViewInfo.getData()));
                break;
            case 2:
                toPage(SpacePayFinish.class);
                break;
            case 3:
                showNotice(msg.obj + "");
                // Unchecking blocks payment until the user checks the agreement again, which
                // retries the load.
                agreeContracts.setChecked(false);
                break;
            // Only a successful discount check re-enables pay here, and only it carries a
            // description to show.
            case 4:
                // the protocol request also reports success with what 4
                if (msg.obj instanceof ResponseDataOfDecimal) {
                    next.setEnabled(true);
                    next.setBackgroundResource(R.drawable.button_pay_selector);
                    ResponseDataOfDecimal message = (ResponseDataOfDecimal)msg.obj;
                    // Recomputes the payable amount from the loaded order and the checked
                    // discount, e.g. 200 with 50 off shows 150.
                    payableAmount = orderViewInfo.getData().getAmount() - message.getData();
                    discountAmount.setText("¥"+ DoubleUtil.formatDouble(payableAmount));
                    showNotice(message.getDescription());
                }
                 break;
            default:
                break;
            }
        }
    };
    
    /**
     * Sends the loaded order's ID with the typed code; the reply arrives under
     * Orders_CheckDiscount and ends as handler code 4 or 0.
     */
    private void getDiscountCode() {
        openWait(DefaultValue.LOADING);
        CheckDiscountModel checkDiscountModel = new CheckDiscountModel();
        checkDiscountModel.setOrderId(orderViewInfo.getData().getOrderId());
        checkDiscountModel.setDiscountCode(discountCode.getText().toString());
        ZZAllService.sharedInstance().serviceQueryByObj(checkDiscountModel, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_CheckDiscount);
    }
    /**
     * Builds a request item from a cart entry, keeping its own rent times and cart ID and using
     * the space cell's ID.
     */
    private AddToCartModel revertObj(CarItemModel carItemModel){
        AddToCartModel addToCartModel = new AddToCartModel();
        addToCartModel.setRentEndTime(carItemModel.getRentEndTime());
        addToCartModel.setRentStartTime(carItemModel.getRentStartTime());
        addToCartModel.setSpaceCellId(carItemModel.getSpaceCell().getSpaceCellId());
        addToCartModel.setPriceUnit("天");
        addToCartModel.setCartId(carItemModel.getCarItemID());
        return addToCartModel;
    }
    /**
     * Builds a request item from a space cell; the rent dates come from the DateBegin and DateEnd
     * extras, so every cell gets the same period, and no cart ID is set.
     */
    private AddToCartModel revertObj(SpaceCellModel spaceCellModel){
        AddToCartModel addToCartModel = new AddToCartModel();
        addToCartModel.setRentEndTime(getIntent().getStringExtra("DateEnd"));
        addToCartModel.setRentStartTime(getIntent().getStringExtra("DateBegin"));
        addToCartModel.setSpaceCellId(spaceCellModel.getSpaceCellId());
        addToCartModel.setPriceUnit("天");
        return addToCartModel;
    }
    /**
     * Picks the source of the order from TAG. The network paths end in gainDataSuccess as code 1
     * or code 0, and the default path posts code 1 at once.
     */
    private void addToImmediately() {
        openWait(DefaultValue.LOADING);
        // TAG selects the entry path: 1 cart checkout, 2 buy now, 3 an existing order by orderID.
        // Without it the order comes ready made in the "pays" extra.
        tag = getIntent().getIntExtra("TAG", 0);
        switch (tag) {
        case 1://购物车结算
            Map<String, Object> map = new HashMap<String, Object>();
            // For tag 1 the "pay" extra must be a non-null list whose elements are all
            // CarItemModel, or the cast in the loop fails.
            payLists = (ArrayList<Object>) getIntent().getSerializableExtra("pay");
            List<Map<String, Object>> cartList = new ArrayList<Map<String, Object>>();
            List<AddToCartModel> array = new ArrayList<AddToCartModel>();
            for (int i = 0; i < payLists.size(); i++) {
                array.add(revertObj((CarItemModel) payLists.get(i)));
                Map<String, Object> cartItem = new HashMap<String, Object>();
                cartItem.put("RentEndTime",array.get(i).getRentEndTime());
                cartItem.put("RentStartTime", array.get(i).getRentStartTime());
                cartItem.put("SpaceCellId", array.get(i).getSpaceCellId());
                cartItem.put("PriceUnit", array.get(i).getPriceUnit());
                cartItem.put("CartId", array.get(i).getCartId());
                cartList.add(cartItem);
            }
            map.put("cart", cartList);
            CartModel cartModel = new CartModel(); 
            cartModel.setCart(array);
            LogUtil.w(JsonUtil.objectToJson(cartModel));
            // The cart path sends a CartModel wrapping the AddToCartModel list, not the map of
            // entries built alongside it.
            ZZAllService.sharedInstance().serviceQueryByObj(cartModel, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_Add);
            break;
        case 2://立即购买
            Map<String, Object> buyNowMap = new HashMap<String, Object>();
            // For tag 2 the "pay" elements must be SpaceCellModel; the request is a map whose
            // "cart" entry lists one five-key map per cell, with CartId never set by that
            // overload.
            payLists = (ArrayList<Object>) getIntent().getSerializableExtra("pay");
            List<Map<String, Object>> cartLists = new ArrayList<Map<String, Object>>();
            List<AddToCartModel> addToCartModels = new  ArrayList<AddToCartModel>();
            for (int i = 0; i < payLists.size(); i++) {
                addToCartModels.add(revertObj((SpaceCellModel) payLists.get(i)));
                Map<String, Object> cartItem = new HashMap<String, Object>();
                cartItem.put("RentEndTime",addToCartModels.get(i).getRentEndTime());
                cartItem.put("RentStartTime", addToCartModels.get(i).getRentStartTime());
                cartItem.put("SpaceCellId", addToCartModels.get(i).getSpaceCellId());
                cartItem.put("PriceUnit", addToCartModels.get(i).getPriceUnit());
                cartItem.put("CartId", addToCartModels.get(i).getCartId());
                cartLists.add(cartItem);
            }
            buyNowMap.put("cart", cartLists);
            ZZAllService.sharedInstance().serviceQueryByObj(buyNowMap, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_Add);
            break;
        case 3://根据orderID从订单详情页面过来
            Map<String, Object> orderMap = new HashMap<String, Object>();
            // For tag 3 the order is fetched by the "orderID" extra and reported through
            // Orders_GetOne.
            orderMap.put("orderID", getIntent().getStringExtra("orderID"));
            ZZAllService.sharedInstance().serviceQueryByObj(orderMap, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_GetOne);
            break;
        default:
            // No request is made here: the "pays" extra must hold an order with data, because
            // handler code 1 reads its amount straight away.
            orderViewInfo = (ResponseDataOfOrderViewInfo) getIntent().getSerializableExtra("pays");
            sendHandlerMessage(1, orderViewInfo, handler);
            break;
        }
        
    }
    /**
     * Sends the payment request, which returns under Orders_Pay. It also copies the order ID into
     * the shared Constant.orderId before building the body.
     */
    private void insuredOrders() {
        openWait(DefaultValue.LOADING);
        Map<String, Object> map = new HashMap<String, Object>();
        Constant.orderId = orderViewInfo.getData().getOrderId();
        map.put("OrderId", orderViewInfo.getData().getOrderId());
        // Amount is the full order amount, not payableAmount; the discount travels separately.
        map.put("Amount", orderViewInfo.getData().getAmount());//原订单金额
        if (!TextUtils.isEmpty(discountCode.getText().toString())) {
            map.put("DiscountCode", discountCode.getText().toString());
            // Pay is enabled with a non-empty code only after handler code 4, so this reads the
            // discount from that successful check.
            map.put("DiscountAmount", responseDataOfDecimal.getData());
        }else {
            map.put("DiscountCode", "");
            map.put("DiscountAmount", 0.00);
        }
        // BeedInvoice, PayAccountId and IsPayOffline are sent with fixed values on every payment.
        map.put("BeedInvoice", 0);
        map.put("PayAccountId", "");
        map.put("IsPayOffline", 0);
        ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_Pay);
    }
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" opens SpacePayFinish, "8000" only shows a notice, and any
                    // other status shows a failure notice and sets DefaultValue.ISNEWDATA.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtil.w("支付成功");
                        toPage(SpacePayFinish.class);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showNotice("支付结果确认中");
                        } else {
                            showNotice("支付失败");
                            DefaultValue.ISNEWDATA = true;
                        }
                    }
                    break;
                }
                case 2: {
                    // Shows whatever object the message carries after the fixed prefix.
                    showNotice("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        };
    };
   
    /**
     * Requests the Pay protocol; success stores it and reports code 4, which handler otherwise
     * ignores, while failure reports code 3 and unchecks the agreement.
     */
    private void getProtocol(){
        openWait(DefaultValue.LOADING);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("protocolType", ProtocolTypeDict.Pay);
        System.out.println("点击了支付协议");
        ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_System_GetProtocol);

    }
}
