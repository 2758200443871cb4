/*
 * Builds one facility entry, an icon and a name, by inflating a row layout and adding it as the
 * only child of this LinearLayout. The constructor runs init, so setPic and setName can be called
 * straight after construction. setPic fetches the icon through AsyncImageLoader, and setName
 * writes the label.
 */
package com.zalrevel.page.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCallback;

public class SpaceDetailHardwareFacilitiesItem extends LinearLayout {
    private ImageView ivSdhfPic;
    private TextView tvSdhfName;

    public SpaceDetailHardwareFacilitiesItem(Context context) {
        super(context);
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        picLoader = new AsyncImageLoader(getContext());
        // The layout is inflated with a null parent, so its root's XML layout params are dropped
        // and addView gives it this LinearLayout's default child params.
        View hardwareFacilitiesView = LayoutInflater.from(this.getContext()).inflate(R.layout.space_facilities_list_item, null);
        ivSdhfPic = (ImageView) hardwareFacilitiesView.findViewById(R.id.ivFacilitiesPic);
        tvSdhfName = (TextView) hardwareFacilitiesView.findViewById(R.id.tvFacilitiesName);
        this.addView(hardwareFacilitiesView);
    }

    private AsyncImageLoader picLoader;

    public void setPic(String url) {
        picLoader = new AsyncImageLoader(getContext());

        // A non-null return is shown at once below; a bitmap delivered later comes through the
        // callback, which ignores null.
        Bitmap drawable = picLoader.loadDrawable(
                url, new ImageCallback() {
                    @Override
                    public void imageLoaded(Bitmap imageDrawable,
                                            String imageUrl) {
                        if (imageDrawable != null) {
                            ivSdhfPic.setImageBitmap(imageDrawable);
                        }
                    }
                });
        if (drawable != null) {
            ivSdhfPic.setImageBitmap(drawable);
        }
    }

    public void setName(String name) {
        tvSdhfName.setText(name);
    }
}
