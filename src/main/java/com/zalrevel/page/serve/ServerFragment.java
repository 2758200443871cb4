/*
 * Acts as a service menu that opens other pages from its entries. The courier, organization and
 * air environment entries open their activities directly. The two web entries pass a URL and a
 * title to ServerWebView in a Bundle, under "webViewUrl" and "Title".
 */
package com.zalrevel.page.serve;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.LocationUtils;

import framework.BaseActivity;

/**
 * 服务
 *
 */
public class ServerFragment extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_serve);
		initView();
	}

	/**
	 * 控件初试化
	 */
	private void initView() {
		findViewById(R.id.ibBack).setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(R.string.server);
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		findViewById(R.id.tvServerCourier).setOnClickListener(this);
		findViewById(R.id.tvServerDiditaxi).setOnClickListener(this);
		findViewById(R.id.tvServerOrganizatio).setOnClickListener(this);
		findViewById(R.id.tvServerCourierSelect).setOnClickListener(this);
		findViewById(R.id.tvServerAri).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.tvServerCourier:
			toPage(ServerCourierFragment.class);
			break;
		case R.id.tvServerDiditaxi:
			// The ride-hailing page opens only when LocationUtils.isOpen reports location as
			// available. Otherwise a notice asks the user to turn on GPS, and no page opens.
			if (LocationUtils.isOpen(ServerFragment.this)) {
				bundle = new Bundle();
				bundle.putString("webViewUrl", getDidiUrl());
				bundle.putString("Title", getString(R.string.didi_taxi));
				toPage(ServerWebView.class, bundle);
			} else {
				showNotice(R.string.server_please_open_GPS);
			}
			break;
		case R.id.tvServerCourierSelect:
			bundle = new Bundle();
			bundle.putString("webViewUrl",
					"http://m.kuaidi100.com/index_all.html");
			bundle.putString("Title", getString(R.string.server_courier_select));
			toPage(ServerWebView.class, bundle);
			break;
		case R.id.tvServerAri:
			toPage(AirEnvironment.class);
			break;
		case R.id.tvServerOrganizatio:
			toPage(ServerOrganization.class);
			break;
		case R.id.ibBack:
			closePage();
			break;
		default:
			break;
		}
	}

	private String getDidiUrl() {
		// A new LocationUtils is created on each call, and its latitude and longitude fields are
		// appended as the lat and lng query values. The URL carries whatever position that
		// instance holds when the fields are read.
		LocationUtils locationUtils = new LocationUtils(this);
		String url = "http://webapp.diditaxi.com.cn/?channel=1363&maptype=wgs&lat=";
		url += locationUtils.latitude;
		url += "&lng=";
		url += locationUtils.longitude;
		return url;
	}

}
