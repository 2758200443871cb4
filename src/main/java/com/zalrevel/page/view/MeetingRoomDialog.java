/*
 * A dialog with no title and a full-screen theme that shows a phone number and exposes the phone
 * button, so the caller can attach its own action; the number is read and written through its
 * TextView.
 */
package com.zalrevel.page.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;

/**
 * 会议室对话框
 */
public class MeetingRoomDialog extends Dialog {
	
	private TextView phoneNo;	// 电话号码
	
	private LinearLayout phoneBtn;	// 电话按钮
	
	public MeetingRoomDialog(Context context) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		this.setCanceledOnTouchOutside(true);
		// Must come before setContentView, because the platform rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_meeting_room);
		initViews();
	}

	public void setSize(int width, int height) {
		// Callers size the dialog through this method; it writes the values straight into the
		// window's layout attributes.
		getWindow().getAttributes().width = width;
		getWindow().getAttributes().height = height;
	}
	
	
	private void initViews() {
		
		phoneBtn = (LinearLayout) findViewById(R.id.meeting_phoneBtn);
		phoneNo = (TextView) findViewById(R.id.meeting_phone);
	}
	
	/**
	 * 获得电话的按钮
	 */
	public LinearLayout getButton(){
		return phoneBtn;
	}
	
	/**
	 * 获取电话号码
	 */
	public String getPhoneNo(){
		return phoneNo.getText().toString();
	}
	
	/**
	 * 设置电话号码
	 */
	public void setPhoneNo(String phone){
		phoneNo.setText(phone);
	}

}
