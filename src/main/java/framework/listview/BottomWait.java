/*
 * Footer view for a list that inflates the bottom_wait layout, keeps its progress bar and loading
 * text, and adds them as a child of this RelativeLayout. Four status codes name the footer's
 * states, from waiting through more, failed and finished.
 */
package framework.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevel.page.R;

public class BottomWait extends RelativeLayout { 
	private ProgressBar bar;
    private TextView tv;
    public final static int STATUS_WAIT = 1;
    public final static int STATUS_GETMORE = 2;
    public final static int STATUS_FAILED = 3;
    public final static int STATUS_FINISH = 4;
    boolean isFirst = true;
	View content;
	Ilistener listener;
 
	public BottomWait(Context context, AttributeSet attrs) {
			super(context, attrs);
			initView();
	}
	 
	public BottomWait(Context context) {
			// Delegates to the two-argument constructor, so initView runs once either way.
			this(context, null);

	}
	// 加载底部等待布局并添加到当前视图
	private void initView() {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// The layout is inflated with no parent, so addView gives it default layout params.
			View v = inflater.inflate(R.layout.bottom_wait, null);
			bar = (ProgressBar) v.findViewById(R.id.wait_progressbar);
			tv = (TextView) v.findViewById(R.id.wait_loading);
			addView(v);
	}
}
