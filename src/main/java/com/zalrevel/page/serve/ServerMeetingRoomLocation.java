/*
 * Collects a meeting room choice and a date. Tapping the room row starts
 * ServerMeetingRoomNameSelect for a result with request code 0, and onActivityResult shows the
 * returned room name and keeps its id. Tapping the date row opens a DateBox seeded with the date
 * currently shown, and the chosen date is written back into the date label.
 */
package com.zalrevel.page.serve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.view.Spinner;

import framework.BaseActivity;
import framework.ware.DateBox;

/**
 * 会议室选择
 *
 */
public class ServerMeetingRoomLocation extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_meeting_room_location);
		initView();
	}

	/**
	 * 控件初试化
	 */
	private void initView() {
		findViewById(R.id.ibBack).setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(R.string.meeting_room_select);
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		tvServerMeetingRoomName=(TextView)findViewById(R.id.tvServerMeetingRoomName);
		tvServerMeetingRoomDate=(TextView)findViewById(R.id.tvServerMeetingRoomDate);
		findViewById(R.id.rlServerMeetingRoomName).setOnClickListener(this);
		findViewById(R.id.rlServerMeetingRoomDate).setOnClickListener(this);
		findViewById(R.id.btServerMeetingRoomSubmit).setOnClickListener(this);
		// Both hour spinners get their left-hand labels here and route their clicks to this
		// activity.
		Spinner spServerMeetingRoomBeginHours = (Spinner) findViewById(R.id.spServerMeetingRoomBeginHours); 
		spServerMeetingRoomBeginHours.setSpinnerLeftText("租用开始时间"); 
		spServerMeetingRoomBeginHours.setOnClickListener(this);
		 Spinner spServerMeetingRoomEndHours = (Spinner) findViewById(R.id.spServerMeetingRoomEndHours); 
		 spServerMeetingRoomEndHours.setSpinnerLeftText("租用结束时间"); 
		 spServerMeetingRoomEndHours.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			closePage();
			break;
		case R.id.rlServerMeetingRoomName:
			toPageForResult(ServerMeetingRoomNameSelect.class, null, 0);
			break;
		case R.id.rlServerMeetingRoomDate:
			// isBeforeEnable is a static field on DateBox, so setting it here affects every
			// DateBox created afterward, not only this one.
			DateBox.isBeforeEnable=false;
			dataBox=new DateBox(this,tvServerMeetingRoomDate.getText().toString());
			dataBox.setOnSelectedListener(new DateBox.onSelected(){
				@Override
				public void onSelected(String date) {
					tvServerMeetingRoomDate.setText(date);
				}
			});
			dataBox.show();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// Only the result code is checked. That is enough because this page starts just one
		// activity for a result.
		switch (resultCode) { 
		 case Activity.RESULT_OK: 
			 spaceName= data.getStringExtra("SpaceName"); 
			 spaceId= data.getStringExtra("SpaceId"); 
			 // spaceName is shown only when it is present, while spaceId is stored whether or not
			 // it is null.
			 if(spaceName!=null)tvServerMeetingRoomName.setText(spaceName);
				break; 
		  default: 
			  break; 
		 } 
		 super.onActivityResult(requestCode, resultCode, data); 
	}	
	private TextView tvServerMeetingRoomName;
	private TextView tvServerMeetingRoomDate;
	private DateBox dataBox;
	private String spaceName;
	private String spaceId;
}
