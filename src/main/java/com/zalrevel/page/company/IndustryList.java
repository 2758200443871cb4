/*
 * Shows a grid of industries and opens a partner list for the one tapped. onCreate builds the grid
 * and calls getIndustryList once, which shows a wait dialog and asks for page 1 of 10 rows sorted
 * by Name. The delegate stores the parsed data in the industry field and posts what=1, or what=0
 * with error text. The handler closes the wait dialog and appends industry.getData() to the list
 * behind the adapter. A tap passes the industry's id and name to CompanyList as extras.
 */
package com.zalrevel.page.company;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.ware.IndustryAdapter;

import framework.BaseActivity;
import framework.model.company.Industry;
import framework.model.company.IndustryInfoModel;
import framework.model.company.IndustryResponse;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 行业列表 */
public class IndustryList extends BaseActivity implements View.OnClickListener {

	/**
	 * Shared with the adapter, so grid positions index this list directly in onItemClick.
	 */
	private List<IndustryInfoModel> industrys;
	/**
	 * Set in gainDataSuccess before the code is checked; the handler reads this field rather than
	 * msg.obj.
	 */
	private Industry industry;
	private IndustryAdapter industryAdapter;
	private GridView gvIndustryList;
	/**
	 * Never changed in this class, so only the first page of 10 industries is requested.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_industry_list);
		initData();
		initView();
		getIndustryList();
	}

	private void initData() {
		industrys = new ArrayList<IndustryInfoModel>();
	}

	private void initView() {
		this.findViewById(R.id.ibBack).setOnClickListener(this);
		((TextView) this.findViewById(R.id.tvTitle)).setText(R.string.industry_list);
		this.findViewById(R.id.ibNext).setVisibility(View.GONE);
		gvIndustryList = (GridView) findViewById(R.id.gvIndustryList);
		industryAdapter = new IndustryAdapter(this, industrys);
		gvIndustryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position matches this list because the adapter was built on the same list.
				IndustryInfoModel info = industrys.get(position);
				Bundle bundle = new Bundle();
				// These keys are the ones CompanyList reads from its intent for the request and
				// the title.
				bundle.putString("industryId", info.getId());
				bundle.putString("industryName", info.getIndustryName());
				toPage(CompanyList.class, bundle);
			}
		});
		gvIndustryList.setAdapter(industryAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			closePage();
			break;
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each reply closes the wait dialog before it is handled.
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				showNotice(msg.obj + "");
				break;
			case 1:
				// New items are added after any already shown; the list is not cleared first.
				industrys.addAll(industry.getData());
				industryAdapter.notifyDataSetChanged();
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
			IndustryResponse response = (IndustryResponse) JsonUtil.jsonToObject((String) obj, IndustryResponse.class);
			industry = response.getData();
			// Code 0 marks success; any other code shows the reply's description.
			if (response.getCode() == 0) {
				sendHandlerMessage(1, response, handler);
			} else {
				sendHandlerMessage(0, response.getDescription(), handler);
			}
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String obj) {
			// A network failure shows its text as a notice and leaves the grid as it was.
			sendHandlerMessage(0, obj, handler);
		}
	};

	/** 获取行业列表 */
	private void getIndustryList() {
		// The wait dialog opened here is closed only by the handler when a reply arrives.
		openWait(DefaultValue.LOADING);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Page", currentPage);
		map.put("Rows", pageSize);
		map.put("SortProperty", "Name");
		map.put("SortDirection", "asc");
		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetIndustryList);
	}

}
