/*
 * A centered black text row that also holds the value it stands for, which getValue returns when
 * the popup matches the current selection.
 */
package framework.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

class SelectItem extends TextView {
	
	Object obj;

	public SelectItem(Context context, Object obj, String text) {
		super(context);
		setText(text);
		this.obj = obj;
		setTextColor(0xff000000);
		setGravity(Gravity.CENTER);
	}

	public Object getValue() {
		return obj;
	}
}
