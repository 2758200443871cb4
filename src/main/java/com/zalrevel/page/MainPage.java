/*
 * Main container activity with a sliding side menu. onCreate sets the container layout, builds the
 * menu and its title bar, and opens the home fragment on a fresh start. Every touch is routed
 * through the menu. Taps on the title bar's login text and on five of the menu items only close
 * the menu. A result for request code 1 is shown as a short toast.
 */
package com.zalrevel.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrevel.page.home.HomeFragment;
import com.zalrevel.page.view.TitleLayout;

import framework.BaseActivity;
import framework.reside.menu.ResideMenu;
import framework.reside.menu.ResideMenuItem;

public class MainPage extends BaseActivity implements View.OnClickListener {

	private ResideMenu resideMenu;
	private ResideMenuItem itemHome;
	private ResideMenuItem itemSearch;
	private ResideMenuItem itemCarefully;
	private ResideMenuItem itemSpace;
	private ResideMenuItem itemMine;
	private ResideMenuItem itemCalendar;
	private ResideMenuItem itemSettings;

	private TitleLayout titleBar;
	private TextView login;
	private TextView location;

	/**
	 * setMenuListener is given this listener, but both callbacks are empty, so opening and closing
	 * the menu trigger nothing here.
	 */
	private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
		@Override
		public void openMenu() {
		}

		@Override
		public void closeMenu() {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container);
		initMenus();
		// The bundle is null only on a fresh start, so the home page is not opened a second time
		// when the activity is recreated from saved state.
		if (savedInstanceState == null) {
			toPage(HomeFragment.class);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setScale();
	}

	private void initMenus() {
		resideMenu = new ResideMenu(this);
		resideMenu.setBackground(Color.BLUE);
		resideMenu.attachToActivity(this);
		resideMenu.setMenuListener(menuListener);
		// Scale value handed to the menu as 0.6, alongside the blue background set above.
		resideMenu.setScaleValue(0.6f);

		titleBar = new TitleLayout(this);
		// The title bar is created here and added to the menu, so the login and location views
		// below are looked up inside it rather than in the activity layout.
		resideMenu.addTopBar(titleBar);

		itemHome = new ResideMenuItem(this, R.drawable.icon_home, R.string.home);
		itemSearch = new ResideMenuItem(this, R.drawable.icon_profile, R.string.search);
		itemCarefully = new ResideMenuItem(this, R.drawable.icon_home, R.string.carefull);
		itemSpace = new ResideMenuItem(this, R.drawable.icon_profile, R.string.space);
		itemMine = new ResideMenuItem(this, R.drawable.icon_home, R.string.mine);
		// Calendar and Settings use literal labels; the other items use string resources.
		itemCalendar = new ResideMenuItem(this, R.drawable.icon_calendar, "Calendar");
		itemSettings = new ResideMenuItem(this, R.drawable.icon_settings, "Settings");

		login = (TextView) titleBar.findViewById(R.id.titleBar_login);
		location = (TextView) titleBar.findViewById(R.id.titleBar_location);

		// Calendar and Settings get no click listener, so tapping them does nothing in this
		// activity.
		login.setOnClickListener(this);
		itemHome.setOnClickListener(this);
		itemSearch.setOnClickListener(this);
		itemCarefully.setOnClickListener(this);
		itemSpace.setOnClickListener(this);
		itemMine.setOnClickListener(this);
		// Five items are added with 0 and two with 1 as the second argument, each group in the
		// order added.
		resideMenu.addMenuItem(itemHome, 0);
		resideMenu.addMenuItem(itemSearch, 0);
		resideMenu.addMenuItem(itemCarefully, 0);
		resideMenu.addMenuItem(itemSpace, 0);
		resideMenu.addMenuItem(itemMine, 0);
		resideMenu.addMenuItem(itemCalendar, 1);
		resideMenu.addMenuItem(itemSettings, 1);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches go to the menu instead of super, so the menu decides whether the activity's
		// views receive each event.
		return resideMenu.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View view) {
		// The clicked view is never inspected: every registered click, login included, just closes
		// the menu with true passed as the argument.
		resideMenu.closeMenu(true);
	}

	/**
	 * Exposes the menu so other code can reach it.
	 */
	public ResideMenu getResideMenu() {
		return resideMenu;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// On RESULT_OK the code reads the "result" extra through data.getExtras(), so a
			// successful result is expected to carry extras; other request codes are ignored.
			if (resultCode == RESULT_OK) {
				String result = data.getExtras().getString("result");
				Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
