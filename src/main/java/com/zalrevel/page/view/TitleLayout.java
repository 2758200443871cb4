/*
 * Inflates title_bar with this view as root, so the layout's views become children of this
 * LinearLayout.
 */
package com.zalrevel.page.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalrevel.page.R;

/**
 * 标题栏, from the title_bar layout.
 */
public class TitleLayout extends LinearLayout {

	public TitleLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.title_bar, this);
	}
}
