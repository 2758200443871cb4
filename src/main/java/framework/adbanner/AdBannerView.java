/*
 * Stacks a ViewPager with a row of dots and an "n/total" label over it. init builds a fresh
 * adapter and one dot per ad, and select repaints the dots and label whenever a page is selected.
 * Each page's tap sends the current clickFlag to the handler passed to init. The dots and the
 * count are shown or hidden independently, and the count starts hidden.
 */
package framework.adbanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.util.DipUtil;

import java.util.List;

/**
 * 轮播图: pictures to swipe through, with dots or an "n/total" count; a tap sends the click flag
 * to the handler.
 */
public class AdBannerView extends FrameLayout {
	private ViewPager pager;
	private LinearLayout dots;
	private TextView count;
	private AsyncImageLoader loader;
	/**
	 * Sent as the message's what value for a tap on any page; 0 until setClickFlag is called.
	 */
	private int clickFlag;

	public AdBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loader = new AsyncImageLoader(context);
		pager = new ViewPager(context);
		addView(pager);
		dots = new LinearLayout(context);
		// Both overlays are added after the pager, so they draw on top of it: dots at bottom
		// centre, count at bottom right.
		addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		count = new TextView(context);
		count.setTextColor(Color.WHITE);
		count.setVisibility(GONE);
		addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
	}

	public void setDotsVisible(boolean visible) {
		dots.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setCameraCount(boolean visible) {
		count.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setClickFlag(int clickFlag) {
		this.clickFlag = clickFlag;
	}

	public void init(final Handler handler, final List<AdInfo> ads) {
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return ads.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				final ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The bitmap loadDrawable returns is shown at once, and the callback later sets
				// whatever bitmap it delivers.
				image.setImageBitmap(loader.loadDrawable(ads.get(position).getAdvImg(), new ImageCallback() {
					@Override
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						image.setImageBitmap(bitmap);
					}
				}));
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// clickFlag is read at tap time, so a later setClickFlag also applies to
						// pages already built.
						handler.sendEmptyMessage(clickFlag);
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The pager drops pages it no longer keeps; showing one again builds a new
				// ImageView and starts a new load.
				container.removeView((View) object);
			}
		});
		// Clears the old dots so a repeated init does not stack a second set.
		dots.removeAllViews();
		for (int i = 0; i < ads.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DipUtil.dipToPixels(8), DipUtil.dipToPixels(8));
			lp.setMargins(DipUtil.dipToPixels(4), 0, DipUtil.dipToPixels(4), DipUtil.dipToPixels(8));
			dots.addView(dot, lp);
		}
		// Paints the first page's state, because onPageSelected does not fire for the page shown
		// first.
		select(0);
	}

	private void select(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			dots.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
		}
		// The total is the dot count, even when the dots are hidden; position 2 of 5 shows "3/5".
		count.setText((position + 1) + "/" + dots.getChildCount());
	}
}
