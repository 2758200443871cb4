/*
 * Tests the home screen against the stub's seed data: the banner and the recommended spaces, the
 * red dot that marks unpaid orders, where each tile leads with and without a login, and the
 * member-services check that lets only a renter in.
 */
package com.zalrevel.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.zalrevel.page.AppTest;
import com.zalrevel.page.R;
import com.zalrevel.page.company.IndustryList;
import com.zalrevel.page.login.LoginFragment;
import com.zalrevel.page.mine.MineFragment;
import com.zalrevel.page.serve.ServerFragment;
import com.zalrevel.page.space.SpaceDetailFragment;
import com.zalrevel.page.space.SpaceListActivity;
import com.zalrevel.page.space.SpaceListFragment;

import framework.znet.HttpHelper;

import org.junit.Test;

public class HomeTest extends AppTest {

	/**
	 * The home grid's adapter is set only after the home data has arrived, so waiting for it means
	 * the screen has loaded.
	 */
	private HomeFragment openHome() {
		HomeFragment home = open(HomeFragment.class, null);
		await(() -> ((ListView) home.findViewById(R.id.home_grid)).getAdapter() != null);
		return home;
	}

	@Test
	public void homeShowsBannerAndRecommendedSpacesAndOpensOne() {
		HomeFragment home = openHome();
		ListView list = (ListView) home.findViewById(R.id.home_grid);
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_center).getVisibility());
		// The seed has three recommended spaces, and this list has no footer, so the adapter count
		// equals the number of rows.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("徐汇科技港", ((android.widget.TextView) row.findViewById(R.id.spacelist_item_spaceName)).getText().toString());
		assertEquals("独立办公室", ((android.widget.TextView) row.findViewById(R.id.spacelist_item_spaceType)).getText().toString());
		list.performItemClick(row, 0, 0);
		android.content.Intent intent = next(home);
		assertEquals(SpaceDetailFragment.class.getName(), intent.getComponent().getClassName());
		// The first row's SpaceId is "2", so the row's position and the space id are not assumed
		// to match.
		assertEquals("2", intent.getStringExtra("SpaceId"));
	}

	@Test
	public void redDotFollowsTheUnpaidOrderCheck() {
		HomeFragment nobody = openHome();
		// With nobody logged in, the tip is expected to be hidden.
		await(() -> nobody.findViewById(R.id.home_mine_tip).getVisibility() == View.GONE);
		login("13800000001");
		HomeFragment home = openHome();
		// The seeded user 13800000001 has an unpaid order, so the check shows the dot.
		await(() -> home.findViewById(R.id.home_mine_tip).getVisibility() == View.VISIBLE);

		// The stored user is kept but the session is replaced with a token the stub does not know.
		// The refused check must leave the dot hidden.
		HttpHelper.sharedInstance().setSession("no-such-token");
		HomeFragment other = open(HomeFragment.class, null);
		await(() -> other.findViewById(R.id.home_mine_tip).getVisibility() == View.GONE);
	}

	@Test
	public void tilesOpenTheirScreensAndMineNeedsALogin() {
		HomeFragment home = openHome();
		home.findViewById(R.id.tvHomeEnterpriseServer).performClick();
		// Each assertOpened takes the next started intent off the queue, so every check sees only
		// the click just before it.
		assertOpened(IndustryList.class, home);
		home.findViewById(R.id.tvHomeWorkCommunity).performClick();
		assertOpened(SpaceListFragment.class, home);
		home.findViewById(R.id.tvHomeLebensraum).performClick();
		assertOpened(SpaceListActivity.class, home);
		home.findViewById(R.id.tvHomeMine).performClick();
		// Mine and Serve both lead to LoginFragment while no user is logged in.
		assertOpened(LoginFragment.class, home);
		home.findViewById(R.id.tvHomeServe).performClick();
		assertOpened(LoginFragment.class, home);
		login("13800000002");
		home.findViewById(R.id.tvHomeMine).performClick();
		assertOpened(MineFragment.class, home);
	}

	@Test
	public void memberServicesOpenOnlyForARenter() {
		login("13800000002");
		HomeFragment home = openHome();
		home.findViewById(R.id.tvHomeServe).performClick();
		// 13800000002 rents no space, so the check ends in this toast and starts no screen.
		awaitToast("你暂时没有已租用的空间,不能提供会员服务!");
		assertTrue(next(home) == null);

		// Logging in as another user on the same open page makes the next Serve click ask again
		// for the new user.
		login("13800000001");
		home.findViewById(R.id.tvHomeServe).performClick();
		// A one-element array carries the intent out of the lambda. getNextStartedActivity removes
		// the intent once it is read, so it must be kept at the moment it is seen.
		android.content.Intent[] opened = new android.content.Intent[1];
		await(() -> (opened[0] = next(home)) != null);
		assertEquals(ServerFragment.class.getName(), opened[0].getComponent().getClassName());
	}
}
