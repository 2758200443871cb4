/*
 * Binds a list of space summaries to cells that each show a picture and a name, and reuses
 * inflated cells through a ViewHolder kept in the view's tag. When LoadStatus.isDeveloper is set,
 * getView fills a cell with fixed sample pictures and names chosen by position. Otherwise it asks
 * the AsyncImageLoader for the space's picture. The loader can hand back a bitmap at once or
 * deliver one later through ImageCallback, and the final holder captured by that callback ties the
 * late result to the cell it was asked for.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;

import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCallback;
import framework.animation.AlphaAnima;
import framework.model.Spaces.SpaceSummaryInfo;

import java.util.List;

public class SpaceHotAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Held by reference; getCount and getView read it directly, so changes to the list appear
	 * after notifyDataSetChanged.
	 */
	private List<SpaceSummaryInfo> hotSpace;
	private AsyncImageLoader picLoader;

	public SpaceHotAdapter(Context context, List<SpaceSummaryInfo> hotSpace) {
		this.context = context;
		this.hotSpace = hotSpace;
		picLoader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		return hotSpace.size();
	}

	@Override
	public Object getItem(int position) {
		return hotSpace.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder itemHolder;
		// Views are inflated and looked up only once per cell; later calls reuse the holder stored
		// in the tag.
		if (convertView == null) {
			itemHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_hot_item, null);
			itemHolder.pic = (ImageView) convertView
					.findViewById(R.id.view_hot_pic);
			itemHolder.spaceName = (TextView) convertView
					.findViewById(R.id.view_hot_name);
			itemHolder.item = (RelativeLayout) convertView
					.findViewById(R.id.hot_item);

			convertView.setTag(itemHolder); // 定义这个view的一个类ViewHolder
		} else {
			itemHolder = (ViewHolder) convertView.getTag();
		}

		if (LoadStatus.isDeveloper) {
			addImitateData(position, itemHolder);
		} else {
			// The loader may return a bitmap at once; otherwise it calls back later, with null
			// meaning the default image is shown. The picture is tagged with its url, so a late
			// picture for a cell since bound to another space is dropped.
			itemHolder.pic.setTag(hotSpace.get(position).getPicUrl());
			Bitmap cacheImage = picLoader.loadDrawable(hotSpace.get(position)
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
								.setBackgroundResource(DefaultValue.AD_IMAGE);
					}
				}
			});

			// Shows the immediate result at once. A null here clears any picture a recycled cell
			// still held until the callback arrives.
			itemHolder.pic.setImageBitmap(cacheImage);

			itemHolder.spaceName.setText(hotSpace.get(position).getName());
		}

		return convertView;
	}

	/**
	 * 添加模拟数据
	 */
	private void addImitateData(int position, ViewHolder itemHolder) {
		// Positions 0 and 1 each get their own sample drawable, and every later position shares
		// the third.
		if (position == 0) {
			itemHolder.pic.setBackgroundResource(R.drawable.hot_pic1);
		} else if (position == 1) {
			itemHolder.pic.setBackgroundResource(R.drawable.hot_pic2);
		} else {
			itemHolder.pic.setBackgroundResource(R.drawable.hot_pic3);
		}

		// Only positions 0 to 4 get a sample name; a cell at position 5 or later keeps whatever
		// text it had.
		if (position == 0) {
			itemHolder.spaceName.setText("创智天地");
		} else if (position == 1) {
			itemHolder.spaceName.setText("常德800秀");
		} else if (position == 2) {
			itemHolder.spaceName.setText("创智天地");
		} else if (position == 3) {
			itemHolder.spaceName.setText("常德800秀");
		} else if (position == 4) {
			itemHolder.spaceName.setText("创智天地");
		}
	}

	/** 整个item对象. */
	class ViewHolder {
		ImageView pic; // 图片.
		TextView spaceName; // 空间名称.
		RelativeLayout item;
	}

}
