/*
 * A two-state toggle drawn as a 60×30 dip layout whose background swaps between on and off
 * drawables. Its real click handler is always a Click, which flips the state through setYesNo,
 * which in turn fires the change listener. Click then passes the click on to whatever listener the
 * caller set.
 */
package framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrevel.page.R;

import framework.util.DipUtil;

public class Switch extends LinearLayout {
	/**
	 * Starts false, matching the off drawable set in the constructor.
	 */
	private boolean yes_no = false;
	/**
	 * The caller's click listener, run after each toggle; null means no extra callback.
	 */
	View.OnClickListener l;
	public Switch(Context context) {
		this(context, null);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutParams(new LinearLayout.LayoutParams(
				DipUtil.dipToPixels(60), DipUtil.dipToPixels(30)));
		setBackgroundResource(R.drawable.button_off1);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		
	}

	/**
	 * Keeps the caller's listener and installs a new Click, so setting a listener, even null,
	 * never stops the toggling.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		this.l = l;
		super.setOnClickListener(new Click());
	}

	/**
	 * Setting the same value still fires onChanged, and a null Boolean throws NullPointerException
	 * when unboxed.
	 */
	public void setYesNo(Boolean yes_no) {
		this.yes_no = yes_no;
		if (yes_no) {
			setBackgroundResource(R.drawable.button_on1);

		} else
			setBackgroundResource(R.drawable.button_off1);
		if (listener != null)
			listener.onChanged(this.yes_no);
	}

	public boolean getYesNo() {
		return yes_no;
	}

	/**
	 * Toggles first, so a caller's listener that reads getYesNo sees the new state.
	 */
	public class Click implements OnClickListener {
		@Override
		public void onClick(View v) {
			setYesNo(!yes_no);
			if (l != null)
				l.onClick(Switch.this);
		}

	}

	public interface OnSwitchChangeListener {
		public void onChanged(boolean yes_no);
	}

	public OnSwitchChangeListener listener;

	public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		this.listener = listener;
	}
}
