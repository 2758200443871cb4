/*
 * A window anchored at the bottom with three scrolling wheels for year, month and day, each fed
 * with labels that end in a unit character. The constructor fills the three lists for the current
 * date, and onFinishInflate then hands them to the wheels, preselects today and wires the
 * listeners, so it must run after the lists are filled. A finished change of year or month
 * rebuilds the day list for that month, and every finished selection posts a message whose handler
 * notifies the optional OnSelectingListener. On dismiss or cancel the chosen date is written as
 * year-month-day into the TextView passed to setTimeEdit.
 */
package com.zalrevel.page.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.widgets.LWindow;
import framework.widgets.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialog extends LWindow {

	private ScrollerNumberPicker yearPicker;		// 年
	private ScrollerNumberPicker monthPicker;		// 月
	private ScrollerNumberPicker dayPicker;			// 日

	private static final int REFRESH_VIEW = 1;

	private TextView dateEdit;

	public DatePickerDialog(Context context) {
		super(context);
		this.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams lParams = getWindow().getAttributes();
		lParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
		lParams.y = 0; 
		setContentView(R.layout.data_picker);
		
		addDateData();
		
		// Must follow addDateData, because it passes the filled lists to the wheels and selects
		// indexes into them.
		onFinishInflate();
	}
	
	public void setTimeEdit(TextView dateEdit) {
		this.dateEdit = dateEdit;
	}

	private int getCyear() {
		// Returns the year as an offset from 1900, which is its index in yearList; addDateData
		// adds 1900 back to get the calendar year.
		return Calendar.getInstance().get(Calendar.YEAR) - 1900;
	}

	private int getCmonth() {
		// Calendar months count from 0, so adding 1 gives 1 to 12; the wheel setup subtracts 1
		// again to get the index.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	private int getCday() {
		return Calendar.getInstance().get(Calendar.DATE);
	}

	private void addDateData() {
			addYearData();
			addMonthData();
			addDayData(getCyear() + 1900, getCmonth());
	}

	private List<String> yearList = new ArrayList<String>();

	private void addYearData() {
		yearList.clear();
		// Covers 1900 through 2115 inclusive, 216 entries, so index i holds the year 1900 + i.
		for (int i = 1900; i <= 2115; i++) {
			yearList.add(i + "年");
		}
	}

	private List<String> monthList = new ArrayList<String>();

	@SuppressLint("DefaultLocale") 
	private void addMonthData() {
		monthList.clear();
		for (int i = 1; i <= 12; i++) {
			// Months are zero-padded to two digits, so 3 becomes "03月"; Integer.valueOf later
			// reads "03" back as 3.
			if(i < 10){
				monthList.add("0" + i + "月");
			}else{
				monthList.add(i + "月");
			}
		}
	}

	private List<String> dayList = new ArrayList<String>();

	// The number of days depends on the selected year and month.
	@SuppressLint("DefaultLocale") 
	private void addDayData(int year, int month) {
		int totalDay = 0;
		// When CalculateDay.judge holds for the year, February gets 29 days directly; every other
		// case takes its count from CalculateDay.calculate.
		if (month == 2 && CalculateDay.judge(year)) {
			totalDay = 29;
		} else {
			totalDay = CalculateDay.calculate(year, month);
		}
		// The same list object is cleared and refilled, and the listeners hand it to
		// dayPicker.setData again afterwards.
		dayList.clear();
		for (int i = 1; i <= totalDay; i++) {
			if (i < 10) {
				dayList.add("0" + i + "日");
			} else {
				dayList.add(i+"日");
			}
		}
	}

	protected void onFinishInflate() {
		yearPicker = (ScrollerNumberPicker) findViewById(R.id.province);
		monthPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		dayPicker = (ScrollerNumberPicker) findViewById(R.id.couny);
		
		yearPicker.setData(yearList);
		yearPicker.setDefault(getCyear());
		monthPicker.setData(monthList);
		// The month and day wheels are zero-based, so month 3 becomes index 2 and day 15 becomes
		// index 14.
		monthPicker.setDefault(getCmonth()-1);
		dayPicker.setData(dayList);
		dayPicker.setDefault(getCday()-1);
		yearPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void endSelect(int id, String text) {
					// Each label drops its last character, the unit, before parsing, so "1900年"
					// becomes 1900 and "03月" becomes 3.
					int yearT = Integer.valueOf((String) (yearPicker.getSelectedText()).subSequence(0, yearPicker.getSelectedText().length()-1));
					int monthT = Integer.valueOf((String) (monthPicker.getSelectedText()).subSequence(0, monthPicker.getSelectedText().length()-1));
					// Each year or month change rebuilds the day list and jumps the day picker
					// back to the first day; the month stays.
					addDayData(yearT, monthT);
					dayPicker.setData(dayList);
					dayPicker.setDefault(0);
					monthPicker.setDefault(monthT - 1);
					// The notification goes through the Handler rather than being called directly,
					// so the listener runs in a later message after this callback returns.
					Message message = new Message();
					message.what = REFRESH_VIEW;
					handler.sendMessage(message);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
		monthPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void endSelect(int id, String text) {
					int yearT = Integer.valueOf((String) (yearPicker.getSelectedText()).subSequence(0, yearPicker.getSelectedText().length()-1));
					int monthT = Integer.valueOf((String) (monthPicker.getSelectedText()).subSequence(0, monthPicker.getSelectedText().length()-1));
					// The same day-list rebuild as for the year wheel, but the month wheel is not
					// re-selected here.
					addDayData(yearT, monthT);
					dayPicker.setData(dayList);
					dayPicker.setDefault(0);
					Message message = new Message();
					message.what = REFRESH_VIEW;
					handler.sendMessage(message);
			}

			@Override
			public void selecting(int id, String text) {
				
			}
		});
		dayPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void endSelect(int id, String text) {
					// A day change needs no rebuild; it only triggers the notification.
					Message message = new Message();
					message.what = REFRESH_VIEW;
					handler.sendMessage(message);
			}

			@Override
			public void selecting(int id, String text) {

			}
		});

	}

	@SuppressLint("HandlerLeak") 
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_VIEW:
				// The listener always receives true; the message does not say which wheel changed.
				if (onSelectingListener != null)
					onSelectingListener.selected(true);
				break;
			default:
				break;
			}
		}
	};

	private OnSelectingListener onSelectingListener;

	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener = onSelectingListener;
	}

	@Override
	public void dismiss() {

		super.dismiss();
		// Both dismiss and cancel copy the selection into the target field, so closing with an
		// outside touch also commits the date.
		if(dateEdit != null) dateEdit.setText(getDate());

	}
	
	@Override
	public void cancel() {
		super.cancel();

		if(dateEdit != null) dateEdit.setText(getDate());
	}
	

	/**
	 * The padded month and day are kept, so "1900年", "03月" and "07日" give "1900-03-07".
	 */
	public String getDate() {
		String year = (String) yearPicker.getSelectedText().subSequence(0, yearPicker.getSelectedText().length()-1);
		String month = (String) monthPicker.getSelectedText().subSequence(0, monthPicker.getSelectedText().length()-1);
		String day = (String) dayPicker.getSelectedText().subSequence(0, dayPicker.getSelectedText().length()-1);
		return year + "-" + month + "-" + day;
	}

	public interface OnSelectingListener {
		public void selected(boolean selected);

	}

}
