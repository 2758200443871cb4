/*
 * Fills the rows of a space list with a picture, a name, a cell type label and a location, and
 * recycles rows through a ViewHolder kept in the tag. The picture is taken from ImageCacheUtils
 * first and is requested from AsyncImageLoader only on a cache miss. Both the immediate result and
 * the delayed result go through setBitmap, which falls back to the default image when there is no
 * bitmap. Each row's store button sends a visitor who is not logged in to the login page, and that
 * step needs the context to be a BaseActivity.
 */
package com.zalrevel.page.ware;

import android.annotation.SuppressLint;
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
import com.zalrevel.page.login.LoginFragment;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.SpaceDict;

import framework.BaseActivity;
import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCacheUtils;
import framework.adbanner.ImageCallback;
import framework.animation.AlphaAnima;
import framework.model.Spaces.SpaceSummaryInfo;
import framework.util.Screen;

import java.util.List;

public class SpaceListAdapter extends BaseAdapter {

	private Context context;

	private List<SpaceSummaryInfo> spaceList;

	private AsyncImageLoader picLoader;

	public SpaceListAdapter(Context context, List<SpaceSummaryInfo> spaceList) {
		this.context = context;
		this.spaceList = spaceList;
		picLoader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		return spaceList.size();
	}

	@Override
	public Object getItem(int position) {
		return spaceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder itemHolder;
		if (convertView == null) {
			itemHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_spacelist_item, null);

			itemHolder.pic = (ImageView) convertView
					.findViewById(R.id.spacelist_item_image);
			itemHolder.spaceName = (TextView) convertView
					.findViewById(R.id.spacelist_item_spaceName);
			itemHolder.address = (TextView) convertView
					.findViewById(R.id.spacelist_item_address);
			itemHolder.spaceType = (TextView) convertView
					.findViewById(R.id.spacelist_item_spaceType);
			itemHolder.isFocus = (TextView) convertView
					.findViewById(R.id.spacelist_store);

			// Set once at inflation and kept by recycled rows; on a screen 1920 pixels tall, each
			// picture is 640 pixels high.
			itemHolder.pic.getLayoutParams().height = Screen.getInstance().heightPixels / 3;
			convertView.setTag(itemHolder); // 定义这个view的一个类ViewHolder
		} else {
			itemHolder = (ViewHolder) convertView.getTag();
		}

		// May be null, and the check below skips binding for such entries.
		final SpaceSummaryInfo spaceInfo = spaceList.get(position);
		// Null entries still return the row, leaving the recycled contents unchanged. The picture
		// is tagged with its url, so a late picture for a row since bound to another space is
		// dropped; a space with no picture url shows the default.
		if (spaceInfo != null) {
			itemHolder.pic.setTag(spaceInfo.getPicUrl());
			if (spaceInfo.getPicUrl() != null) {
				Bitmap cacheImage = ImageCacheUtils
						.getBitmapFromCache(spaceInfo.getPicUrl());
				// On a cache miss the loader is asked instead. Its immediate return may still be
				// null, and then setBitmap below shows the default until the callback fills the
				// picture in.
				if (cacheImage == null) {
					cacheImage = picLoader.loadDrawable(spaceInfo.getPicUrl(),
							new ImageCallback() {
								@Override
								public void imageLoaded(
										Bitmap imageDrawable, String imageUrl) {
									if (!TextUtils.equals(imageUrl, (String) itemHolder.pic.getTag())) {
										return;
									}
									setBitmap(itemHolder.pic, imageDrawable,
											spaceInfo.getName(),
											spaceInfo.getPicUrl());
									new AlphaAnima().alpha(itemHolder.pic, 1);
								}
							});
				}

				setBitmap(itemHolder.pic, cacheImage, spaceInfo.getName(),
						spaceInfo.getPicUrl());
			} else {
				setBitmap(itemHolder.pic, null, spaceInfo.getName(), null);
			}
			itemHolder.spaceName.setText(spaceInfo.getName());
			// SpaceDict.getSpaceCellType turns the raw type code into display text.
			itemHolder.spaceType.setText(SpaceDict.getSpaceCellType(spaceInfo
					.getSpaceType()));
			itemHolder.address.setText(spaceInfo.getLocation());

			// Replaced on each bind, so a recycled row never keeps the click handler of the space
			// it showed before.
			itemHolder.isFocus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This cast throws ClassCastException if the adapter was built with a context
					// that is not a BaseActivity. When a user is logged in, nothing happens here.
					if (((BaseActivity) context).getLoginUser() == null) {
						((BaseActivity) context).toPage(LoginFragment.class);
					}
				}

			});
		}
		return convertView;
	}

	/**
	 * 加载图片赋值，没有图片时显示默认背景
	 */
	private void setBitmap(ImageView ivPic, Bitmap spacePic,
			String spaceName, String imagePath) {
		// With no bitmap, the default is set as the background and the null image then clears the
		// foreground, so the default shows through. With a bitmap, the background is left as it
		// was and the bitmap covers it.
		if (spacePic == null) {
			ivPic.setBackgroundResource(DefaultValue.AD_IMAGE);
		}
		ivPic.setImageBitmap(spacePic);
	}

	/** 整个item对象. */
	class ViewHolder {
		ImageView pic; // 图片.
		TextView spaceName; // 空间名称.
		TextView spaceType; // 空间类型.
		TextView address; // 地址.
		TextView isFocus; // 是否收藏.
	}

}
