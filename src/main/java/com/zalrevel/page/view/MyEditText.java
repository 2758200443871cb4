package com.zalrevel.page.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The visit form's text box for other needs.
 */
public class MyEditText extends EditText {

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
