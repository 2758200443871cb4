/*
 * A list-row view for one appraisal: it inflates one layout once, keeps its icon, comment text,
 * rating bar and date, and exposes setters that fill them. setDate parses its string and formats
 * it again through DateUtil. The two visibility methods show or hide the icon, rating and date
 * together, and the comment stays visible in both.
 */
package com.zalrevel.page.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.util.DateUtil;

public class AppraiseItem extends LinearLayout
{
	private ImageView icon;
	private TextView comment;
	private RatingBar bar;
	private TextView date;
	
	public AppraiseItem(Context context)
	{
		super(context);
		init();
	}

	private void init()
	{
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_appraise_item, null);
		addView(view);
		icon = (ImageView) view.findViewById(R.id.appraise_item_icon);
		comment = (TextView) view.findViewById(R.id.appraise_item_comment);
		comment.setMaxLines(5);
		date = (TextView) view.findViewById(R.id.appraise_item_date);
		bar = (RatingBar) view.findViewById(R.id.ratingBar1);
	}
	
	public void setIcon(Bitmap bm)
	{
		icon.setImageBitmap(bm);
	}
	
	public ImageView getIcon()
	{
		return icon;
	}
	
	public void setDate(String text)
	{
		// The string is parsed to a date and formatted back, so the text shown follows DateUtil's
		// output format, not the format of the input.
		date.setText(DateUtil.getString(DateUtil.getDate(text)));
	}
	
	
	public void setComment(String text)
	{
		comment.setText(text);
	}
	
	public void setScore(float s)
	{
		bar.setRating(s);
	}
	
	public void setAllVisible()
	{
		icon.setVisibility(VISIBLE);
		bar.setVisibility(VISIBLE);
		date.setVisibility(VISIBLE);
	}
	
	
	public void setAllInvisible()
	{
		icon.setVisibility(INVISIBLE);
		bar.setVisibility(INVISIBLE);
		// GONE also releases the date's space so the row can shrink, while INVISIBLE keeps the
		// icon and rating bar taking up their space.
		date.setVisibility(GONE);
	}

}
