/*
 * Binds spaces to grid cells that show a picture and a name, and reuses cells through a ViewHolder
 * kept as the view tag. The picture is requested from the async loader. A bitmap it returns at
 * once is shown immediately. A later one arrives through the callback, where a null bitmap sets
 * DefaultValue.ADV_IMAGE as the background instead.
 */
package com.zalrevel.page.ware;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;

import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCallback;
import framework.model.Spaces.SpaceSummaryInfo;

import java.util.List;

public class SpaceHomeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Used as given; getCount calls size on it, so it must not be null.
	 */
	private List<SpaceSummaryInfo> spaces;

	/**
	 * One loader per adapter, shared by every cell's picture request.
	 */
	private AsyncImageLoader asyncImageLoader;

	public SpaceHomeAdapter(Context context, List<SpaceSummaryInfo> spaces) {
		this.context = context;
		this.spaces = spaces;

		asyncImageLoader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		return spaces.size();
	}

	@Override
	public Object getItem(int position) {
		return spaces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up only when a cell is first inflated; recycled cells reuse the
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_grideview_item, null);
			holder.pic = (ImageView) convertView.findViewById(R.id.item_pic);
			holder.name = (TextView) convertView.findViewById(R.id.item_text);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Stays null when the url is null, so the later check skips setting an image.
		Bitmap bitmap = null;
		// Without a url, or when the loader returns null, this bind leaves the image view as it
		// was. The picture is tagged with its url, so a late picture for a cell since bound to
		// another space is dropped.
		holder.pic.setTag(spaces.get(position).getPicUrl());
		if (spaces.get(position).getPicUrl() != null) {

			final ViewHolder itemHolder = holder;
			bitmap = asyncImageLoader.loadDrawable(
					spaces.get(position).getPicUrl(), new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							if (!TextUtils.equals(imageUrl, (String) itemHolder.pic.getTag())) {
								return;
							}
							// A null picture only sets the background; the foreground bitmap is
							// not changed here.
							if (itemHolder.pic != null && imageDrawable != null) {
								itemHolder.pic.setImageBitmap(imageDrawable);
							} else {
								itemHolder.pic
										.setBackgroundResource(DefaultValue.ADV_IMAGE);
							}
						}
					});
		}

		if (bitmap != null) {
			holder.pic.setImageBitmap(bitmap);
		}
		// String concatenation turns a null name into the text "null" instead of throwing.
		holder.name.setText(spaces.get(position).getName() + "");
		return convertView;
	}

	class ViewHolder {
		ImageView pic;
		TextView name;
	}
}
