/*
 * Wraps an activity's page in a frame with two hidden menu columns behind it, left at index 0 and
 * right at index 1. attachToActivity moves the page out of the window's decor view into the
 * content column and puts this frame there instead, so it needs the page to be set already.
 * Opening shrinks the content by scaleValue and slides it aside to uncover one menu; closing
 * undoes both and hides both menus. dispatchTouchEvent turns a horizontal swipe longer than 50 dp
 * into an open or a close.
 */
package framework.reside.menu;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import framework.util.DipUtil;

/**
 * 侧滑菜单: it wraps the activity's content under a top bar, with menus on the left (0) and the
 * right (1). A swipe opens the menu on the side it moves away from; a swipe back or closeMenu
 * closes it.
 */
public class ResideMenu extends FrameLayout {
	/**
	 * true: swipes are not handled
	 */
	public static boolean closeTouch = false;
	/**
	 * Index 0 sits at the left, 1 at the right; both start GONE, and any direction other than 0 or
	 * 1 throws on the array index.
	 */
	private LinearLayout[] menus = new LinearLayout[2];
	private LinearLayout content;
	private OnMenuListener menuListener;
	private float scaleValue = 0.5f;
	private boolean opened;
	/**
	 * X of the last ACTION_DOWN, compared with the X at ACTION_UP to measure the swipe.
	 */
	private float downX;

	public ResideMenu(Activity activity) {
		super(activity);
		for (int i = 0; i < 2; i++) {
			menus[i] = new LinearLayout(activity);
			menus[i].setOrientation(LinearLayout.VERTICAL);
			menus[i].setGravity(Gravity.CENTER_VERTICAL);
			menus[i].setPadding(DipUtil.dipToPixels(20), 0, DipUtil.dipToPixels(20), 0);
			menus[i].setVisibility(GONE);
			addView(menus[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, i == 0 ? Gravity.LEFT : Gravity.RIGHT));
		}
		content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		addView(content);
	}

	public void setBackground(int color) {
		setBackgroundColor(color);
	}

	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View page = decor.getChildAt(0);
		decor.removeView(page);
		// Height 0 with weight 1 lets the page fill whatever height the top bar, inserted at index
		// 0, leaves.
		content.addView(page, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		decor.addView(this);
	}

	public void setMenuListener(OnMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	public void setScaleValue(float scaleValue) {
		this.scaleValue = scaleValue;
	}

	public void addTopBar(View topBar) {
		content.addView(topBar, 0);
	}

	public void addMenuItem(ResideMenuItem item, int direction) {
		menus[direction].addView(item);
	}

	public void openMenu(int direction) {
		opened = true;
		menus[direction].setVisibility(VISIBLE);
		content.setScaleX(scaleValue);
		content.setScaleY(scaleValue);
		// Slides by width times scale: a 1080 px wide frame with 0.5 moves the content 540 px
		// right to show the left menu, or 540 px left for the right one.
		content.setTranslationX((direction == 0 ? 1 : -1) * getWidth() * scaleValue);
		if (menuListener != null) {
			menuListener.openMenu();
		}
	}

	public void closeMenu(boolean animate) {
		opened = false;
		menus[0].setVisibility(GONE);
		menus[1].setVisibility(GONE);
		content.setScaleX(1);
		content.setScaleY(1);
		content.setTranslationX(0);
		if (menuListener != null) {
			menuListener.closeMenu();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!closeTouch) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = ev.getX();
			} else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > DipUtil.dipToPixels(50)) {
				if (opened) {
					closeMenu(true);
				} else {
					// A swipe to the right opens the left menu (0), a swipe to the left the right
					// menu (1).
					openMenu(ev.getX() > downX ? 0 : 1);
				}
				// Consumes this ACTION_UP, so the children under the finger do not receive it.
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public interface OnMenuListener {
		void openMenu();

		void closeMenu();
	}
}
