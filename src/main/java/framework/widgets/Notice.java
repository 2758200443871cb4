package framework.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Base of the app's dialogs: a dialog without a title row, on a plain white panel that leaves its
 * content the whole window and keeps the app's dark text readable.
 */
public class Notice extends Dialog {

	public Notice(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}
}
