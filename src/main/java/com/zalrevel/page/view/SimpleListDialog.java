/*
 * A single-choice list dialog: setArrData stores the strings, and showWindow rebuilds one text row
 * per string, each followed by a line image, before showing the dialog. Tapping a row records it
 * as selected, passes it to the listener's onSelected and dismisses, while a cancel reports
 * onClose instead. The listener must be set before showWindow or any cancel, since both call it
 * without a null check.
 */
package com.zalrevel.page.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.util.DipUtil;
import framework.util.ResourceUtil;
import framework.util.Screen;
import framework.widgets.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己写的信息列表
 */
public class SimpleListDialog extends Notice{
	
	private LinearLayout listView;
	
	private OnSelectedListener listener;
	
	/** 数据  */
	private List<String> itemList;
	
	/** 选择的项  */
	private String selected;
	
	/** 数组  */
	private String[] arr;
	
	
	public SimpleListDialog(Context context) {
		super(context);
		setContentView(R.layout.simple_list_dialog);
		
		getWindow().getAttributes().width = Screen.getInstance().widthPixels - 60;
		getWindow().getAttributes().height = DipUtil.dipToPixels(230);
		
		// Only cancel reaches this listener; the dismiss after a selection does not, so onClose
		// and onSelected are not both reported for one tap.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onClose();
			}
		});
	}

	/**
	 * 设置阵列的数据
	 */
	public void setArrData(String[] arr){
		// The array is read only by the next showWindow; changing it while the dialog is open does
		// not update the rows.
		this.arr = arr;
	}
	
	/**
	 * 界面初始化
	 */
	private void initView() {
		listView = (LinearLayout) findViewById(R.id.timer_picker_list);
		// Removing the old rows first lets each showWindow rebuild the list without duplicating
		// it.
		listView.removeAllViews();
		itemList = new ArrayList<String>();
		// A null array leaves the list empty.
		for(int i = 0; arr != null && i < arr.length; i++){
			itemList.add(arr[i]);
			
			final TextView tv = new TextView(getContext());
			tv.setText(itemList.get(i));
			tv.setTextColor(ResourceUtil.getColor(R.color.CommonColor_Black));
			// Unlike the dip sizes used elsewhere, this one-argument call uses the platform's
			// default unit, scaled pixels.
			tv.setTextSize(16);
			tv.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DipUtil.dipToPixels(50f));
			listView.addView(tv, lp);
			addLine();
			
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					for(int i = 0; i < listView.getChildCount(); i++){
						if(listView.getChildAt(i) instanceof TextView){
							TextView text = (TextView) listView.getChildAt(i);
							// Matches by text, so the first row whose text equals the tapped row's
							// text is reported and the dialog is dismissed.
							if(text.getText().equals(tv.getText())){
								selected = text.getText().toString();
								text.setTextColor(ResourceUtil.getColor(R.color.CommonColor_Orange));
								listener.onSelected(selected);
								dismiss();
							}else if(!TextUtils.isEmpty(text.getText().toString())){
								text.setTextColor(ResourceUtil.getColor(R.color.CommonColor_Black));
							}
						}
					}
				}
			});
			
		}
		
	}
	
	/**
	 * The rows are rebuilt before onOpen and show, so the listener already sees the new rows when
	 * it is told.
	 */
	public void showWindow(){
		initView();
		listener.onOpen();
		show();
	}
	
	private void addLine(){
		ImageView line = new ImageView(getContext());
		line.setBackgroundResource(R.drawable.line);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		listView.addView(line, lp);
	}
	
	
	
	public void setListener(OnSelectedListener listener){
		this.listener = listener;
	}

	public interface OnSelectedListener{
		public void onSelected(String item);
		
		public void onClose();
		
		public void onOpen();
	}
	
}
