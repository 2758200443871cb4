// Stand-in for the map SDK, which no registry serves: no tiles; it draws each marker's picture where its point lies from the centre, and the
// centre's coordinates.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
		paint.setTextSize(32);
	}

	public BaiduMap getMap() {
		return map;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (map.status == null) {
			return;
		}
		// One degree is a screen width at zoom 0; each zoom level doubles it.
		double scale = getWidth() * Math.pow(2, map.status.zoom);
		for (MarkerOptions marker : map.markers) {
			Bitmap icon = BitmapFactory.decodeResource(getResources(), marker.icon.resourceId);
			float x = (float) (getWidth() / 2 + (marker.position.longitude - map.status.target.longitude) * scale);
			float y = (float) (getHeight() / 2 - (marker.position.latitude - map.status.target.latitude) * scale);
			canvas.drawBitmap(icon, x - icon.getWidth() / 2, y - icon.getHeight(), null);
		}
		canvas.drawText(map.status.target.latitude + ", " + map.status.target.longitude, 20, getHeight() - 20, paint);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
