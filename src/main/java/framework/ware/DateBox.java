/*
 * A date picker dialog that opens on a given date or on today and reports the confirmed date as
 * yyyy-MM-dd text. The static isBeforeEnable flag is read in the constructor; when it is false,
 * today becomes the earliest day that can be picked.
 */
package framework.ware;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import framework.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择框; it opens at the given yyyy-MM-dd date, or today, and hands on the chosen date.
 */
public class DateBox extends DatePickerDialog {
	/**
	 * false: days before today can't be picked
	 */
	public static boolean isBeforeEnable = true;
	private onSelected listener;

	public DateBox(Activity activity, String currentDate) {
		super(activity, null, 2000, 0, 1);
		Calendar calendar = Calendar.getInstance();
		// Only text starting with four digits, then a month and a day of one or two digits, is
		// parsed; trailing text is ignored, and anything else leaves today.
		if (currentDate.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
			calendar.setTime(DateUtil.getDate(currentDate));
		}
		updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		if (!isBeforeEnable) {
			// Formatting now and parsing it back drops the time of day, giving today at midnight.
			getDatePicker().setMinDate(DateUtil.getDate(DateUtil.getString(new Date())).getTime());
		}
	}

	public void setOnSelectedListener(onSelected listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		if (which == BUTTON_POSITIVE && listener != null) {
			DatePicker picker = getDatePicker();
			// The picker counts months from 0, hence +1; year 999, month index 2, day 5 becomes
			// 0999-03-05.
			listener.onSelected(String.format("%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
		}
	}

	public interface onSelected {
		void onSelected(String date);
	}
}
