/*
 * Displays an indoor and an outdoor air index, each with the time of its last update and a grade
 * button. The host calls the two update methods with a reading, an optional GrabeUtil.GrabeResuce
 * and a type. Those methods write to views cached by setView, so they work only after onCreateView
 * has run. Both update methods call showUnits, which shows or hides the unit labels of both sides
 * together.
 */
package com.zalrevel.page.serve.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.GrabeUtil;

import framework.util.DateUtil;

import java.util.Date;

public class AirEnvironmentExponentFragment extends Fragment {
	private View layout = null;
	
	private TextView tvAirIndoorUpdateDate;
	private TextView tvAirOutdoorUpdateDate;
	private TextView tvIndoorCount;
	private TextView tvOutdoorCount;
	private TextView tvInroodUnits;
	private TextView tvOutroodUnits;
	private Button btAirIndoorGrabe;
	private Button btAirOutdoorGrabe;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@SuppressLint("InflateParams") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Because no parent is passed, the inflated view is not attached here; the fragment host
		// adds the returned view.
		layout = inflater.inflate(R.layout.fragment_serve_air_environment, null);
		setView();
		return layout;
	}
	
	/**
	 * 初始化控件
	 */
	private void setView(){
		tvAirIndoorUpdateDate = (TextView)layout.findViewById(R.id.tvAirIndoorUpdateDate);
		tvAirOutdoorUpdateDate = (TextView)layout.findViewById(R.id.tvAirOutdoorUpdateDate);
		btAirIndoorGrabe = (Button)layout.findViewById(R.id.btAirIndoorGrabe);
		btAirOutdoorGrabe = (Button)layout.findViewById(R.id.btAirOutdoorGrabe);
		tvInroodUnits = (TextView)layout.findViewById(R.id.tvInroodUnits);
		tvOutroodUnits = (TextView)layout.findViewById(R.id.tvOutroodUnits);
		tvOutdoorCount = (TextView)layout.findViewById(R.id.tvOutdoorCount);
		tvIndoorCount = (TextView)layout.findViewById(R.id.tvIndoorCount);
	}
	
	/**
	 * 更新空气指数和更新日期
	 */
	public void updateAirEnvironmentIndoorQuality(int count,GrabeUtil.GrabeResuce grabeResuce,int type){
		tvIndoorCount.setText(""+count);
		Date dt = new Date();
		// The stamp is the device's current time when the update arrives, not a time carried by
		// the reading.
		String now = DateUtil.getString(dt, "yyyy-MM-dd HH:mm:ss");
		tvAirIndoorUpdateDate.setText(getString(R.string.air_update_date) + now);
		// When it is null, the button keeps whatever text and background an earlier update gave
		// it.
		if(grabeResuce != null){
			btAirIndoorGrabe.setText(grabeResuce.getGrabeText());
			btAirIndoorGrabe.setBackgroundResource(grabeResuce.getGrabeResuce());
		}
		showUnits(type);
	}

	/**
	 * 更新空气指数和更新日期
	 */
	public void updateAirEnvironmentOutdoorQuality(int count,GrabeUtil.GrabeResuce grabeResuce,int type){
		tvOutdoorCount.setText(""+count);
		Date dt = new Date();
		String now = DateUtil.getString(dt, "yyyy-MM-dd HH:mm:ss");
		tvAirOutdoorUpdateDate.setText(getString(R.string.air_update_date)+now);
		if(grabeResuce != null){
			btAirOutdoorGrabe.setText(grabeResuce.getGrabeText());
			btAirOutdoorGrabe.setBackgroundResource(grabeResuce.getGrabeResuce());
		}
		showUnits(type);
	}
	
	/**
	 * 判断是否显示单位
	 * @param type  1：显示  其他不显示
	 */
	private void showUnits(int type){
		// The latest update decides for both sides: an outdoor update with another type also hides
		// the indoor unit label, even if the indoor reading had type GrabeUtil.PM25.
		if(type == GrabeUtil.PM25){
			tvInroodUnits.setVisibility(View.VISIBLE);
			tvOutroodUnits.setVisibility(View.VISIBLE);
		}else{
			tvInroodUnits.setVisibility(View.GONE);
			tvOutroodUnits.setVisibility(View.GONE);
		}
	}
}
