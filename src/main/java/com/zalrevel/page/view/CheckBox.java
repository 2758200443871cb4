/*
 * A custom checkbox built in code as a horizontal row: a 30dp icon followed by a text label, both
 * styled from XML attributes. The checked state lives in isSelected, and setBackground maps that
 * state and the style number to one of six drawables. A tap on either the icon or the label flips
 * the state, redraws, then notifies the optional OnClick listener. setChecked changes the state
 * and redraws without notifying the listener.
 */
package com.zalrevel.page.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.util.DipUtil;

public class CheckBox extends LinearLayout{
	
	private ImageView checkbox;
	private Context context;
	private String text = "";
	private int textColor;
	private int textSize;
	private boolean isSelected = false;
	public OnClick onClick;
	private int type = 1;		// 1、3、其他：对应不同的背景样式
	
	
	/**
	 * Every constructor calls init, so every instance gets the icon and label children; without
	 * attributes they take the defaults.
	 */
	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs);
	}
	
	public CheckBox(Context context) {
		super(context);
		this.context = context;
		init(null);
	}

	public CheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(attrs);
	}
	

	private void init(AttributeSet attrs) {
		checkbox = new ImageView(context);
		LayoutParams lp = new LayoutParams(DipUtil.dipToPixels(30), DipUtil.dipToPixels(30));
		addView(checkbox, lp);
		TextView tv = new TextView(context);
		
		// Attributes that are absent fall back to the defaults passed below: style 1, color
		// 0xFF000000 and size 14; a missing text attribute yields a null label text.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckBox);
		text = typedArray.getString(R.styleable.CheckBox_text);
		type = typedArray.getInteger(R.styleable.CheckBox_type, 1);
		textColor = typedArray.getInteger(R.styleable.CheckBox_textColor, 0xFF000000);	// 黑色
		// The size is read as a plain integer and applied in dip units below, so a value of 14
		// gives 14dp text.
		textSize = typedArray.getInteger(R.styleable.CheckBox_textSize, 14);
		tv.setText(text);
		tv.setTextColor(textColor);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(DipUtil.dipToPixels(5), DipUtil.dipToPixels(5), 0, 0);
		addView(tv, lp1);
		// Runs after type has been read, so the first icon matches both the style and the initial
		// unchecked state.
		setBackground();
		
		// The icon and the label get identical handlers, so a tap on either toggles the same
		// state; the listener hears the new state only after the drawable has been updated.
		checkbox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isSelected){
					isSelected = false;
				}else{
					isSelected = true;
				}
				setBackground();
				if(onClick != null){
					onClick.click(CheckBox.this, isSelected);
				}
			}
		});
		
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isSelected){
					isSelected = false;
				}else{
					isSelected = true;
				}
				setBackground();
				if(onClick != null){
					onClick.click(CheckBox.this, isSelected);
				}
			}
		});
		
	}
	
	/**
	 * Programmatic changes only redraw the icon; the OnClick listener is not called here.
	 */
	public void setChecked(boolean isChecked){
		this.isSelected = isChecked;
		setBackground();
	}
	
	public boolean isChecked(){
		return isSelected;
	}
	
	public void setBackground(){
		// Style 1 and style 3 each have their own drawable pair; every other number, including 2,
		// uses the multichoicebox pair.
		if(type == 1){
			if(isSelected){
				checkbox.setBackgroundResource(R.drawable.choice_selected);
			}else{
				checkbox.setBackgroundResource(R.drawable.choice_unselected);
			}
		}else if(type == 3){
			if(isSelected){
				checkbox.setBackgroundResource(R.drawable.gray_multichoicebox_checked);
			}else{
				checkbox.setBackgroundResource(R.drawable.gray_multichoicebox_unchecked);
			}
		}else{
			if(isSelected){
				checkbox.setBackgroundResource(R.drawable.multichoicebox_checked);
			}else{
				checkbox.setBackgroundResource(R.drawable.multichoicebox_unchecked);
			}
		}
	}
	
	/**
	 * Replaces any earlier listener; passing null stops notifications, because both click handlers
	 * check for null.
	 */
	public void setOnClicked(OnClick onClick){
		this.onClick = onClick;
	}
	
	public interface OnClick{
		void click(View v, boolean isChecked);
	}
}
