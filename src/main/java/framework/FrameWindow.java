/*
 * A dialog that hosts all its content in one FrameLayout, which it creates and installs as the
 * dialog's root when it is built. The setContentView overrides swap the single child of that frame
 * rather than the root itself. The size, position and dim setters each read the window's layout
 * attributes, change some fields and write them back. Each animation preset returns this so calls
 * can be chained. After recycle() clears window and content, none of the other methods should be
 * called.
 */
package framework;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalrevel.page.R;

public class FrameWindow extends Dialog implements IRecycle {
	Window window;
	FrameLayout content;

	public FrameWindow(Context cxt) {
		super(cxt, R.style.windowTheme);
		content = new FrameLayout(cxt);
		// The super version is needed here, because the override below would try to add the frame
		// into itself.
		super.setContentView(content);
		// The window is cached once so every setter below can reach it without fetching it again.
		window = getWindow();
		// ADJUST_PAN pans the dialog when the soft keyboard opens rather than resizing it, and
		// STATE_HIDDEN keeps the keyboard closed when the dialog first shows.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public void setSize(int width, int height) {
		// This is a read-modify-write, so attributes not set here, such as gravity and position,
		// keep their current values.
		WindowManager.LayoutParams attrs = window.getAttributes();
		attrs.width = width;
		attrs.height = height;
		window.setAttributes(attrs);
	}

	public void setLocation(int x, int y) {
		WindowManager.LayoutParams attrs = window.getAttributes();
		// With LEFT|TOP gravity, x and y become offsets from the top-left corner. For example,
		// setLocation(20, 40) places the dialog 20 px from the left and 40 px from the top.
		attrs.gravity = Gravity.LEFT | Gravity.TOP;
		attrs.x = x;
		attrs.y = y;
		window.setAttributes(attrs);
	}

	public void setDimAmount(float amount) {
		WindowManager.LayoutParams attrs = window.getAttributes();
		// Dim amount runs from 0 (no darkening behind the dialog) to 1 (fully dark).
		attrs.dimAmount = amount;
		window.setAttributes(attrs);
	}

	public void setAnimationStyle(int style) {
		window.setWindowAnimations(style);
	}

	/**
	 * Each preset returns this, so a caller can write new FrameWindow(cxt).setZoomInOut().show().
	 */
	public FrameWindow setZoomInOut() {
		window.setWindowAnimations(R.style.zoomIn_zoomOut);
		return this;
	}

	public FrameWindow setLeftToRight() {
		window.setWindowAnimations(R.style.left2right);
		return this;
	}

	public FrameWindow setRightToLeft() {
		window.setWindowAnimations(R.style.right2left);
		return this;
	}

	public FrameWindow setTopToBottom() {
		window.setWindowAnimations(R.style.top2bottom);
		return this;
	}

	public FrameWindow setBottomToTop() {
		window.setWindowAnimations(R.style.bottom2top);
		return this;
	}

	public FrameWindow setEnterRightToLeftLeaveLeftToRight() {
		window.setWindowAnimations(R.style.enter_right2left_leave_left2right);
		return this;
	}

	public FrameLayout getContent() {
		return content;
	}

	@Override
	public void setContentView(int layoutResID) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root drops any layout params from the XML root, so the view ends
		// up with the fill-parent params from the overload below.
		setContentView(inflater.inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// Removing the children first keeps the frame to at most one child, so each call replaces
		// the previous content.
		content.removeAllViews();
		content.addView(view, params);
	}

	@Override
	public void recycle() {
		content = null;
		window = null;
	}
}
