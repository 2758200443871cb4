/*
 * Shows one month's pay breakdown from a fixed in-memory list of Wage entries and lets the user
 * pick another month. onCreate runs initView, which builds the list and caches the views, then
 * fills the views with the entry at index 3. The toolbar's calendar button opens a month picker.
 * Its callback looks up the chosen "year/month" label in the list and either refills the views
 * through initEvn or switches to the empty page. The year, month and day fields hold the date the
 * picker opens at, and each pick updates them.
 */
package com.zalrevel.page.serve;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.entity.Wage;
import com.zalrevel.page.global.Constant;
import com.zalrevel.page.view.MonPickerDialog;

import framework.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ServerWage extends BaseActivity implements View.OnClickListener{
	private RelativeLayout rlNullPage;
	private RelativeLayout rlActualWage;
	
	private TextView tvWageMonth;
	private TextView tvWageShouldWage;
	private TextView tvWageBonus;
	private TextView tvWageAdjustWage;
	private TextView tvWageAllowance;
	private TextView tvWageCurrentMonthWage;
	private TextView tvWagePayAmount;
	private TextView tvWageIncomeTax;
	private TextView tvWageActualWage;
	
	private ScrollView svWageCentent;
	private ImageView ivBottom;
	
	/**
	 * Set from the current date in initView; a pick updates only its YEAR and MONTH.
	 */
	private Calendar calendar;  
	/**
	 * Date the month picker opens at, starting at today and following the last pick; month is
	 * 0-based like Calendar.MONTH.
	 */
	private int year;  
	private int month;  
	private int day;  
	 
	private List<Wage> wages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_serve_wage);
		initView();
		// initView must run first because it creates wages and finds the TextViews that initEvn
		// writes to. Index 3 is the second entry built for i=7, labelled "2015/7".
		initEvn(wages.get(3));
	}
	

	/***
	 * 控件加载
	 */
	 private void initView(){
		wages = getWages();
		calendar = Calendar.getInstance(); 
		year = calendar.get(Calendar.YEAR);  
        month = calendar.get(Calendar.MONTH);  
        day = calendar.get(Calendar.DAY_OF_MONTH); 
		findViewById(R.id.ibBack).setOnClickListener(this);
		((TextView)findViewById(R.id.tvTitle)).setText(R.string.my_wage);
		ImageButton ibDatePicker = (ImageButton) findViewById(R.id.ibNext);
		ibDatePicker.setBackground(getResources().getDrawable(R.drawable.calendar));
		ibDatePicker.setOnClickListener(this);
		
		rlNullPage = (RelativeLayout)findViewById(R.id.rlNullPage);
		svWageCentent = (ScrollView)findViewById(R.id.svWageCentent);
		rlActualWage = (RelativeLayout)findViewById(R.id.rlActualWage);
		ivBottom = (ImageView)findViewById(R.id.ivBottom);
		tvWageMonth = (TextView)findViewById(R.id.tvWageMonth);
		tvWageShouldWage= (TextView)findViewById(R.id.tvWageShouldWage);
		tvWageBonus= (TextView)findViewById(R.id.tvWageBonus);
		tvWageAdjustWage= (TextView)findViewById(R.id.tvWageAdjustWage);
		tvWageAllowance= (TextView)findViewById(R.id.tvWageAllowance);
		tvWageCurrentMonthWage= (TextView)findViewById(R.id.tvWageCurrentMonthWage);
		tvWagePayAmount= (TextView)findViewById(R.id.tvWagePayAmount);
		tvWageIncomeTax= (TextView)findViewById(R.id.tvWageIncomeTax);
		tvWageActualWage= (TextView)findViewById(R.id.tvWageActualWage);
	 }
	 /**
	  * Builds ten entries. For i = 6..9, two entries share the label "2015/i": a five-argument
	  * one, then a six-argument one. For i = 10 and 11 there is only the six-argument one, so
	  * labels run "2015/6" to "2015/11" with no zero padding.
	  */
	 private List<Wage> getWages(){
		List<Wage> wages = new ArrayList<Wage>();
		for(int i=6;i<12;i++){
			if(i<10){
				wages.add(new Wage("2015/"+i, (i-5)*150, 0, 8000, 7+i*4.1));
			}
			wages.add(new Wage("2015/"+i, (i-8)*100, 0, 10000, 0, 64+i*3.2));
		}
		return wages;
	 }
	 /***
	  * 界面填充
	  */
	private void initEvn(Wage wage){
		// Amounts pass through convert and are then turned into strings from doubles, so a whole
		// amount such as 8000 shows as "8000.0"; only three fields get the Constant.RMB prefix.
		tvWageMonth.setText(wage.getDate());
		tvWageShouldWage.setText(Constant.RMB + convert(wage.getShouldWage()));
		tvWageBonus.setText(convert(wage.getBonus()) + "");
		tvWageAdjustWage.setText(convert(wage.getAdjustWage()) + "");
		tvWageAllowance.setText(convert(wage.getAllowance()) + "");
		tvWageCurrentMonthWage.setText(convert(wage.getCurrentMonthWage()) + "");
		tvWagePayAmount.setText(Constant.RMB + convert(wage.getPayAmount()));
		tvWageIncomeTax.setText(convert(wage.getIncomeTax()) + "");
		tvWageActualWage.setText(Constant.RMB + convert(wage.getActualWage()));
	}
	 

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			closePage();
			break;
		case R.id.ibNext:
			showMonPicker();
			break;
		default:
			break;
		}
	}

	 
	 /***
	  * 日历选择 年月
	  */
	 public void showMonPicker() {  
		 MonPickerDialog dialog = new MonPickerDialog(this,  
				 new DatePickerDialog.OnDateSetListener() {  
			 	@Override  
			 	public void onDateSet(DatePicker view, int year, int monthOfYear,  
			 			int dayOfMonth) {  
				 	calendar.set(Calendar.YEAR, year);  
				 	calendar.set(Calendar.MONTH, monthOfYear);  
				 	ServerWage.this.year = year;  
				 	ServerWage.this.month = monthOfYear;  
				 	ServerWage.this.day = dayOfMonth;  
				 	// monthOfYear is 0-based, so picking July 2015 (6) gives "2015/7", which
				 	// matches the labels built by getWages.
				 	String yearMonth = ServerWage.this.year + "/" + (monthOfYear + 1);
				 	// The first match wins and breaks the loop, so for months 6 to 9 the
				 	// five-argument entry is shown rather than the one at index 3. Each
				 	// non-matching entry before it switches to the empty page, and the match then
				 	// reverses that; with no match the empty page stays.
				 	for(int i=0;i<wages.size();i++){
	        			if(wages.get(i).getDate().equals(yearMonth)){
	        				rlNullPage.setVisibility(View.GONE);
	        				svWageCentent.setVisibility(View.VISIBLE);
	        				rlActualWage.setVisibility(View.VISIBLE);
	        				ivBottom.setVisibility(View.VISIBLE);
	        				initEvn(wages.get(i));
	        				break;
	        			}else{
	        				rlNullPage.setVisibility(View.VISIBLE);
	        				svWageCentent.setVisibility(View.GONE);
	        				rlActualWage.setVisibility(View.GONE);
	        				ivBottom.setVisibility(View.GONE);
	        			}
				 	}
				 	 
			 	}  
		 }, year, month, day); 
         dialog.show();  
	 }  
	 
	 /***
	  * 数据类型变换（四舍五入到两位小数）
	  */
	 private double convert(double src){
		 // Rounds to two decimals: 24.599999999999998 becomes 2459.9999999999998, Math.round gives
		 // 2460, and dividing by 100d yields 24.6.
		 return Math.round(src*100)/100d;
	 }
}
