/*
 * Fetches one partner's details and shows its name, description, first contact and a picture
 * banner. onCreate builds the views and then calls getCompanyDetails. That method shows a wait
 * dialog and sends the zalrevelPartnerId extra to the service with serviceHelperDelegate. The
 * delegate parses a reply into the response field and sends what=1, or it sends what=0 with error
 * text. The handler closes the wait dialog, then either shows the notice or fills the views
 * through setCompanyDetails.
 */
package com.zalrevel.page.company;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;

import framework.BaseActivity;
import framework.adbanner.AdBannerView;
import framework.adbanner.AdInfo;
import framework.model.company.CompanyDetail;
import framework.model.company.CompanyDetailResponse;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.util.Screen;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业家详情
 * 
 */
public class CompanyDetails extends BaseActivity implements View.OnClickListener {

	/**
	 * Shows one partner's details, looked up by the zalrevelPartnerId intent extra.
	 */
	private TextView tvEnterpriseName, tvEnterprisePhone, tvEnterpriseContacts, tvEnterpriseDescription;
	/** 大图广告 */
	private AdBannerView abvEnterpriseAD;
	/**
	 * Backing list given to the banner. It starts empty and is refilled from the reply's pictures.
	 */
	private ArrayList<AdInfo> mAdInfoList;

	/**
	 * Click flag given to the banner at both init calls. The handler below has no case for this
	 * value.
	 */
	private static final int AD_ONCLICK = 0x44;

	/**
	 * Written in gainDataSuccess before the message is sent; the handler reads this field rather
	 * than msg.obj.
	 */
	private CompanyDetailResponse response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_details);
		initView();
		getCompanyDetails();
	}

	private void initView() {
		this.findViewById(R.id.ibBack).setOnClickListener(this);
		((TextView) this.findViewById(R.id.tvTitle)).setText(R.string.company_details);
		this.findViewById(R.id.ibNext).setVisibility(View.GONE);

		tvEnterpriseName = (TextView) findViewById(R.id.tvEnterpriseName);
		tvEnterpriseDescription = (TextView) findViewById(R.id.tvEnterpriseDescription);
		tvEnterpriseContacts = (TextView) findViewById(R.id.tvEnterpriseContacts);
		tvEnterprisePhone = (TextView) findViewById(R.id.tvEnterprisePhone);
		// Underlines the phone text to mark it as tappable; onClick dials it.
		tvEnterprisePhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvEnterprisePhone.setOnClickListener(this);

		mAdInfoList = new ArrayList<AdInfo>();
		abvEnterpriseAD = (AdBannerView) findViewById(R.id.abvEnterpriseAD);
		abvEnterpriseAD.setDotsVisible(true);
		// Banner height is a third of the screen height, for example 1920 px gives 640 px.
		abvEnterpriseAD.getLayoutParams().height = Screen.getInstance().heightPixels / 3;
		abvEnterpriseAD.setClickFlag(AD_ONCLICK);
		// The banner is first set up with the empty list and set up again once pictures arrive.
		abvEnterpriseAD.init(handler, mAdInfoList);
	}

	/**
	 * 请求企业家详情
	 */
	private void getCompanyDetails() {
		openWait(DefaultValue.LOADING);
		// The id is sent unchanged, null included if the extra is missing.
		String zalrevelPartnerId = getIntent().getStringExtra("zalrevelPartnerId");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("zalrevelPartnerId", zalrevelPartnerId);

		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetZalrevelPartnerInfo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvEnterprisePhone: // 拨打电话
			// Dials whatever text the view holds, which is the layout's own text if the reply had
			// no contact.
			callPhone(tvEnterprisePhone.getText().toString());
			break;
		case R.id.ibBack:
			closePage();
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message closes the wait dialog first, whatever its what value.
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				showNotice(msg.obj + "");
				break;
			case 1:
				// Only a null data object is skipped; with data present every view is overwritten.
				if (response.getData() != null) {
					setCompanyDetails(response.getData());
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
			// The reply code is not checked here, so any reply that parses goes to the success
			// branch.
			response = (CompanyDetailResponse) JsonUtil.jsonToObject((String) obj, CompanyDetailResponse.class);
			LogUtil.w(JsonUtil.objectToJson(response));
			sendHandlerMessage(1, response, handler);
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String obj) {
			sendHandlerMessage(0, obj, handler);
		}
	};

	/** 设置界面展示 */
	protected void setCompanyDetails(CompanyDetail data) {
		// Cleared first so a later load does not add pictures after the earlier ones.
		mAdInfoList.clear();
		List<String> ads = data.getPicList();
		// Each picture string becomes one AdInfo with description "1"; three pictures give three
		// banner entries, and none leaves the banner empty.
		if (ads.size() > 0) {
			for (int i = 0; i < ads.size(); i++) {
				AdInfo mAdInfo = new AdInfo();
				mAdInfo.setAdvImg(ads.get(i));
				mAdInfo.setAdvDesc("1");
				mAdInfoList.add(mAdInfo);
			}
		}

		// The banner is set up again with the filled list, since the list was changed after the
		// first init.
		abvEnterpriseAD.setClickFlag(AD_ONCLICK);
		abvEnterpriseAD.init(handler, mAdInfoList);
		tvEnterpriseName.setText(data.getCompanyName());
		tvEnterpriseDescription.setText(data.getDetailDescript());
		// Only the first contact is shown. With no contacts, the name and phone keep their layout
		// text.
		if (data.getContactsList().size() > 0) {
			tvEnterpriseContacts.setText(data.getContactsList().get(0).getContactsName());
			tvEnterprisePhone.setText(data.getContactsList().get(0).getContactsTel());
		}
	}
}
