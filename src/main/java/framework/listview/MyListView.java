/*
 * ListView that adds a BottomWait footer and calls a loadMoreListener when scrolling stops with
 * the last row in view. removeBottomView drops the footer. The next such stop adds it back before
 * the listener is called.
 */
package framework.listview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import framework.util.DipUtil;

public class MyListView extends ListView
{
	
	private loadMoreListener listener;
	private BottomWait bottomWait;
	
	public BottomWait getBottomWait() {
		return bottomWait;
	}

	public void setLoadMoreListener(loadMoreListener listener) {
		this.listener = listener;
	}

	public MyListView(Context context)
	{
		// This chains to the two-argument constructor, which already runs initView. The second run
		// finds bottomWait set, so it only sets the scroll listener again.
		this(context,null);
		initView();
	}
	
	public MyListView(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		initView();
	}
	
	private void initView()
	{
		initBottomWait();
		setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// getCount includes the footer, so the last visible row is the footer itself. For
				// example, 10 items plus the footer give a count of 11, and the check passes at
				// position 10.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && getLastVisiblePosition() == (getCount()-1)) {
					initBottomWait();
					if (listener != null) {
						listener.loadMoreData();
					}
					
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
	}
	
	public void initBottomWait(){
		// The null check keeps a single footer, and removeBottomView sets the field to null so a
		// new one can be added here.
		if (bottomWait == null) {
			bottomWait = new BottomWait(getContext());
			LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, DipUtil.dipToPixels(50));
			bottomWait.setLayoutParams(lp);
			addFooterView(bottomWait);
		}
	}
	
	public void removeBottomView(){
		removeFooterView(getBottomWait());
		bottomWait = null;
		
	}
	
	public void setDivider(int colorDrawable,int dividerHeight){
		setDivider(new ColorDrawable(colorDrawable));
		setDividerHeight(dividerHeight);
	}
	
	public interface loadMoreListener{
		public void loadMoreData();
	}
}
