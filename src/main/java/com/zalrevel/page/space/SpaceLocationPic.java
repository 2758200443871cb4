/*
 * Shows the first seat picture of a space in a zoomable image view, taking the space data from the
 * intent extra "ResponseDataOfSpaceViewInfo", or shows a placeholder panel when there is no
 * picture. A wait dialog opens at the start and is closed on every path, including inside the
 * async load callback.
 */
package com.zalrevel.page.space;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.view.ZoomImageView;

import framework.BaseActivity;
import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCallback;
import framework.model.Spaces.ResponseDataOfSpaceViewInfo;

public class SpaceLocationPic extends BaseActivity implements android.view.View.OnClickListener {
	private Button back;
	private ZoomImageView picture;
	private LinearLayout picnull;
	private AsyncImageLoader picLoader;
	private ResponseDataOfSpaceViewInfo rds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_space_locationpic);
		initView();
	}

	private void initView() {
		picLoader=new AsyncImageLoader(this);
		back=(Button) findViewById(R.id.space_pic_left);
		picture=(ZoomImageView) findViewById(R.id.spacelocation_pic);
		picnull=(LinearLayout) findViewById(R.id.pic_null);
		back.setOnClickListener(this);
		picData();
	}
	private void picData() {
		openWait(DefaultValue.LOADING);
		rds = (ResponseDataOfSpaceViewInfo) getIntent().getSerializableExtra(
				"ResponseDataOfSpaceViewInfo");
		// Missing data, a null picture list, an empty list or a null URL all end the same way: the
		// wait closes, the image is hidden and the placeholder is shown.
		if (rds!=null&&rds.getData()!=null) {
			if (rds.getData().getSeatPictures() != null) {
				if (rds.getData().getSeatPictures().size() > 0) {
					if(rds.getData().getSeatPictures().get(0).getPicUrl()!=null){
						System.out.println("dizhi =="+rds.getData().getSeatPictures().get(0).getPicUrl());
						// Only the first picture is used, and a null bitmap from the loader also
						// falls back to the placeholder.
						picLoader.loadDrawable(rds.getData().getSeatPictures().get(0).getPicUrl(), new ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
								if(imageDrawable!=null){
									picture.setImageBitmap(imageDrawable);
								}else{
									picnull.setVisibility(View.VISIBLE);
									picture.setVisibility(View.GONE);
								}
								closeWaitOnUIThread();
							}
						});
					}else{
						closeWaitOnUIThread();
						picture.setVisibility(View.GONE);
						picnull.setVisibility(View.VISIBLE);
					}
				}else{
					closeWaitOnUIThread();
					picture.setVisibility(View.GONE);
					picnull.setVisibility(View.VISIBLE);
				}
			}else{
				closeWaitOnUIThread();
				picture.setVisibility(View.GONE);
				picnull.setVisibility(View.VISIBLE);
			}
		}else{
			closeWaitOnUIThread();
			picture.setVisibility(View.GONE);
			picnull.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.space_pic_left:
			closePage();
			break;

		default:
			break;
		}
	}
}
