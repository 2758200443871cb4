/*
 * Binds collected spaces to rows showing a picture, name, type, location, a selection check box
 * and a reservation button. Each row is switched between browse and delete mode on every bind,
 * depending on whether delete_bottom is visible. Delete mode shifts the row content and shows the
 * check box; browse mode hides it and clears the item's selection flag. Selection lives in each
 * SpaceSummaryInfo's isSelected flag, which the check box callback and the row click both keep in
 * step with the box. In browse mode, the row and the reservation button both open
 * SpaceDetailFragment with the space id through the hosting BaseActivity.
 */
package com.zalrevel.page.ware;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.space.SpaceDetailFragment;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.SpaceDict;
import com.zalrevel.page.view.CheckBox;

import framework.BaseActivity;
import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCallback;
import framework.animation.AlphaAnima;
import framework.model.Spaces.SpaceSummaryInfo;

import java.util.ArrayList;

public class MyCollectionAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list is kept as is and read directly by getCount and every bind, so it must not
	 * be null.
	 */
	private ArrayList<SpaceSummaryInfo> collectionSpace;// 收藏列表
	/**
	 * Written on each bind from delete_bottom's visibility and read by the row click, so it holds
	 * the mode seen by the most recent bind.
	 */
	private boolean isDelete;
	private AsyncImageLoader picLoader;
	/**
	 * The visibility of this button is the switch between delete mode and browse mode.
	 */
	private Button delete_bottom;
	private BaseActivity activity;

	public MyCollectionAdapter(Context context,
			ArrayList<SpaceSummaryInfo> collectionSpace, Button delete_bottom) {
		this.context = context;
		// The cast requires the context to be a BaseActivity; any other Context throws
		// ClassCastException here.
		activity = (BaseActivity) context;
		this.delete_bottom = delete_bottom;
		this.collectionSpace = collectionSpace;
		// One loader per adapter, shared by every row's picture request.
		picLoader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		return collectionSpace.size();
	}

	@Override
	public Object getItem(int position) {
		return collectionSpace.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder itemHolder;
		if (convertView == null) {
			itemHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_collection_item, null);
			itemHolder.pic = (ImageView) convertView
					.findViewById(R.id.view_collection_pic);
			itemHolder.name = (TextView) convertView
					.findViewById(R.id.collect_item_name);
			itemHolder.spaceType = (TextView) convertView
					.findViewById(R.id.textView1);
			itemHolder.location = (TextView) convertView
					.findViewById(R.id.collect_item_location);
			itemHolder.roomType = (TextView) convertView
					.findViewById(R.id.textView2);
			itemHolder.main = (RelativeLayout) convertView
					.findViewById(R.id.item_collection_main);
			itemHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.view_collection_item_check);
			itemHolder.reservationBtn = (Button) convertView
					.findViewById(R.id.reservationBtn);

			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ViewHolder) convertView.getTag();
		}
		// loadDrawable may return a bitmap at once. On null, AD_IMAGE is shown as the background
		// until the callback sets the image or falls back to my_collection_example_pic. The view
		// is tagged with its url, so a late picture for a row since bound to another space is
		// dropped.
		itemHolder.pic.setTag(collectionSpace.get(position).getPicUrl());
		Bitmap pic = picLoader.loadDrawable(collectionSpace.get(position)
				.getPicUrl(), new ImageCallback() {

			@Override
			public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
				if (!TextUtils.equals(imageUrl, (String) itemHolder.pic.getTag())) {
					return;
				}
				if (itemHolder.pic != null && imageDrawable != null) {
					itemHolder.pic.setImageBitmap(imageDrawable);
					new AlphaAnima().alpha(itemHolder.pic, 1);
				} else {
					itemHolder.pic
							.setBackgroundResource(R.drawable.my_collection_example_pic);
				}
			}
		});

		if (pic == null) {
			itemHolder.pic.setImageBitmap(null);
			itemHolder.pic.setBackgroundResource(DefaultValue.AD_IMAGE);
		} else {
			itemHolder.pic.setImageBitmap(pic);
		}

		itemHolder.name.setText(collectionSpace.get(position).getName());
		String spaceType = SpaceDict.getSpaceCellType(collectionSpace.get(
				position).getSpaceType());

		itemHolder.spaceType.setText(spaceType);
		itemHolder.location.setText(collectionSpace.get(position).getLocation());

		// isShown is true only when the button and all its ancestors are visible.
		if (delete_bottom.isShown()) {
			// Moves the row's content by DefaultValue.SLIDETORIGHT; browse mode scrolls it back to
			// 0.
			itemHolder.main.scrollTo(DefaultValue.SLIDETORIGHT, 0);
			itemHolder.checkBox.setVisibility(View.VISIBLE);
			itemHolder.reservationBtn.setVisibility(View.INVISIBLE);
			isDelete = true;
		} else {
			itemHolder.main.scrollTo(0, 0);
			itemHolder.checkBox.setVisibility(View.GONE);
			itemHolder.reservationBtn.setVisibility(View.VISIBLE);
			// Leaving delete mode clears the selection only for rows as they are bound. Items not
			// bound again keep their flag.
			collectionSpace.get(position).setIsSelected(false);
			isDelete = false;
		}

		// getIsSelected is a Boolean that may be null, and null counts as not selected.
		if (collectionSpace.get(position).getIsSelected() != null
				&& collectionSpace.get(position).getIsSelected()) {
			itemHolder.checkBox.setChecked(true);
		} else {
			itemHolder.checkBox.setChecked(false);
		}

		// The check box callback reads the position from this tag, so after recycling it updates
		// the item last bound to this view.
		itemHolder.checkBox.setTag(position);
		itemHolder.checkBox.setOnClicked(new CheckBox.OnClick() {

			@Override
			public void click(View v, boolean isChecked) {
				if (isChecked) {
					// The model flag follows the box's new state: checked sets it to true, and
					// unchecked sets it to false.
					collectionSpace.get((Integer) v.getTag()).setIsSelected(
							true);
				} else {
					collectionSpace.get((Integer) v.getTag()).setIsSelected(
							false);
				}
			}
		});

		// The listener is replaced on every bind, so it always captures the position of the
		// current item.
		itemHolder.reservationBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("SpaceId",
						collectionSpace.get(position).getSpaceId() + "");
				activity.toPage(SpaceDetailFragment.class, bundle);
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode comes from the shared isDelete field, not from this row's own state at
				// bind time.
				if (!isDelete) {

					Bundle bundle = new Bundle();
					bundle.putString("SpaceId",
							collectionSpace.get(position).getSpaceId() + "");
					activity.toPage(SpaceDetailFragment.class, bundle);
				} else {
					// Toggles the box and the model flag together, which matches a direct tap on
					// the check box.
					if (itemHolder.checkBox.isChecked()) {
						itemHolder.checkBox.setChecked(false);
						collectionSpace.get(
								(Integer) itemHolder.checkBox.getTag())
								.setIsSelected(false);
					} else {
						itemHolder.checkBox.setChecked(true);
						collectionSpace.get(
								(Integer) itemHolder.checkBox.getTag())
								.setIsSelected(true);
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * A non-static inner class, so each holder keeps a reference to its adapter.
	 */
	class ViewHolder {
		ImageView pic;
		TextView name;
		TextView spaceType;
		TextView location;
		TextView roomType;
		RelativeLayout main;
		CheckBox checkBox;
		Button reservationBtn;
	}
}
