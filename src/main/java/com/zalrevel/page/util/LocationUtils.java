/*
 * Reads the GPS provider's last known fix once, in the constructor; the public fields do not
 * follow later moves. isOpen only reports whether the GPS provider is enabled. The platform
 * requires location permission for getLastKnownLocation.
 */
package com.zalrevel.page.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 定位: the last position the GPS knows.
 */
public class LocationUtils {
	public double latitude;
	public double longitude;

	public LocationUtils(Context context) {
		Location location = getManager(context).getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// With no stored fix, both fields keep their default 0.0.
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	/**
	 * GPS 是否打开
	 */
	public static boolean isOpen(Context context) {
		return getManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	private static LocationManager getManager(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
}
