/*
 * Shows a protocol text screen. onCreate inflates the layout, wires the back button and phone row,
 * then reads the protocolType extra to choose a title; for any type other than -1 it asks the
 * server for the protocol. The service delegate parses the JSON reply and posts a message to the
 * handler, which closes the wait dialog and either shows a notice or fills in the content and
 * phone number. Tapping the phone row dials whatever text tvTel holds at that moment.
 */
package com.zalrevel.page.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.ProtocolTypeDict;

import framework.BaseActivity;
import framework.model.System.ResponseDataOfProtocolViewModel;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.HashMap;
import java.util.Map;

public class ProtocolFragment extends BaseActivity implements View.OnClickListener{

    private TextView tvContent, tvTitle, tvTel;
    private Button btBack;
    private RelativeLayout rlCallPhone;
    /**
     * Message codes for the handler; code 0 is used alongside these for transport and other-tag
     * failures.
     */
    private final int CHECK_FAILURE = 3;
    private final int CHECK_SUCCESS = 4;

    /**
     * Stays -1 when the intent carries no protocolType extra.
     */
    private int protocolType; //1:注册协议；2:支付协议
    private ResponseDataOfProtocolViewModel responseDataOfProtocolViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_protocol);
        initView();
        // Must run after initView, since it sets tvTitle, and before the check below, since it
        // assigns protocolType.
        initEvn();
        if(protocolType!=-1){
            getProtocol();
        }else{
            // With no type, no request is made and the call row is hidden, so tvTel keeps its
            // layout text.
            findViewById(R.id.rlCallPhone).setVisibility(View.GONE);
        }
    }

    private void initView() {
        tvContent = (TextView) findViewById(R.id.content);
        tvTitle = (TextView) findViewById(R.id.title);
        tvTel = (TextView) findViewById(R.id.tvTel);
        rlCallPhone = (RelativeLayout) findViewById(R.id.rlCallPhone);
        btBack = (Button) findViewById(R.id.left);
        btBack.setOnClickListener(this);
        rlCallPhone.setOnClickListener(this);
    }

    private void initEvn() {
        protocolType = getIntent().getIntExtra("protocolType",-1);
        String title;
        if(protocolType==ProtocolTypeDict.Pay){//支付协议
            title = getString(R.string.payment_agreement);
        }else if(protocolType==ProtocolTypeDict.Register){//注册协议
            title = getString(R.string.regist_agreement);
        }else{//客服中心
            title = getString(R.string.mine_customer_service_center);
        }
        tvTitle.setText(title);
    }

    private void getProtocol(){
        openWait(DefaultValue.LOADING);
        Map<String, Object> map = new HashMap<>();
        map.put("protocolType",protocolType);
        ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate,
                InterfaceConfig.HttpHelperTag.HTTPHelperTag_System_GetProtocol);
    }

    private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

        @Override
        public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {

        }

        @Override
        public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object object) {
            switch (tag) {
                case HTTPHelperTag_System_GetProtocol: {
                    // A code of 0 counts as success; the whole model is passed on so the handler
                    // can read content and phone number from its data.
                    responseDataOfProtocolViewModel = (ResponseDataOfProtocolViewModel) JsonUtil.jsonToObject(
                            (String)object, ResponseDataOfProtocolViewModel.class);
                    if (responseDataOfProtocolViewModel.getCode() == 0){
                        sendHandlerMessage(CHECK_SUCCESS, responseDataOfProtocolViewModel, handler);
                    } else {
                        sendHandlerMessage(CHECK_FAILURE, responseDataOfProtocolViewModel.getDescription(), handler);
                    }
                }
                break;
                default:
                    break;
            }
        }

        @Override
        public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
            // Uses code 0, which the handler shows as a plain notice just like CHECK_FAILURE.
            sendHandlerMessage(0, errorInfo, handler);

        }

        @Override
        public void validateFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
            // A validation failure on the protocol request is reported as CHECK_FAILURE; for other
            // tags it falls back to code 0, and both paths end in a notice.
            if (tag == InterfaceConfig.HttpHelperTag.HTTPHelperTag_System_GetProtocol) {
                sendHandlerMessage(CHECK_FAILURE, errorInfo, handler);
            } else {
                sendHandlerMessage(0, errorInfo, handler);
            }

        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, so the wait dialog opened in getProtocol closes on success
            // and on each failure path alike.
            closeWaitOnUIThread();
            switch (msg.what) {
                case 0:
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of failing.
                    showNotice(msg.obj + "");
                    break;
                case CHECK_FAILURE:
                    showNotice(msg.obj + "");
                    break;
                case CHECK_SUCCESS:
                    responseDataOfProtocolViewModel = (ResponseDataOfProtocolViewModel) msg.obj;
                    tvContent.setText(responseDataOfProtocolViewModel.getData().getContent());
                    tvTel.setText(responseDataOfProtocolViewModel.getData().getTel());
                    break;
            }
        }
    };

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left://返回
                closePage();
                break;
            case R.id.rlCallPhone:
                // Dials the number shown, which is the loaded phone only after a CHECK_SUCCESS
                // message has been handled.
                callPhone(tvTel.getText().toString());
                break;
            default:
                break;
        }
    }
}
