/*
 * Opens with the exponent fragment added and one query for the latest readings. The delegate
 * parses the reply into air and posts code 1, or posts code 0 with the error text. The handler
 * closes the wait and then shows the notice or redraws through show. show records the type and
 * toggles the buttons even before any data, so a button tapped early chooses what is drawn once
 * the reply arrives. exponent, air and type are the state these steps share.
 */
package com.zalrevel.page.serve;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.entity.IndoorAirQuality;
import com.zalrevel.page.entity.OutdoorAirQuality;
import com.zalrevel.page.serve.fragments.AirEnvironmentExponentFragment;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.GrabeUtil;

import framework.BaseActivity;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.HashMap;

/**
 * 空气环境: the latest indoor and outdoor readings, shown as PM2.5, EPA or MEP index. PM2.5 is
 * graded on GrabeUtil's PM2.5 table, the two indexes on its AQI table.
 */
public class AirEnvironment extends BaseActivity implements View.OnClickListener {
	private AirEnvironmentExponentFragment exponent;
	private AirData air;
	/**
	 * Starts on PM2.5, but no button is disabled until show first runs, after the first reply or
	 * tap.
	 */
	private int type = GrabeUtil.PM25;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_ari_environment);
		findViewById(R.id.ibBack).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.air_environment);
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		findViewById(R.id.btAirQualityType_Pm25).setOnClickListener(this);
		findViewById(R.id.btAirQualityType_Epa).setOnClickListener(this);
		findViewById(R.id.btAirQualityType_Mep).setOnClickListener(this);
		exponent = new AirEnvironmentExponentFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.content, exponent).commit();
		openWait(DefaultValue.LOADING);
		// An empty map under the HttpGamsToken tag; the reply text is read as AirData JSON.
		ZZAllService.sharedInstance().serviceQueryByObj(new HashMap<String, Object>(), serviceHelperDelegate,
				InterfaceConfig.HttpHelperTag.HttpGamsToken);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			closePage();
			break;
		case R.id.btAirQualityType_Pm25:
			show(GrabeUtil.PM25);
			break;
		case R.id.btAirQualityType_Epa:
			show(GrabeUtil.EPA);
			break;
		case R.id.btAirQualityType_Mep:
			show(GrabeUtil.MEP);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the readings of that type; its button is disabled while it is the one shown.
	 */
	private void show(int type) {
		this.type = type;
		findViewById(R.id.btAirQualityType_Pm25).setEnabled(type != GrabeUtil.PM25);
		findViewById(R.id.btAirQualityType_Epa).setEnabled(type != GrabeUtil.EPA);
		findViewById(R.id.btAirQualityType_Mep).setEnabled(type != GrabeUtil.MEP);
		// With no data yet, only type and the buttons change; the handler's show(type) draws once
		// the reply is in.
		if (air == null) {
			return;
		}
		// Each reading must be a whole-number string for parseInt; for example, EPA reads indoor
		// epa_aqi and outdoor pm25_epa, and MEP reads indoor mep_aqi and outdoor pm25_mep.
		int indoor = Integer.parseInt(type == GrabeUtil.PM25 ? air.indoor.getPm25() : type == GrabeUtil.EPA ? air.indoor.getEpa_aqi() : air.indoor.getMep_aqi());
		int outdoor = Integer.parseInt(type == GrabeUtil.PM25 ? air.outdoor.getPm25() : type == GrabeUtil.EPA ? air.outdoor.getPm25_epa() : air.outdoor.getPm25_mep());
		// table picks one of two grading tables, while type is passed on unchanged so the fragment
		// knows which of the three measures it shows.
		int table = type == GrabeUtil.PM25 ? GrabeUtil.PM25 : GrabeUtil.AQI;
		GrabeUtil grabe = new GrabeUtil();
		exponent.updateAirEnvironmentIndoorQuality(indoor, grabe.getAirGrabeResult(indoor, table), type);
		exponent.updateAirEnvironmentOutdoorQuality(outdoor, grabe.getAirGrabeResult(outdoor, table), type);
	}

	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
			sendHandlerMessage(0, validateInfo, handler);
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
			// air is replaced on every reply before the message is posted, so show, which runs
			// later on the main looper, reads the newest data.
			air = (AirData) JsonUtil.jsonToObject((String) responseObj, AirData.class);
			sendHandlerMessage(1, air, handler);
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
			sendHandlerMessage(0, errorInfo, handler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			closeWaitOnUIThread();
			// Any code other than 0 redraws with the type chosen last; the message's obj is not
			// read.
			if (msg.what == 0) {
				showNotice(msg.obj + "");
			} else {
				show(type);
			}
		}
	};

	/**
	 * 空气数据: the sensor's latest indoor and outdoor readings.
	 */
	static class AirData {
		/**
		 * show reads both parts directly, so a reply must fill indoor and outdoor.
		 */
		IndoorAirQuality indoor;
		OutdoorAirQuality outdoor;
	}
}
