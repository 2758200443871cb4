/*
 * Checks connectivity and offers a dialog that can send the user to the system data roaming
 * settings.
 */
package com.zalrevel.page.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.zalrevel.page.R;

import framework.util.DipUtil;
import framework.util.Screen;
import framework.widgets.MessageBox;

public class NetworkUtils {

	private static ConnectivityManager connManager;

	public static boolean checkNetworkState(Context context) {
		// The manager is stored in a static field that each call replaces. The result is false
		// when there is no active network; otherwise it is that network's availability.
		connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean flag = false;
		if (connManager.getActiveNetworkInfo() != null) {
			flag = connManager.getActiveNetworkInfo().isAvailable();
		}
		return flag;
	}

	public static void setNetwork(final Context context) {
		final MessageBox messageBox = new MessageBox(context);
		messageBox.setMessage(context.getString(R.string.networkError));
		// The width is the screen width less 60 pixels, and the height is 120 dp converted to
		// pixels.
		messageBox.setSize(Screen.getInstance().widthPixels-60, DipUtil.dipToPixels(120));
		messageBox.getCancel().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageBox.dismiss();
			}
		});
		messageBox.getOk().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The settings screen is started from the given context before the dialog closes.
				Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
				context.startActivity(intent);
				messageBox.dismiss();
			}
		});
		messageBox.show();
	}
}
