/*
 * Walks the enterprise screens against the stub's seed data: industries to their companies to one
 * company's detail. It also covers paging the company list through a failed page, and the list
 * reloading when the screen comes back.
 */
package com.zalrevel.page.company;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrevel.page.AppTest;
import com.zalrevel.page.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class EnterpriseTest extends AppTest {

	@Test
	public void industriesLeadToTheirCompaniesAndACompanysDetail() {
		IndustryList industries = open(IndustryList.class, null);
		GridView grid = (GridView) industries.findViewById(R.id.gvIndustryList);
		// The seed holds three industries, and the grid fills only after the stub answers.
		await(() -> grid.getAdapter().getCount() == 3);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent opened = next(industries);
		assertEquals("1", opened.getStringExtra("industryId"));

		// The industry extras are handed over unchanged, and the title "财务税务" is expected for
		// industry id 1.
		CompanyList companies = open(CompanyList.class, opened.getExtras());
		assertEquals("财务税务", ((TextView) companies.findViewById(R.id.tvTitle)).getText().toString());
		ListView list = (ListView) companies.findViewById(R.id.mListView);
		// The footer is subtracted because the list's adapter counts it as a row.
		await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("中国 上海 静安区", ((TextView) row.findViewById(R.id.tvCompanyHome)).getText().toString());
		// The phone button starts a dial intent with a tel: URI built from the company's number.
		row.findViewById(R.id.ibPartnerPhone).performClick();
		assertEquals("tel:021-61000001", next(companies).getDataString());
		row.performClick();
		Intent detail = next(companies);
		assertEquals("p-1", detail.getStringExtra("zalrevelPartnerId"));

		CompanyDetails page = open(CompanyDetails.class, detail.getExtras());
		await(() -> "信达会计师事务所".equals(((TextView) page.findViewById(R.id.tvEnterpriseName)).getText().toString()));
		assertEquals("陈经理", ((TextView) page.findViewById(R.id.tvEnterpriseContacts)).getText().toString());
		page.findViewById(R.id.tvEnterprisePhone).performClick();
		assertEquals("tel:13900000001", next(page).getDataString());
	}

	@Test
	public void companiesPageOnAfterAFailedPageAndReloadOnReturn() {
		// Ten copies of the first partner, with Vguid 900 to 909, join the two seeded ones. That
		// makes 12 for industry 1: a full first page of 10 and a second page of 2.
		copies("partners", 0, 10, "Vguid");
		Bundle extras = new Bundle();
		extras.putString("industryId", "1");
		ActivityController<CompanyList> controller = Robolectric.buildActivity(CompanyList.class,
				new Intent(RuntimeEnvironment.getApplication(), CompanyList.class).putExtras(extras)).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.mListView);
		await(() -> rows(list) == 10);
		loadMoreAfterAFailure(list, 12);
		// Leaving the screen and returning through restart makes the list reload from its first
		// page.
		controller.pause().stop().restart().start().resume();
		// The adapter and the ListView must agree on the count straight after resume, before the
		// reload answers and brings the rows back to 10.
		assertInStep(list);
		await(() -> rows(list) == 10);
	}
}
