/*
 * Binds facility types to rows that show a type name and an icon loaded from a url. It calls the
 * async loader directly, with no separate cache lookup first. The loader's immediate result is
 * shown at once, or the default service icon if that result is null. The callback later passes the
 * real icon through the same setBitmap. A null list passed to the constructor becomes an empty
 * list, so the count is zero.
 */
package com.zalrevel.page.ware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCallback;
import framework.model.Spaces.FacilitiesViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is to load facilities type data.
 */

public class SpaceFacilitiesAdapter extends BaseAdapter {
	/**
	 * Never null after construction, because setFacilities replaces null with an empty list.
	 */
	private List<FacilitiesViewModel> facilities;
	private LayoutInflater inflater;
	/**
	 * One loader per adapter, shared by every row's icon request.
	 */
	private AsyncImageLoader picLoader;
	private Context context;

	public SpaceFacilitiesAdapter(Context context,
			List<FacilitiesViewModel> facilities) {
		inflater = LayoutInflater.from(context);
		setFacilities(facilities);
		picLoader = new AsyncImageLoader(context);
		this.context = context;
	}

	private void setFacilities(List<FacilitiesViewModel> facilities) {
		if (facilities != null) {
			this.facilities = facilities;
		} else {
			this.facilities = new ArrayList<FacilitiesViewModel>();
		}
	}

	@Override
	public int getCount() {
		return facilities.size();
	}

	@Override
	public Object getItem(int position) {
		// Same bounds rule as List.get: a position outside 0..getCount()-1 throws.
		return facilities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// A fresh row is inflated only when there is no recycled view. Its holder then caches the
		// two child views for later binds.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.space_facilities_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.ivFacilitiesPic = (ImageView) convertView
					.findViewById(R.id.ivFacilitiesPic);
			viewHolder.tvFacilitiesName = (TextView) convertView
					.findViewById(R.id.tvFacilitiesName);

			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A null entry skips binding, so a recycled row keeps the type it was last bound to.
		FacilitiesViewModel facility = facilities.get(position);
		if (facility != null) {
			viewHolder.tvFacilitiesName.setText(facility.getFacilitiesType());

			// The picture is tagged with its url, so a late icon for a row since bound to another
			// type is dropped. Without an image url the picture view is left untouched.
			viewHolder.ivFacilitiesPic.setTag(facility.getFacilitiesTypeImgUrl());
			if (facility.getFacilitiesTypeImgUrl() != null) {

				final ViewHolder holder = viewHolder;
				// The loader may return a bitmap at once or return null and deliver it later
				// through the callback.
				Bitmap bitmap = picLoader.loadDrawable(
						facility.getFacilitiesTypeImgUrl(),
						new ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageDrawable,
									String imageUrl) {
								if (!TextUtils.equals(imageUrl, (String) holder.ivFacilitiesPic.getTag())) {
									return;
								}
								setBitmap(holder.ivFacilitiesPic, imageDrawable);
							}
						});

				// Example: if the loader returns null, the default icon appears now and is
				// replaced when the callback arrives with a url that still matches the tag.
				setBitmap(viewHolder.ivFacilitiesPic, bitmap);
			}
		}
		return convertView;
	}

	/**
	 * The default icon is decoded from resources on each call with a null bitmap; a non-null
	 * bitmap is shown as is.
	 */
	private void setBitmap(ImageView ivPic, Bitmap facilitiesPic) {
		Bitmap finalBitmap = null;
		if (facilitiesPic == null) {
			finalBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.enterprise_service_default_icon);
		} else {
			finalBitmap = facilitiesPic;
		}
		ivPic.setImageBitmap(finalBitmap);
	}

	static class ViewHolder {

		private ImageView ivFacilitiesPic;
		private TextView tvFacilitiesName;
	}
}
