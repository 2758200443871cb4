/*
 * Shows the facilities of one space in a grid, with no request to a service. The list comes
 * straight from the ResponseDataOfSpaceViewInfo passed under "SpaceViewInfo" in the starting
 * intent, and the back button closes the page.
 */
package com.zalrevel.page.space;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.ware.SpaceFacilitiesAdapter;

import framework.BaseActivity;
import framework.model.Spaces.FacilitiesViewModel;
import framework.model.Spaces.ResponseDataOfSpaceViewInfo;

import java.util.List;

public class SpaceFacilitiesFragment extends BaseActivity implements
		View.OnClickListener {
	private GridView gvFacilities;
	private SpaceFacilitiesAdapter facilitiesAdapter;
	private List<FacilitiesViewModel> facilities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_space_facilities);
		// initData must run before initView, because the adapter is built from the facilities list
		// it reads.
		initData();
		initView();
	}

	private void initView() {
		findViewById(R.id.ibBack).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle))
				.setText(R.string.space_facilities);
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		gvFacilities = (GridView) findViewById(R.id.gvFacilities);
		facilitiesAdapter = new SpaceFacilitiesAdapter(this, facilities);
		gvFacilities.setAdapter(facilitiesAdapter);
	}

	private void initData() {
		// The starting intent must carry this extra; the grid shows whatever facilities list it
		// holds.
		ResponseDataOfSpaceViewInfo infor = (ResponseDataOfSpaceViewInfo) getIntent()
				.getSerializableExtra("SpaceViewInfo");
		facilities = infor.getData().getFacilities();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			closePage();
			break;
		default:
			break;
		}

	}

}
