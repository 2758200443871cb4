/*
 * Binds comments to rows showing the commenter's photo as a circle, the comment text, a date and a
 * star rating. The photo is looked up in the shared bitmap cache and loaded asynchronously only on
 * a miss. Both the immediate and the late result go through setBitmap, which substitutes
 * DEFAULT_HEAD for a null bitmap and crops the result to a circle. The comment time is parsed by
 * DateUtil.getDate and formatted back with DateUtil.getString for display.
 */
package com.zalrevel.page.ware;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;

import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCacheUtils;
import framework.adbanner.ImageCallback;
import framework.model.Spaces.CommentModel;
import framework.util.BitmapUtil;
import framework.util.DateUtil;
import framework.util.LogUtil;

import java.util.List;

public class SpaceCommentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Used as given; getCount calls size on it, so it must not be null.
	 */
	private List<CommentModel> spaceComments;

	private AsyncImageLoader picLoader;

	public SpaceCommentAdapter(Context context,
			List<CommentModel> spaceComments) {
		this.context = context;
		this.spaceComments = spaceComments;

		picLoader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		return spaceComments.size();
	}

	@Override
	public Object getItem(int position) {
		return spaceComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_appraise_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.appraise_item_icon);
			holder.common = (TextView) convertView
					.findViewById(R.id.appraise_item_comment);
			holder.date = (TextView) convertView
					.findViewById(R.id.appraise_item_date);
			holder.score = (RatingBar) convertView
					.findViewById(R.id.ratingBar1);
			// Set once at inflate time, so every reuse of this row keeps the same scale type.
			holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommentModel spaceComment = spaceComments.get(position);
		// The icon is tagged with its url, so a late photo for a row since bound to another
		// comment is dropped.
		holder.icon.setTag(spaceComment.getPhotoUrl());
		// Without a photo url the icon is left untouched, so a recycled row keeps the previous
		// commenter's photo.
		if (spaceComment.getPhotoUrl() != null) {
			Bitmap bitmap = ImageCacheUtils.getBitmapFromCache(spaceComment
					.getPhotoUrl());
			final ViewHolder itemHolder = holder;
			// On a cache miss, loadDrawable may return a bitmap at once or return null and deliver
			// it later through the callback.
			if (bitmap == null) {
				bitmap = picLoader.loadDrawable(spaceComment.getPhotoUrl(),
						new ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageDrawable,
									String imageUrl) {
								if (!TextUtils.equals(imageUrl, (String) itemHolder.icon.getTag())) {
									return;
								}
								setBitmap(itemHolder.icon, imageDrawable);
							}
						});
			}
			// Example: a miss where the loader returns null shows the circular default head now. A
			// later callback whose url still matches the tag replaces it with the circular photo.
			setBitmap(holder.icon, bitmap);
		}
		holder.common.setText(spaceComment.getComment());
		// The raw comment time goes through a parse step and then a format step, so its shape must
		// be one DateUtil.getDate can read.
		holder.date.setText(DateUtil.getString(DateUtil.getDate((spaceComment
				.getCommentTime()))));
		// The score is turned into a float with Float.valueOf before it is given to the RatingBar.
		holder.score.setRating(Float.valueOf(spaceComment.getScore()));
		// Logs the score at warning level on every bind, including rebinds while scrolling.
		LogUtil.w("评分：" + spaceComment.getScore());
		return convertView;
	}

	/**
	 * The circle crop is applied to the default head as well as real photos, so every icon has the
	 * same shape.
	 */
	private void setBitmap(ImageView ivPic, Bitmap pic) {
		if (pic == null) {
			pic = BitmapFactory.decodeResource(context.getResources(),
					DefaultValue.DEFAULT_HEAD);
		}
		ivPic.setImageBitmap(BitmapUtil.getCircleBitmap(pic));
	}

	class ViewHolder {
		ImageView icon;
		TextView common;
		TextView date;
		RatingBar score;
	}
}
