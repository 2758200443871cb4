/*
 * A NumberPicker whose positions 0 to size-1 show the given texts; getSelectedText and the
 * listener map a position back to its text through the same list.
 */
package framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of texts; the listener hears the text the wheel stops on.
 */
public class ScrollerNumberPicker extends NumberPicker {
	private List<String> data;

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<String> data) {
		this.data = data;
		// Clears the old labels first, so the range can change freely, and sets the new ones only
		// after min and max fit the list.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(data.size() - 1);
		setDisplayedValues(data.toArray(new String[0]));
	}

	public void setDefault(int index) {
		setValue(index);
	}

	public String getSelectedText() {
		return data.get(getValue());
	}

	public void setOnSelectListener(final OnSelectListener listener) {
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Only endSelect is called here, with this view's id and the text at the new
				// position; selecting is never called.
				listener.endSelect(getId(), data.get(newVal));
			}
		});
	}

	public interface OnSelectListener {
		void endSelect(int id, String text);

		void selecting(int id, String text);
	}
}
