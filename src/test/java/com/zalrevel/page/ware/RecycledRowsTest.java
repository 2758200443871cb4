/*
 * Checks that list adapters keep a reused row on its new item when the picture of the item it
 * showed before arrives late. All helpers share LruCacheUtil.mMemoryCache. twoPictures loads two
 * items' pictures and evicts the first one's. rebound binds one row to the first item and then the
 * second, and waits until the evicted picture is back in the cache. The picture the row shows is
 * then compared, by its centre pixel, with the cached bitmap of the second item; native graphics
 * mode lets getPixel read real bitmap colours.
 */
package com.zalrevel.page.ware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zalrevel.page.AppTest;
import com.zalrevel.page.R;
import com.zalrevel.page.company.CompanyList;
import com.zalrevel.page.company.IndustryList;
import com.zalrevel.page.mine.MineCollectionFragment;
import com.zalrevel.page.space.SpaceCommentFragment;
import com.zalrevel.page.space.SpaceDetailFragment;
import com.zalrevel.page.space.SpaceFacilitiesFragment;
import com.zalrevel.page.space.SpaceListFragment;

import framework.model.Spaces.CommentModel;
import framework.model.Spaces.FacilitiesViewModel;
import framework.model.Spaces.SpaceSummaryInfo;
import framework.model.company.CompanyInfoModel;
import framework.model.company.IndustryInfoModel;
import framework.util.LruCacheUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.IntFunction;

