/*
 * Lists three agreement entries and a back button, and fetches the tapped entry's text before
 * opening its page. A tap calls getProtocol, which shows a wait dialog, stores the chosen type and
 * asks ZZAllService for the protocol. The delegate parses a successful reply into
 * responseDataOfProtocolViewModel and posts code 1 to the handler; validation or transport
 * failures post code 0. The handler closes the wait dialog either way, and only on code 1 does
 * toPage open the page matching the stored type.
 */
package com.zalrevel.page.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.ProtocolTypeDict;

import framework.BaseActivity;
import framework.model.System.ResponseDataOfProtocolViewModel;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.znet.InterfaceConfig.HttpHelperTag;
import framework.znet.ServiceHelper.ServiceHelperDelegate;
import framework.znet.ZZAllService;

import java.util.HashMap;
import java.util.Map;

public class AboutFragment extends BaseActivity implements View.OnClickListener {

    private Button                           leftBtn;
    private RelativeLayout                   serClause;
    private RelativeLayout                   privateCreate;
    private RelativeLayout                   coorperate;
    /**
     * Holds the type of the latest request, because the asynchronous reply does not carry it and
     * toPage reads this field to choose the target page.
     */
    private int                              protocolType;
    /**
     * Filled by gainDataSuccess before the success message is posted, so toPage always sees the
     * parsed reply from this request.
     */
    protected ResponseDataOfProtocolViewModel responseDataOfProtocolViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine_about);
        initView();
    }

    private void initView() {
        leftBtn = (Button) findViewById(R.id.set_left);
        serClause = (RelativeLayout) findViewById(R.id.about_serClause);
        privateCreate = (RelativeLayout) findViewById(R.id.about_privateCreate);
        coorperate = (RelativeLayout) findViewById(R.id.about_coorperate);

        leftBtn.setOnClickListener(this);
        serClause.setOnClickListener(this);
        privateCreate.setOnClickListener(this);
        coorperate.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Any view id other than these four is ignored, so a tap elsewhere starts no request.
        switch (v.getId()) {
            case R.id.set_left:
                closePage();
                break;
            case R.id.about_serClause:
                //服务条款
                getProtocol(ProtocolTypeDict.ServiceClause);
                break;
            case R.id.about_privateCreate:
                //个人权限
                getProtocol(ProtocolTypeDict.PrivateCustom);
                break;
            case R.id.about_coorperate:
                //合作
                getProtocol(ProtocolTypeDict.BusinessCooperation);
                break;
        }
    }

    // 获取条款 3:服务条款,4:个人保护,5:合作组织
    private void getProtocol(int protocolType) {
        openWait(DefaultValue.LOADING);
        // Saved before the request goes out so the type is already set when the reply arrives.
        this.protocolType = protocolType;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("protocolType", protocolType);
        ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate,
                HttpHelperTag.HTTPHelperTag_System_GetProtocol);
    }

    /**
     * Callbacks are keyed by HttpHelperTag; only the protocol tag is handled, and results reach
     * the screen through the handler rather than being applied here.
     */
    ServiceHelperDelegate serviceHelperDelegate = new ServiceHelperDelegate() {

        @Override
        public void validateFailed(HttpHelperTag tag, String validateInfo) {
            sendHandlerMessage(0, validateInfo, handler);
        }

        @Override
        public void gainDataSuccess(HttpHelperTag tag, Object responseObj) {
            switch (tag) {
                case HTTPHelperTag_System_GetProtocol:
                    // The reply is treated as a JSON string; the model is logged once more after
                    // parsing.
                    responseDataOfProtocolViewModel = (ResponseDataOfProtocolViewModel) JsonUtil.jsonToObject(
                            (String) responseObj, ResponseDataOfProtocolViewModel.class);
                    LogUtil.w(JsonUtil.objectToJson(responseDataOfProtocolViewModel));
                    sendHandlerMessage(1, responseDataOfProtocolViewModel, handler);
                    break;

                default:
                    break;
            }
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
            // The wait opened in getProtocol is closed for both failure (0) and success (1), so no
            // failure path leaves the dialog open.
            closeWaitOnUIThread();
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    toPage();
                    break;

                default:
                    break;
            }
        }
    };

    private void toPage() {
        Bundle bundle = new Bundle();
        // The target page reads the parsed reply from this key, whichever of the three pages is
        // opened.
        bundle.putSerializable("ResponseDataOfProtocolViewModel", responseDataOfProtocolViewModel);
        // A type other than the three listed opens no page.
        switch (protocolType) {
            case ProtocolTypeDict.ServiceClause:
                //服务条款
                toPage(ServiceClauseFragment.class, bundle);
                break;
            case ProtocolTypeDict.PrivateCustom:
                //个人权限
                toPage(PerosonalFragment.class, bundle);
                break;
            case ProtocolTypeDict.BusinessCooperation:
                //合作
                toPage(CoorperateFragment.class, bundle);
                break;
        }
    }

}
