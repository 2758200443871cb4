/*
 * Drop-down picker that keeps parallel lists of values and labels, filled by addItem, and shows
 * the chosen label in an inflated text view. A click opens a SelectWindow popup that init rebuilds
 * on every opening, with one 40-dip SelectItem row per entry; the row for the current value is
 * highlighted and scrolled into view. Tapping a row updates the label, closes the popup and
 * notifies the onSelectListener when the value changes. setSelect, setSelectIndex, deselect and
 * removeAll change the selection without calling the listener.
 */
package framework.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.util.DipUtil;
import framework.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class Select extends LinearLayout {

	/**
	 * Click handler for one row, keyed by its label.
	 */
	class SelectAction implements View.OnClickListener {
		String str;

		public SelectAction(String str) {
			this.str = str;
		}

		public void onClick(View v) {
			text.setText(str);
			// The value is looked up by label, so when labels repeat the first matching entry
			// wins.
			Object obj = objList.get(stringList.indexOf(str));
			window.dismiss();
			// This is a reference comparison, so reselecting the current value fires no callback.
			if (onSelectListener != null && obj != Select.this.obj) {
				onSelectListener.onSelect(stringList.indexOf(str), obj);
			}
			Select.this.obj = obj;
		}
	}

	class OnTouchAction implements View.OnTouchListener {
		SelectItem item;

		public OnTouchAction(SelectItem item) {
			this.item = item;
		}

		public boolean onTouch(View v, MotionEvent event) {
			// On press, this shades the touched row and clears the shading on every other row.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				for (int i = 0; i < arr.length; i++) {
					if (arr[i].equals(item)) {
						item.setBackgroundColor(0x30000000);
					} else {
						arr[i].setBackgroundColor(0);
					}
				}
			}
			// Returning false leaves the event unconsumed, so the row's click handler still runs.
			return false;
		}
	}

	class SelectWindow extends PopupWindow {
		LinearLayout rl;
		RelativeLayout cl;
		ScrollView sl;
		int lr = DipUtil.dipToPixels(3);

		public SelectWindow(Context context) {
			super(context);
		}

		/**
		 * Builds the popup content as a white RelativeLayout holding a ScrollView that wraps a
		 * vertical list of rows, with the height set to the row total plus padding and capped by
		 * max.
		 */
		public synchronized void init(int max) {
			cl = new RelativeLayout(context);
			cl.setBackgroundColor(0xffffffff);
			setContentView(cl);
			rl = new LinearLayout(context);
			rl.setOrientation(LinearLayout.VERTICAL);
			int num = stringList.size();
			// A width of 0 means the popup matches the Select's own width.
			setWidth(width == 0 ? Select.this.getWidth() : width);
			setOutsideTouchable(true);
			sl = new ScrollView(context);
			String desc;
			rl.removeAllViews();
			arr = new SelectItem[num];
			// Height starts with the 3-dip top padding lr, each row adds 40 dip, and the bottom
			// padding is added after the loop, so 3 items give 3+120+3=126 dip.
			int c, height = lr;
			for (int i = 0; i < num; i++) {
				c = getWidth() - 2 * lr;
				desc = stringList.get(i);
				arr[i] = new SelectItem(context, objList.get(i), desc);
				arr[i].setGravity(Gravity.CENTER);
				// An identity match against the current value shades that row and queues a scroll
				// to it.
				if (arr[i].getValue() == obj) {
					arr[i].setBackgroundColor(0x30000000);
					sl.post(new Run(i));
				}
				LayoutParams ll = new LayoutParams(c, DipUtil.dipToPixels(40));
				arr[i].setPadding(0, DipUtil.dipToPixels(5), 0, DipUtil.dipToPixels(5));
				arr[i].setOnClickListener(new SelectAction(desc));
				arr[i].setOnTouchListener(new OnTouchAction(arr[i]));
				rl.addView(arr[i], ll);
				height += ll.height;
			}
			height += lr;
			// A max of 0, or one above 280 dip, is replaced by 280 dip.
			if (max == 0 || max > DipUtil.dipToPixels(280)) {
				max = DipUtil.dipToPixels(280);
			}
			if (height > max) {
				height = max;
			}
			// The popup is three paddings taller than the scroll area, whose top margin is one
			// padding.
			setHeight(3 * lr + height);
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
					height);
			lp.setMargins(0, lr, 0, 0);
			sl.setSmoothScrollingEnabled(true);
			cl.addView(sl, lp);
			sl.addView(rl, new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
		}

		public void showAsDropDown(View anchor) {
			setArrowBg(true);
			Rect rect = new Rect();
			anchor.getWindowVisibleDisplayFrame(rect);
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			// half of the space below the anchor
			int max = (rect.height() - location[1] - anchor.getHeight()) / 2
					- DipUtil.dipToPixels(5);
			// The content is rebuilt on each opening, so items added since the last opening
			// appear.
			init(max);
			super.showAsDropDown(anchor);
		}
		/**
		 * Restores the unfocused arrow whenever the popup closes.
		 */
		@Override
		public void dismiss() {
			super.dismiss();
			setArrowBg(false);
		}
		/**
		 * This is posted rather than run directly because the rows are not yet inside the
		 * ScrollView when init reaches them.
		 */
		class Run implements Runnable {
			int len;

			public Run(int len) {
				this.len = len;
			}

			public void run() {
				// Index 0 stays at the top; index i scrolls (i-1)*40+30 dip, so index 3 scrolls
				// 110 dip.
				sl.scrollBy(0, len == 0 ? 0 : DipUtil.dipToPixels((len - 1) * 40 + 30));
			}
		}
	}

	public interface onSelectListener {
		void onSelect(int index, Object obj);
	}

	List<Object> objList = new ArrayList<Object>();
	List<String> stringList = new ArrayList<String>();
	SelectWindow window;
	Context context;
	public static final int HEIGHT = DipUtil.dipToPixels(24);
	int width = 0;
	int height = 0;
	int lr = 0;
	int tb = 0;
	Object obj;
	private TextView text;
	private ImageView arrow;
	onSelectListener onSelectListener;
	SelectItem[] arr;
	public Select(Context context) {
		this(context, null);
	}

	public Select(Context context, AttributeSet as) {
		super(context, as);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.select, null);
		addView(view);
		text = (TextView)view.findViewById(R.id.select_text);
		arrow = (ImageView)view.findViewById(R.id.select_arrow);
		setGravity(Gravity.CENTER);
		// Starts with a fixed label even though no value is selected yet.
		text.setText("网络媒体");
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is created on the first click and reused afterwards; both paths call
				// showAsDropDown, which rebuilds the rows.
				if(window==null){
					window = new SelectWindow(context);
					window.showAsDropDown(Select.this);
				}else{
					window.showAsDropDown(Select.this);
				}
			}
		});
	}
	public void setArrowBg(boolean isSelected)
	{
		if(isSelected){
			arrow.setBackgroundResource(R.drawable.edittext_focused_arrow);
		}else{
			arrow.setBackgroundResource(R.drawable.edittext_unfocused_arrow);
		}
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// A disabled control greys out its label text.
		text.setTextColor(ResourceUtil.getColor(enabled?R.color.framework_black:R.color.framework_gray));
		super.setEnabled(enabled);
	}

	/**
	 * 添加数据列表
	 */
	public void addItem(Object object, String desc) {
		// Values and labels must stay index-aligned, since the popup and all lookups pair them by
		// position.
		objList.add(object);
		stringList.add(desc);
	}

	/**
	 * 得到当前值
	 */
	public Object getSelected() {
		return obj;
	}
	
	/**
	 * 选中第几项
	 * @param index 从0开始
	 */
	public void setSelectIndex(int index) {
		// An index outside 0..size-1 makes List.get throw IndexOutOfBoundsException; the listener
		// is not called.
		String t=stringList.get(index);
		text.setText(t);
		obj=objList.get(index);
	}
	
	
	/**
	 * 设置当前值，obj为null时清空现有值，obj不存在时不做改变
	 */
	public void setSelect(Object obj) {
		if(obj==null){
			deselect();
		}else{
			// This uses equals, unlike the identity checks in the popup; an unknown value leaves
			// everything unchanged.
			int c=objList.indexOf(obj);
			if(c<0)
			{
				return;
			}
			String t=stringList.get(c);
			text.setText(t);
			this.obj=obj;
		}
	}
	
	/**
	 * 取消选中
	 */
	public void deselect() {
		obj=null;
		text.setText("");
	}

	public void removeAll() {
		stringList.clear();
		objList.clear();
		obj = null;
		text.setText("");
	}

	public void setOnSelectListener(onSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	/**
	 * Returns the live list, so any edit to it must keep it aligned with the label list.
	 */
	public List<Object> getObjList() {
		return objList;
	}

	public List<String> getStringList() {
		return stringList;
	}
}
