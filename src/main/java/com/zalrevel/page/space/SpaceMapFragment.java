/*
 * Shows a Baidu map with one marker at the coordinates passed as the intent extras "Latitude" and
 * "Longitude", centred there at zoom level 18. An extra that is missing defaults to 0. The
 * MapView's pause, resume and destroy calls are forwarded from the activity lifecycle.
 */
package com.zalrevel.page.space;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalrevel.page.R;

import framework.BaseActivity;

/**
 * 
 * @ClassName: SpaceMapFragment
 * @Description: 办公广场地图
 * 
 */

@SuppressWarnings("deprecation")
public class SpaceMapFragment extends BaseActivity implements View.OnClickListener{
	
	private MapView mapView;
	private BaiduMap mBaiduMap;
	private Button leftBtn;
	private double latitude,longitude;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Both of these steps read latitude and longitude, so initView must run first to load them
		// from the intent.
		markerOptions();
		moveToCenter();
	}
	private void initView() {
		setContentView(R.layout.fragment_map);
		mapView=(MapView)findViewById(R.id.officemap_map);
		mBaiduMap = mapView.getMap(); 
		longitude=getIntent().getDoubleExtra("Longitude", 0);
		latitude=getIntent().getDoubleExtra("Latitude", 0);
		leftBtn=(Button) findViewById(R.id.officemap_left);
		leftBtn.setOnClickListener(this);

	}
	private void markerOptions() {
		// LatLng takes latitude first and longitude second.
		LatLng point =new LatLng(latitude, longitude);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);
		OverlayOptions option = new MarkerOptions()
		.position(point).icon(bitmap);
		mBaiduMap.addOverlay(option);
	}
	private void moveToCenter() {
		LatLng cenpt = new LatLng(latitude, longitude);
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18)
				.build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.officemap_left:
			closePage();
			break;
		}
	}
	
	@Override
	protected void onPause() {
		// MapView does not follow the activity lifecycle on its own, so each of these callbacks
		// forwards to it.
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	
}
