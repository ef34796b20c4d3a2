/*
 * Tests ReportEntityFilters, which gives each resource the column filters and row limit that scope
 * its report rows, built from a connection and a view's column metadata. A helper flattens the
 * filters to strings so whole lists can be compared, and a null table prints as "null.".
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReportEntityFiltersTest {
	/** Each filter as columns=table.referenceColumns, then its property or criteria. */
	private static List<String> filters(ReportEntityFilters f, String resource) throws Exception {
		// Columns and reference columns are comma-joined; a property is shown after $, otherwise
		// any criteria follows a space, so a filter with neither ends at its reference columns.
		List<String> out = new ArrayList<String>();
		for (ColumnFilter c : f.resourceFilters(resource))
			out.add(String.join(",", c.getColumns()) + "=" + c.getTable() + "." + String.join(",", c.getReferenceColumns())
					+ (c.getProperty() != null ? " $" + c.getProperty() : c.getCriteria() != null ? " " + c.getCriteria() : ""));
		return out;
	}

	@Test
	void resourceFiltersScopeEachResource() throws Exception {
		ProviderConnection connection = new ProviderConnection("AccountId=acc-1");
		ProviderMetaData campaigns = ScriptTableSource.getView("Campaigns", connection);
		ReportEntityFilters withAccount = new ReportEntityFilters(connection, campaigns);
		// With AccountId on the connection, Campaigns is scoped by that property instead of a
		// subquery, and its row limit is 1.
		assertEquals(List.of("AccountId=null. $AccountId", "Id=Campaigns.Id"), filters(withAccount, "Campaigns"));
		assertEquals(1, withAccount.getMaxRows("Campaigns"));
		ReportEntityFilters f = new ReportEntityFilters(new ProviderConnection(""), campaigns);
		// Without an AccountId, account-scoped resources pick the first account through an IN
		// subquery with LIMIT 1, and Members does the same with organizations.
		assertEquals(List.of("AccountId=null.AccountId WHERE [Invoices].[AccountId] IN (SELECT Id FROM Accounts LIMIT 1)"), filters(f, "Invoices"));
		assertEquals(List.of("OrganizationId=null.OrganizationId WHERE [Members].[OrganizationId] IN (SELECT Id FROM Organizations LIMIT 1)",
				"Id=Members.Id"), filters(f, "Members"));
		assertEquals(1, f.getMaxRows("Members"));
		assertEquals("CampaignId=AdSquads.CampaignId", filters(f, "AdSquads").get(2));
		assertEquals("AdSquadId=Ads.AdSquadId", filters(f, "Ads").get(2));
		assertEquals("Granularity=null.Granularity WHERE [AccountStats].[Granularity]='DAY'", filters(f, "AccountStats").get(1));
		// DeviceOSVersions is joined on its DeviceOSType to the Name of DeviceOSTypes rather than
		// fixed to a value.
		assertEquals(List.of("DeviceOSType=DeviceOSTypes.Name"), filters(f, "DeviceOSVersions"));
		assertEquals(List.of("CountryCode=null.CountryCode WHERE [GeolocationMetros].[CountryCode]='us'"), filters(f, "GeolocationMetros"));
		// A resource with no parent gets no filters and a row limit of -1, unlike the 1 of the
		// scoped resources.
		assertEquals(List.of(), filters(f, "Organizations"));
		assertEquals(-1, f.getMaxRows("Organizations"));
	}

	@Test
	void statsResourcesGetTheirFixedValuesAndAdStatsItsJoin() throws Exception {
		ProviderConnection connection = new ProviderConnection("");
		// The view here is a lambda that lists only an AdId column, so AdStats gets just its four
		// fixed stats values and a row limit of 4.
		ReportEntityFilters noAccount = new ReportEntityFilters(connection, () -> List.of(new ColumnMeta("AdId", Types.VARCHAR)));
		List<String> stats = List.of("Granularity=null.Granularity WHERE [AdStats].[Granularity]='DAY'",
				"SwipeUpAttributionWindow=null.SwipeUpAttributionWindow WHERE [AdStats].[SwipeUpAttributionWindow]='28_DAY'",
				"ViewAttributionWindow=null.ViewAttributionWindow WHERE [AdStats].[ViewAttributionWindow]='1_DAY'",
				"ConversionSourceTypes=null.ConversionSourceTypes WHERE [AdStats].[ConversionSourceTypes]='web,app,total'");
		assertEquals(stats, filters(noAccount, "AdStats"));
		assertEquals(4, noAccount.getMaxRows("AdStats"));
		assertEquals(4, filters(noAccount, "CampaignStats").size());
		ReportEntityFilters f = new ReportEntityFilters(connection, ScriptTableSource.getView("AdStats", connection));
		List<String> joined = filters(f, "AdStats");
		// With the real AdStats view, the first filter joins to Campaigns, and its names list
		// CampaignId and AccountId once each even though the column list repeats CampaignId; the
		// fixed values follow it.
		assertEquals("CampaignId,AccountId,CampaignId=Campaigns.Id,AccountId,Id", joined.get(0));
		assertEquals(List.of("CampaignId", "AccountId"), f.resourceFilters("AdStats").get(0).getNames());
		assertEquals(stats, joined.subList(1, 5));
		assertEquals(4, filters(f, "AdSquadStats").size());
	}
}
