/*
 * A fixed-size dialog that lists the entries of a string-array resource as tappable text rows,
 * each followed by a line image. The row whose text is 中文简体 starts highlighted in orange at 20dp,
 * and tapping any row moves that highlight to it by restyling every text row. The OK button only
 * closes the dialog.
 */
package com.zalrevel.page.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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

public class LanguageDialog extends Notice{
	
	private LinearLayout listView;
	private List<String> languageList;
	private Button ok;
	
	public LanguageDialog(Context context) {
		super(context);
		setContentView(R.layout.language_dialog);
		initView();
		initListener();
		
		// The width is 60 pixels, not 60dp, less than the screen width; the height is fixed at
		// 230dp.
		getWindow().getAttributes().width = Screen.getInstance().widthPixels - 60;
		getWindow().getAttributes().height = DipUtil.dipToPixels(230);
	}

	private void initView() {
		ok = (Button) findViewById(R.id.time_picker_ok);
		listView = (LinearLayout) findViewById(R.id.timer_picker_list);
		languageList = new ArrayList<String>();
		
		final String[] languages = ResourceUtil.getStringArray(R.array.languageArray);
		
		for(int i = 0; i < languages.length; i++){
			languageList.add(languages[i]);
			
			final TextView tv = new TextView(getContext());
			tv.setText(languageList.get(i));
			tv.setTextColor(ResourceUtil.getColor(R.color.CommonColor_Black));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			tv.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DipUtil.dipToPixels(50f));
			listView.addView(tv, lp);
			// A separator follows every row, including the last, so listView alternates TextView
			// and ImageView children.
			addLine();
			
			if("中文简体".equals(languages[i]))
			{
				tv.setTextColor(ResourceUtil.getColor(R.color.CommonColor_Orange));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
			}
			
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Rows are matched by their text, not by identity, so two entries with equal
					// text would both be highlighted.
					for(int i = 0; i < listView.getChildCount(); i++){
						// The instanceof check skips the separator images.
						if(listView.getChildAt(i) instanceof TextView){
							TextView text = (TextView) listView.getChildAt(i);
							if(text.getText().equals(tv.getText())){
								text.setTextColor(ResourceUtil.getColor(R.color.CommonColor_Orange));
								text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
							}else if(!TextUtils.isEmpty(text.getText().toString())){
								text.setTextColor(ResourceUtil.getColor(R.color.CommonColor_Black));
								text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
							}
						}
					}
				}
			});
			
		}
		
	}
	
	private void addLine(){
		ImageView line = new ImageView(getContext());
		line.setBackgroundResource(R.drawable.line);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		listView.addView(line, lp);
	}

	private void initListener() {
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
