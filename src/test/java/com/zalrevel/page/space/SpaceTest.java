/*
 * Drives the space pages end to end on Robolectric: the community and life-space lists with their
 * filter drop-downs and paging, the hot and search pages, the space detail and the pages its
 * buttons open, sharing, and the user's collections. Each test opens a page and waits with await
 * for its data to arrive. It then taps views and checks either the rows shown or the Intent the
 * page starts next. Among the private helpers, names reads the space names an adapter holds, texts
 * reads the labels of a drop-down's rows, and choose taps one of those labels.
 */
package com.zalrevel.page.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.zalrevel.page.AppTest;
import com.zalrevel.page.R;
import com.zalrevel.page.home.HotFragment;
import com.zalrevel.page.mine.MineCollectionFragment;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.view.TabLayout;

import framework.model.Spaces.SpaceSummaryInfo;
import framework.util.Path;
import framework.widgets.MessageBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class SpaceTest extends AppTest {

	/**
	 * Waits until the adapter holds at least count rows besides footers. It then returns, in
	 * adapter order, the names of the items that are SpaceSummaryInfo, skipping any other item.
	 * With count 0 it waits only for an adapter, so awaitNames can poll it while the list is still
	 * changing.
	 */
	private static List<String> names(ListView list, int count) {
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() - ((ListView) list).getFooterViewsCount() >= count);
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof SpaceSummaryInfo) {
				names.add(((SpaceSummaryInfo) adapter.getItem(i)).getName());
			}
		}
		return names;
	}

	/** Opens a tab of the list's drop-down and taps the row with that text. */
	private static void choose(TabLayout tab, int side, String value) {
		View popup = tab.getPopWindow().getContentView();
		ListView rows = (ListView) popup.findViewById(R.id.tab_area_listView);
		// side 0 keeps the column the drop-down already shows. Any other value is the id of a view
		// in the pop-up, such as the trade-area or subway switch, and it is clicked only once the
		// rows have an adapter.
		if (side != 0) {
			await(() -> rows.getAdapter() != null);
			popup.findViewById(side).performClick();
		}
		await(() -> rows.getAdapter() != null && texts(rows).contains(value));
		// The row is built afresh through getView at the label's index rather than taken from the
		// screen, so the click reaches whatever listener the adapter sets on the name view; texts
		// builds the same rows to find that index.
		rows.getAdapter().getView(texts(rows).indexOf(value), null, rows).findViewById(R.id.view_tab_name).performClick();
	}

	/**
	 * Builds every row with a null convertView and reads its view_tab_name label, so the result
	 * follows adapter order and includes rows that are not on screen.
	 */
	private static List<String> texts(ListView rows) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			texts.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.view_tab_name)).getText().toString());
		}
		return texts;
	}

	/**
	 * Order matters: the names must equal expected item for item, so the right set in a different
	 * order keeps waiting.
	 */
	private static void awaitNames(ListView list, String... expected) {
		await(() -> names(list, 0).equals(java.util.Arrays.asList(expected)));
	}

	@Test
	public void workCommunityFiltersByAreaSubwayTradeAreaAndPrice() {
		SpaceListFragment page = open(SpaceListFragment.class, null);
		ListView list = (ListView) page.findViewById(R.id.spacelist_list);
		// names waits for six rows, and the size check then proves there are exactly six spaces
		// before any filter is picked.
		assertEquals(6, names(list, 6).size());
		TabLayout tab = (TabLayout) page.findViewById(R.id.spaceList_tab);

		tab.findViewById(R.id.view_tablayout_area).performClick();
		// Each pick is followed by the exact names expected, in order; the area tab is reopened
		// for the trade-area and subway columns, which are reached through side switches in the
		// same pop-up.
		choose(tab, 0, "静安区");
		assertInStep(list);
		awaitNames(list, "南京西路联合办公", "静安创意园");
		tab.findViewById(R.id.view_tablayout_area).performClick();
		choose(tab, R.id.view_tab_trall, "静安寺");
		awaitNames(list, "静安创意园");
		tab.findViewById(R.id.view_tablayout_area).performClick();
		choose(tab, R.id.view_tab_train, "2号线");
		awaitNames(list, "南京西路联合办公", "张江咖啡空间", "浦东金融中心", "静安创意园");
		tab.findViewById(R.id.view_tablayout_price).performClick();
		choose(tab, 0, "¥1000-1500/人/月");
		awaitNames(list, "张江咖啡空间", "静安创意园");

		// Position 1 is the second row, 静安创意园, whose SpaceId is 1 as the detail tests confirm.
		list.performItemClick(list.getChildAt(0), 1, 0);
		Intent detail = next(page);
		assertEquals(SpaceDetailFragment.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("SpaceId"));
	}

	@Test
	public void theDropDownOpensTheTabTappedAndListsTradeAreasWithoutTheAreas() {
		SpaceListFragment page = open(SpaceListFragment.class, null);
		assertEquals(6, names((ListView) page.findViewById(R.id.spacelist_list), 6).size());
		TabLayout tab = (TabLayout) page.findViewById(R.id.spaceList_tab);
		networkDown(true);
		// With the network down, area is opened, price is taken, and area is tapped again; the
		// pop-up must end open on the area tab with its left column visible.
		tab.findViewById(R.id.view_tablayout_area).performClick();
		tab.findViewById(R.id.view_tablayout_price).performClick();
		tab.findViewById(R.id.view_tablayout_area).performClick();
		assertTrue(tab.isShow());
		View popup = tab.getPopWindow().getContentView();
		assertEquals(View.VISIBLE, popup.findViewById(R.id.view_tab_left).getVisibility());
		// Once the network is back, switching to the trade-area column must still load its rows,
		// 徐家汇 among them.
		networkDown(false);
		popup.findViewById(R.id.view_tab_trall).performClick();
		ListView rows = (ListView) popup.findViewById(R.id.tab_area_listView);
		await(() -> rows.getAdapter() != null && texts(rows).contains("徐家汇"));
	}

	@Test
	public void lifeSpacesListTheActiveSpaces() {
		SpaceListActivity page = open(SpaceListActivity.class, null);
		ListView list = (ListView) page.findViewById(R.id.spacelist_list);
		assertEquals(2, names(list, 2).size());
		assertTrue(names(list, 2).contains("漕河泾生活广场"));
	}

	@Test
	public void lifeSpacesPageOnAfterAFailedPageAndReloadOnReturn() {
		copies("spaces", 3, 10, "SpaceId");
		ActivityController<SpaceListActivity> controller = Robolectric.buildActivity(SpaceListActivity.class).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.spacelist_list);
		await(() -> rows(list) == 10);
		loadMoreAfterAFailure(list, 12);
		// A full stop and restart must bring the list back to the 10 rows of the first page rather
		// than keep the 12 it held.
		controller.pause().stop().restart().start().resume();
		assertInStep(list);
		await(() -> rows(list) == 10);
	}

	@Test
	public void hotSpacesListTheRecommendedOnesAndSearch() {
		ActivityController<HotFragment> controller = Robolectric.buildActivity(HotFragment.class).setup();
		HotFragment page = controller.get();
		ListView list = (ListView) page.findViewById(R.id.mListView);
		assertEquals(3, names(list, 3).size());
		// Pausing and resuming must still leave three rows, so any reload on resume replaces the
		// rows rather than appending to them.
		controller.pause().resume();
		assertInStep(list);
		assertEquals(3, names(list, 3).size());
		page.findViewById(R.id.ibNext).performClick();
		assertOpened(SpaceSearchFragment.class, page);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertOpened(SpaceDetailFragment.class, page);
	}

	@Test
	public void searchMatchesNameOrAddressAndChecksTheKeyword() throws Exception {
		SpaceSearchFragment page = open(SpaceSearchFragment.class, null);
		EditText keyword = (EditText) page.findViewById(R.id.space_search);
		// An empty keyword and then one holding '#' must each raise their own toast before a valid
		// keyword is searched.
		page.findViewById(R.id.title_bar_right_menu).performClick();
		awaitToast("请输入办公地点或空间名称");
		keyword.setText("静安#");
		page.findViewById(R.id.title_bar_right_menu).performClick();
		awaitToast("不能输入特殊字符");
		keyword.setText("静安");
		page.findViewById(R.id.title_bar_right_menu).performClick();
		ListView list = (ListView) page.findViewById(R.id.spacelist_list);
		awaitNames(list, "南京西路联合办公", "静安创意园");
		Thread.sleep(1100);
		keyword.setText("无此空间");
		page.findViewById(R.id.title_bar_right_menu).performClick();
		awaitToast("未搜索到空间!");
		assertEquals(View.VISIBLE, page.findViewById(R.id.spacesearch_null).getVisibility());
	}

	private static SpaceDetailFragment detail(String id) {
		Bundle extras = new Bundle();
		extras.putString("SpaceId", id);
		SpaceDetailFragment page = open(SpaceDetailFragment.class, extras);
		// A non-empty cell list is taken as the sign that the detail has loaded.
		await(() -> ((LinearLayout) page.findViewById(R.id.llSpaceDetailList)).getChildCount() > 0);
		return page;
	}

	@Test
	public void detailShowsTheSpaceAndItsSixButtonsOpenTheirPages() {
		SpaceDetailFragment page = detail("1");
		assertEquals("静安创意园", ((TextView) page.findViewById(R.id.tvSpaceDetailName)).getText().toString());
		assertEquals(4, ((LinearLayout) page.findViewById(R.id.llSpaceDetailHardwareFacilitiesList)).getChildCount());
		LinearLayout cells = (LinearLayout) page.findViewById(R.id.llSpaceDetailList);
		assertEquals(5, cells.getChildCount());
		assertEquals("剩余1间", ((TextView) cells.getChildAt(0).findViewById(R.id.tvSpaceDetailSItemRemainingCount)).getText().toString());
		assertEquals("¥2000/人/月", ((TextView) cells.getChildAt(0).findViewById(R.id.tvSpaceDetailItemePrice)).getText().toString());
		assertEquals("¥200/小时/间", ((TextView) cells.getChildAt(4).findViewById(R.id.tvSpaceDetailItemePrice)).getText().toString());
		assertEquals("前台服务很好。", ((TextView) page.findViewById(R.id.appraise_item_comment)).getText().toString());

		// buttons and pages are parallel arrays: the i-th button must open the i-th page, so both
		// must keep the same order and length.
		int[] buttons = { R.id.tvSpaceDetailIntroduce, R.id.rlSpaceDetailAddress, R.id.rlSpaceDetailHardwareFacilities, R.id.rlSpaceDetailEvaluation,
				R.id.btSpaceDetailReservation, R.id.btSpaceDetailOnlineBooking };
		Class<?>[] pages = { SpaceIntroduceFragment.class, SpaceMapFragment.class, SpaceFacilitiesFragment.class, SpaceCommentFragment.class,
				SpaceVisitFragment.class, SpaceLocationFragment.class };
		for (int i = 0; i < buttons.length; i++) {
			page.findViewById(buttons[i]).performClick();
			assertOpened(pages[i], page);
		}
		page.findViewById(R.id.ibSpaceDetailPhone).performClick();
		// The phone button starts an Intent whose data is the tel: URI of the space's number.
		assertEquals("tel:021-60000001", next(page).getData().toString());
	}

	@Test
	public void aSpaceOutsideTheNetworkBooksNothingOnline() {
		SpaceDetailFragment page = detail("3");
		// Space 3 hides both online booking and the introduction link.
		assertEquals(View.GONE, page.findViewById(R.id.btSpaceDetailOnlineBooking).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.tvSpaceDetailIntroduce).getVisibility());
	}

	@Test
	public void introductionFacilitiesCommentsAndMapShowWhatTheDetailHandsOn() {
		SpaceDetailFragment page = detail("1");
		page.findViewById(R.id.tvSpaceDetailIntroduce).performClick();
		// Each sub-page is opened with the extras of the Intent the detail started, so it shows
		// only what the detail handed on.
		SpaceIntroduceFragment intro = open(SpaceIntroduceFragment.class, next(page).getExtras());
		assertEquals("静安创意园", ((TextView) intro.findViewById(R.id.space_introduce_name)).getText().toString());

		page.findViewById(R.id.rlSpaceDetailHardwareFacilities).performClick();
		SpaceFacilitiesFragment facilities = open(SpaceFacilitiesFragment.class, next(page).getExtras());
		// Five facilities here, against the four rows the detail page shows for the same space.
		assertEquals(5, ((GridView) facilities.findViewById(R.id.gvFacilities)).getAdapter().getCount());

		page.findViewById(R.id.rlSpaceDetailEvaluation).performClick();
		SpaceCommentFragment comments = open(SpaceCommentFragment.class, next(page).getExtras());
		ListView list = (ListView) comments.findViewById(R.id.mListView);
		await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);

		page.findViewById(R.id.rlSpaceDetailAddress).performClick();
		SpaceMapFragment map = open(SpaceMapFragment.class, next(page).getExtras());
		MapView view = (MapView) map.findViewById(R.id.officemap_map);
		// Latitude and longitude are compared to within 0.001 degree, and exactly one marker must
		// be placed.
		assertEquals(31.2291, view.getMap().getMapStatus().target.latitude, 0.001);
		assertEquals(121.4551, view.getMap().getMapStatus().target.longitude, 0.001);
		assertEquals(1, view.getMap().getMarkers().size());
	}

	@Test
	public void commentsPageOnAfterAFailedPage() {
		copies("comments", 0, 10, "CommentId");
		SpaceDetailFragment page = detail("1");
		page.findViewById(R.id.rlSpaceDetailEvaluation).performClick();
		ListView list = (ListView) open(SpaceCommentFragment.class, next(page).getExtras()).findViewById(R.id.mListView);
		// Ten rows come first, then twelve once a failed page has been retried.
		await(() -> rows(list) == 10);
		loadMoreAfterAFailure(list, 12);
	}

	@Test
	public void aSpaceTheServerDoesNotKnowShowsNothingAndSharesNothing() {
		Bundle extras = new Bundle();
		extras.putString("SpaceId", "99");
		SpaceDetailFragment page = open(SpaceDetailFragment.class, extras);
		awaitToast("没有该空间");
		assertEquals(View.GONE, page.findViewById(R.id.svSpaceDetail).getVisibility());
		// Both share and address are tapped, and next must then be null, so neither tap started an
		// Intent.
		page.findViewById(R.id.ibNext).performClick();
		page.findViewById(R.id.rlSpaceDetailAddress).performClick();
		assertNull(next(page));
	}

	@Test
	public void commentsOfASpaceWithoutAnySayThereAreNone() {
		SpaceDetailFragment page = detail("3");
		page.findViewById(R.id.rlSpaceDetailEvaluation).performClick();
		SpaceCommentFragment comments = open(SpaceCommentFragment.class, next(page).getExtras());
		await(() -> "该空间暂无评价".equals(((TextView) comments.findViewById(R.id.tvNull)).getText().toString()));
	}

	@Test
	public void shareHandsTheSpaceToTheShareKitOrAsksForANetwork() {
		SpaceDetailFragment page = detail("2");
		page.findViewById(R.id.ibNext).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		String shared = shadowOf(share).getTitle().toString();
		// The share dialog's title carries both the space link with id=2 and the icon path under
		// Path.getRootPath().
		assertTrue(shared.contains("http://www.space-share.example/weixin_sub/space_info.html?id=2"));
		assertTrue(shared.contains(Path.getRootPath() + "icon.png"));
		shadowOf(share).clickOnItem(0);
		awaitToast("您没有安装微信");

		ConnectivityManager network = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the same button open the network MessageBox instead of
		// the share dialog.
		shadowOf(network).setActiveNetworkInfo(null);
		page.findViewById(R.id.ibNext).performClick();
		MessageBox box = (MessageBox) ShadowDialog.getLatestDialog();
		assertEquals("网络不可用，是否设置网络？", ((TextView) box.findViewById(R.id.messagebox_text)).getText().toString());
	}

	@Test
	public void collectionsShowTheirTickBoxesAndDeleteTheTickedSpaces() {
		login("13800000001");
		MineCollectionFragment page = open(MineCollectionFragment.class, null);
		ListView list = (ListView) page.findViewById(R.id.myCollection_list);
		assertEquals(2, names(list, 2).size());
		// Delete mode is entered with the top button; tapping the bottom one with nothing ticked
		// must only raise a toast.
		page.findViewById(R.id.myCollection_delete_top).performClick();
		page.findViewById(R.id.myCollection_delete_bottom).performClick();
		awaitToast("请选择要删除的收藏");
		await(() -> list.getChildCount() > 0);
		ViewGroup box = (ViewGroup) list.getChildAt(0).findViewById(R.id.view_collection_item_check);
		int[] boxAt = new int[2];
		int[] rowAt = new int[2];
		box.getLocationInWindow(boxAt);
		list.getChildAt(0).getLocationInWindow(rowAt);
		assertTrue(box.isShown() && boxAt[0] >= rowAt[0]);
		// The tick box must sit inside the row and fit within the first -DefaultValue.SLIDETORIGHT
		// pixels from its left edge; because the offset and the width are both at least zero here,
		// the check can pass only when that constant is zero or negative.
		assertTrue(boxAt[0] - rowAt[0] + box.getChildAt(0).getWidth() <= -DefaultValue.SLIDETORIGHT);
		box.getChildAt(0).performClick();
		page.findViewById(R.id.myCollection_delete_bottom).performClick();
		// After the first row is ticked and the delete confirmed, one space must remain both in
		// the list and in the focus table, and the bottom delete button must be hidden again.
		confirm();
		await(() -> names(list, 0).size() == 1);
		assertEquals(1, stub.table("focus").size());
		assertEquals(View.GONE, page.findViewById(R.id.myCollection_delete_bottom).getVisibility());
	}

	@Test
	public void collectionsShowAgainAfterAnEmptyListAndPageOnAfterAFailedPage() {
		login("13800000003");
		ActivityController<MineCollectionFragment> controller = Robolectric.buildActivity(MineCollectionFragment.class).setup();
		MineCollectionFragment page = controller.get();
		ListView list = (ListView) page.findViewById(R.id.myCollection_list);
		// User 3 starts with no collections, which shows as the spacesearch_null view.
		await(() -> page.findViewById(R.id.spacesearch_null).getVisibility() == View.VISIBLE);
		// Twelve focus rows for user 3 cycle SpaceId through 1 to 6: i = 0 gives 1, i = 5 gives 6,
		// and i = 6 gives 1 again.
		for (int i = 0; i < 12; i++) {
			JsonObject focus = new JsonObject();
			focus.addProperty("UserId", 3);
			focus.addProperty("SpaceId", 1 + i % 6);
			stub.table("focus").add(focus);
		}
		// Resume must reload: the list comes back visible with a first page of 10 before the next
		// page is tried.
		controller.pause().resume();
		await(() -> rows(list) == 10);
		assertEquals(View.VISIBLE, list.getVisibility());
		loadMoreAfterAFailure(list, 12);
	}
}
