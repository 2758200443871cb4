/*
 * Binds a list of industry entries to rows that show a name and a picture, and reuses row views
 * through a ViewHolder kept as the view tag. getView asks the shared bitmap cache for the picture
 * first and starts an async load only on a miss. The load's callback writes into the same holder.
 * Both the immediate result and the callback go through setBitmap, which swaps a null bitmap for
 * the default service icon. A null list passed to the constructor becomes an empty list, so the
 * count is zero instead of a crash.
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
import framework.adbanner.ImageCacheUtils;
import framework.adbanner.ImageCallback;
import framework.model.company.IndustryInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The industry type adapter
 */
public class IndustryAdapter extends BaseAdapter{

	/**
	 * Never null after construction, because setIndustrys replaces null with an empty list.
	 */
	private List<IndustryInfoModel> industrys;
	private LayoutInflater inflater;
	private AsyncImageLoader picLoader;
	private Context context;

	public IndustryAdapter(Context context, List<IndustryInfoModel> industrys) {
		inflater = LayoutInflater.from(context);
		setIndustrys(industrys);
		// One loader per adapter, shared by every row's picture request.
		picLoader = new AsyncImageLoader(context);
		this.context = context;
	}

	private void setIndustrys(List<IndustryInfoModel> industrys) {
		if (industrys != null) {
			this.industrys = industrys;
		} else {
			this.industrys = new ArrayList<IndustryInfoModel>();
		}
	}

	@Override
	public int getCount() {
		return industrys.size();
	}

	@Override
	public Object getItem(int position) {
		// Same bounds rule as List.get: a position outside 0..getCount()-1 throws.
		return industrys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift whenever the list changes.
		return position;
	}
 
	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A fresh row is inflated only when there is no recycled view. The holder's lookups are
		// then cached so later binds skip findViewById.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.enterprise_industry_list_item, null);

			viewHolder = new ViewHolder();

			viewHolder.ivIndustrysPic = (ImageView) convertView
					.findViewById(R.id.ivIndustrysPic); 
			viewHolder.tvIndustryName = (TextView) convertView
					.findViewById(R.id.tvIndustryName);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A null entry skips all binding, so a recycled row keeps showing the industry it was last
		// bound to.
		IndustryInfoModel industry = industrys.get(position);

		if (industry != null) {
			viewHolder.tvIndustryName.setText(industry.getIndustryName());
			 
			// The picture is tagged with its url, so a late picture for a row since bound to another
			// industry is dropped. Without a picture url the image view is not touched.
			viewHolder.ivIndustrysPic.setTag(industry.getPic());
			if (industry.getPic() != null) {
				
				Bitmap bitmap = ImageCacheUtils.getBitmapFromCache(industry
						.getPic());
				
				final ViewHolder holder = viewHolder;
				// On a cache miss, loadDrawable may return a bitmap at once or return null and
				// deliver it later through the callback.
				if (bitmap == null) {
					bitmap = picLoader.loadDrawable(industry.getPic(),
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									if (!TextUtils.equals(imageUrl, (String) holder.ivIndustrysPic.getTag())) {
										return;
									}
									setBitmap(holder.ivIndustrysPic, imageDrawable);
								} 
							});
				} 
				// Example: a cache miss where the loader returns null shows the default icon now.
				// A later callback whose url still matches the tag replaces it, and a callback
				// with a null bitmap shows the default again.
				setBitmap(viewHolder.ivIndustrysPic, bitmap);
			}
		} 
		return convertView;
	} 
	
	/**
	 * The default icon is decoded from resources on each call with a null bitmap. It is not kept
	 * between calls.
	 */
	private void setBitmap(ImageView ivPic, Bitmap industrysPic) { 
		Bitmap finalBitmap = null;
		if (industrysPic == null) {
			finalBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.enterprise_service_default_icon);
		} else {
			finalBitmap = industrysPic;
		} 
		ivPic.setImageBitmap(finalBitmap); 
	}
 
	static class ViewHolder { 
		private TextView tvIndustryName;
		private ImageView ivIndustrysPic;
	}
}
