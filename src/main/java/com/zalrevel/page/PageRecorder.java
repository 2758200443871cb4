/*
 * Holds five static slots for fragment classes of space pages, shared app-wide; each stays null
 * until assigned.
 */
package com.zalrevel.page;

import android.support.v4.app.Fragment;

public class PageRecorder {
	
	public static Class<? extends Fragment> spaceSearchPage;
	public static Class<? extends Fragment> spaceDetailPage;
	public static Class<? extends Fragment> spaceTrolleyPage;
	public static Class<? extends Fragment> spaceSubmitOrderPersonalPage;
	public static Class<? extends Fragment> spaceSubmitOrderCompanyPage;
}
