/*
 * Full-screen themed Dialog whose placement, size, dimming and enter/exit animation are adjusted
 * through chainable setters that each return this. The constructor installs a bottom-to-top
 * animation and hides the soft keyboard; calling any of the animation setters replaces that
 * default. The back key is swallowed, so the dialog cannot be closed with it.
 */
package framework.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalrevel.page.R;

public class LWindow extends Dialog{
	private Window window;
	private ActionListener l;
	public LWindow(Context context) {
		super(context,R.style.Theme_Light_FullScreenDialogAct);
		getWindow().setWindowAnimations(R.style.enter_bottom2top_leave_top2bottom);
		window=getWindow();
		// The keyboard starts hidden, and when it appears the window pans rather than resizing.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN  |WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		RelativeLayout rl=new RelativeLayout(getContext());
		rl.setBackgroundResource(R.drawable.blank);
	}

	public void setActionListener(ActionListener l)
	{
		this.l=l;
	}
	
	public LWindow setMargins(int toLeft,int toTop)
	{
		// Left|top gravity makes x and y offsets from the left and top edges, so (20, 100) puts
		// the window 20 px right and 100 px down.
		window.setGravity(Gravity.LEFT|Gravity.TOP);
		android.view.WindowManager.LayoutParams lp=window.getAttributes();
		lp.x=toLeft;
		lp.y=toTop;
		return this;
	}
	
	
	public LWindow setScreen()
	{
		android.view.WindowManager.LayoutParams lp=window.getAttributes();
		// Zero removes the dimming behind the dialog.
		lp.dimAmount=0;
		window.setAttributes(lp); 
		return this;
	}
	
	public LWindow setSize(float width,float height)
	{
		// The casts truncate, so a width of 300.7 becomes 300 px.
		window.getAttributes().width=(int) width;
		window.getAttributes().height=(int) height;
		return this;
	}
	
	public int getWidth() {
		return window.getAttributes().width;
	}

	public int getHeight() {
		return window.getAttributes().height;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// the back key is consumed so the window stays open
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	public LWindow setZoomInOut()
	{
		window.setWindowAnimations(R.style.zoomIn_zoomOut);
		return this;
	}
	
	public LWindow setLeftToRight()
	{
		window.setWindowAnimations(R.style.left2right);
		return this;
	}
	
	public LWindow setRightToLeft()
	{
		window.setWindowAnimations(R.style.right2left);
		return this;
	}
	public LWindow setTopToBottom()
	{
		window.setWindowAnimations(R.style.top2bottom);
		return this;
	}
	public LWindow setBottomToTop()
	{
		window.setWindowAnimations(R.style.bottom2top);
		return this;
	}
	
}
