/*
 * An image view that shows a facility icon fetched from the URL given at construction, loading it
 * once through AsyncImageLoader.
 */
package com.zalrevel.page.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCallback;

/**
 * 场地的设施的ICON
 */
public class FacilitieIcon extends ImageView {

	private AsyncImageLoader picLoader;
	
	private String url;
	
	public FacilitieIcon(final Context context, String iconUrl) {
		super(context);
		this.url = iconUrl;
		init();
	}

	private void init() {
		// 加载图标
		picLoader = new AsyncImageLoader(getContext());
		// The loader may return a bitmap at once or deliver it later through the callback; both
		// paths set the image, and a null result leaves it empty.
		Bitmap image = picLoader.loadDrawable(url, new ImageCallback() {
			@Override
			public void imageLoaded(final Bitmap imageDrawable, String imageUrl) {
				if (imageDrawable != null) {
					setImageBitmap(imageDrawable);
				}
			}
		});
		
		if(image != null){
			setImageBitmap(image);
		}
	}
	
}
