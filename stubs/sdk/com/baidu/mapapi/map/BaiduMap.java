// Stand-in for the map SDK, which no registry serves: it keeps the markers and the status it is given, and redraws its view.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final MapView view;
	final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	MapStatus status;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void addOverlay(OverlayOptions options) {
		markers.add((MarkerOptions) options);
		view.invalidate();
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.status;
		view.invalidate();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}
}