/**
 * A row is bound to one item while its picture is on its way and then reused for another, whose
 * picture is at hand: the row keeps showing the other item's picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecycledRowsTest extends AppTest {

	/** The colour in the middle of the picture a row shows, or 0 for none. */
	private static int shown(View row, int picId) {
		Drawable shown = ((ImageView) row.findViewById(picId)).getDrawable();
		// A null drawable, or one that is not a BitmapDrawable, fails instanceof, so both count as
		// none; a fully transparent centre would also read 0.
		Bitmap bitmap = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
		return bitmap == null ? 0 : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** The colour in the middle of a loaded picture. */
	private static int colour(String url) {
		// bitmap is null when the url is not cached, and getPixel then throws, so callers read
		// colours only for pictures they have waited for.
		Bitmap bitmap = LruCacheUtil.mMemoryCache.get(url);
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** The first two items with different pictures, the first's not loaded yet and the second's at hand. */
	private static int[] twoPictures(AdapterView<?> list, IntFunction<String> picture) {
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		// Scans forward from item 1 for the first url that differs from item 0's; for example,
		// urls a, a, b give items {0, 2}.
		int second = 1;
		while (picture.apply(second).equals(picture.apply(0))) {
			second++;
		}
		int[] items = { 0, second };
		for (int item : items) {
			// Building each row with a null convertView starts its picture load, and the await
			// then needs both urls to be cached.
			list.getAdapter().getView(item, null, list);
		}
		await(() -> LruCacheUtil.mMemoryCache.get(picture.apply(0)) != null && LruCacheUtil.mMemoryCache.get(picture.apply(items[1])) != null);
		// Evicting the first picture makes the next bind of item 0 fetch it again, so it arrives
		// late.
		LruCacheUtil.mMemoryCache.remove(picture.apply(0));
		return items;
	}

	/** Binds the row to the second item after the first, and lets the first's picture come. */
	private static View rebound(AdapterView<?> list, View row, int[] items, String late) {
		// The row is bound to items[0], starting the late fetch, and that same view is then reused
		// for items[1], whose picture is already cached.
		row = list.getAdapter().getView(items[1], list.getAdapter().getView(items[0], row, list), list);
		// Once the late picture is cached, the short sleep leaves time for it to reach the row, if
		// it would, before the caller reads the row.
		await(() -> LruCacheUtil.mMemoryCache.get(late) != null);
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		await(() -> true);
		return row;
	}

	private static void assertKeepsTheSecondPicture(AdapterView<?> list, int picId, IntFunction<String> picture) {
		int[] items = twoPictures(list, picture);
		// With items {0, 1}, a fresh row ends bound to item 1 and must show item 1's cached
		// colour, not item 0's late one.
		assertEquals(colour(picture.apply(items[1])), shown(rebound(list, null, items, picture.apply(items[0])), picId));
	}

	@Test
	public void collectionRowsShowTheirOwnSpace() {
		login("13800000001");
		AdapterView<?> list = (AdapterView<?>) open(MineCollectionFragment.class, null).findViewById(R.id.myCollection_list);
		IntFunction<String> picture = i -> ((SpaceSummaryInfo) list.getAdapter().getItem(i)).getPicUrl();
		int[] items = twoPictures(list, picture);
		int second = colour(picture.apply(items[1]));
		// Before the late case, a fresh row for the second item must show its colour, and reusing
		// that row for the first item, whose picture was evicted, must stop showing it.
		View row = list.getAdapter().getView(items[1], null, list);
		assertEquals(second, shown(row, R.id.view_collection_pic));
		assertNotEquals(second, shown(list.getAdapter().getView(items[0], row, list), R.id.view_collection_pic));
		// The bind above can load the first picture again, so it is evicted once more before
		// rebound.
		LruCacheUtil.mMemoryCache.remove(picture.apply(items[0]));
		assertEquals(second, shown(rebound(list, row, items, picture.apply(items[0])), R.id.view_collection_pic));
	}

	@Test
	public void spaceAndCommentRowsShowTheirOwnPicture() {
		AdapterView<?> spaces = (AdapterView<?>) open(SpaceListFragment.class, null).findViewById(R.id.spacelist_list);
		assertKeepsTheSecondPicture(spaces, R.id.spacelist_item_image, i -> ((SpaceSummaryInfo) spaces.getAdapter().getItem(i)).getPicUrl());

		Bundle extras = new Bundle();
		extras.putString("SpaceId", "1");
		SpaceDetailFragment detail = open(SpaceDetailFragment.class, extras);
		await(() -> ((ViewGroup) detail.findViewById(R.id.llSpaceDetailList)).getChildCount() > 0);
		detail.findViewById(R.id.rlSpaceDetailEvaluation).performClick();
		// The comments and facilities pages both open with the extras that the detail of space 1
		// hands to its evaluation page.
		Bundle info = next(detail).getExtras();
		AdapterView<?> comments = (AdapterView<?>) open(SpaceCommentFragment.class, info).findViewById(R.id.mListView);
		assertKeepsTheSecondPicture(comments, R.id.appraise_item_icon, i -> ((CommentModel) comments.getAdapter().getItem(i)).getPhotoUrl());
		AdapterView<?> facilities = (AdapterView<?>) open(SpaceFacilitiesFragment.class, info).findViewById(R.id.gvFacilities);
		assertKeepsTheSecondPicture(facilities, R.id.ivFacilitiesPic,
				i -> ((FacilitiesViewModel) facilities.getAdapter().getItem(i)).getFacilitiesTypeImgUrl());
	}

	@Test
	public void industryAndCompanyRowsShowTheirOwnPictureOrTheDefault() {
		AdapterView<?> industries = (AdapterView<?>) open(IndustryList.class, null).findViewById(R.id.gvIndustryList);
		assertKeepsTheSecondPicture(industries, R.id.ivIndustrysPic, i -> ((IndustryInfoModel) industries.getAdapter().getItem(i)).getPic());

		copies("partners", 0, 1, "Vguid");
		// The fifth partner entry loses its Logo.
		stub.table("partners").get(4).getAsJsonObject().remove("Logo");
		Bundle extras = new Bundle();
		extras.putString("industryId", "1");
		AdapterView<?> companies = (AdapterView<?>) open(CompanyList.class, extras).findViewById(R.id.mListView);
		await(() -> companies.getAdapter() != null && companies.getAdapter().getCount() > 2);
		// If getLogo gives null, String.valueOf turns it into the text "null", so the equals
		// checks in twoPictures still work.
		IntFunction<String> logo = i -> String.valueOf(((CompanyInfoModel) companies.getAdapter().getItem(i)).getLogo());
		int[] items = twoPictures(companies, logo);
		int second = colour(logo.apply(items[1]));
		View row = rebound(companies, null, items, logo.apply(items[0]));
		assertEquals(second, shown(row, R.id.ivPartnerPic));
		// Reusing the same row for item 2 must change its picture away from the second item's.
		assertNotEquals(second, shown(companies.getAdapter().getView(2, row, companies), R.id.ivPartnerPic));
	}
}
