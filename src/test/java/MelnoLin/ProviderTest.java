package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProviderTest {
	/**
	 * Every connection string starts with this token, and any further properties follow after a
	 * semicolon.
	 */
	private static final String TOKEN = "OAuthAccessToken=" + StandIn.TOKEN;

	@BeforeAll
	static void pointAtTheStandIn() throws Exception {
		System.setProperty("snapchatads.baseurl", StandIn.url() + "/v1");
	}

	/**
	 * Opens a new connection on every call, so no context carries over between queries; params
	 * fill the ? placeholders in order.
	 */
	private static ResultTable run(String props, String sql, Object... params) throws Exception {
		return new ProviderConnection(props).execute(sql, params);
	}

	/**
	 * Collects column c of every row, in row order, so it can be compared with List.of.
	 */
	private static List<Object> column(ResultTable t, int c) {
		List<Object> values = new ArrayList<Object>();
		for (ResultRow r : t.getRows())
			values.add(r.get(c));
		return values;
	}

	/**
	 * Fails the test unless the query throws ProviderException, and returns that exception's
	 * message.
	 */
	private static String error(String props, String sql) {
		return assertThrows(ProviderException.class, () -> run(props, sql)).getMessage();
	}

	@Test
	void sysConnectNeedsAValidToken() throws Exception {
		// A good token gives an empty result, while a missing token and a wrong one give different
		// messages, the latter carrying the API's error code.
		assertEquals(0, run(TOKEN, "SELECT * FROM Sys_Connect").getRows().size());
		assertTrue(error("AccountId=acc-1", "SELECT * FROM Sys_Connect").contains("You must provide the OAuth access token"));
		assertEquals("Unauthorized: unknown access token (E3001)", error("OAuthAccessToken=wrong", "SELECT * FROM Sys_Connect"));
	}

	@Test
	void entityTablesListTheirRowsFromTheStandIn() throws Exception {
		assertEquals(List.of("org-1", "org-2"), column(run(TOKEN, "SELECT Id FROM Organizations"), 0));
		assertEquals(List.of("acc-1", "acc-2"), column(run(TOKEN, "SELECT Id FROM Accounts WHERE OrganizationId = ?", "org-1"), 0));
		List<Object> campaigns = List.of("cmp-1", "cmp-2", "cmp-3", "cmp-4");
		// The account can come from a bound parameter or from a literal in the WHERE clause.
		assertEquals(campaigns, column(run(TOKEN, "SELECT Id FROM Campaigns WHERE AccountId='acc-1'"), 0));
		// the connection's AccountId, pages of one row each, a filter the API can't take, a function
		assertEquals(campaigns, column(run(TOKEN + ";AccountId=acc-1;Pagesize=1", "SELECT Id FROM Campaigns"), 0));
		ResultTable paused = run(TOKEN + ";AccountId=acc-1", "SELECT LEFT(Name, 5), Status FROM Campaigns WHERE Status='PAUSED'");
		// LEFT(Name, 5) keeps only the first five characters of each paused campaign's name.
		assertEquals(List.of("Brand", "Sprin"), column(paused, 0));
		ResultTable one = run(TOKEN, "SELECT Name, DailyBudget FROM Campaigns WHERE Id='cmp-1'");
		assertEquals(List.of("Autumn Menu"), column(one, 0));
		// DailyBudget comes back as a BigDecimal, and compareTo ignores scale, so 1.5 and 1.50
		// would both pass.
		assertEquals(0, new BigDecimal("1.5").compareTo((BigDecimal) one.getValue(0, 1)));
		ResultTable squads = run(TOKEN, "SELECT Id, AccountId FROM AdSquads WHERE CampaignId='cmp-1' AND AccountId='acc-1'");
		assertEquals(List.of("sq-1", "sq-2"), column(squads, 0));
		// Each ad squad row carries the AccountId given in the criteria.
		assertEquals(List.of("acc-1", "acc-1"), column(squads, 1));
		assertEquals(List.of("ad-1", "ad-2"), column(run(TOKEN, "SELECT Id FROM Ads WHERE AdSquadId='sq-1'"), 0));
		assertEquals(0, new BigDecimal("19.99").compareTo((BigDecimal) run(TOKEN + ";AccountId=acc-1", "SELECT Amount FROM Invoices WHERE Id='inv-1'").getValue(0, 0)));
		// These tables are scoped by organization, and the ones below by the connection's
		// AccountId.
		for (String table : new String[] { "Members", "FundingSources", "BillingCenters" })
			assertFalse(run(TOKEN, "SELECT * FROM " + table + " WHERE OrganizationId='org-1'").getRows().isEmpty(), table);
		for (String table : new String[] { "Creatives", "AudienceSegments" })
			assertFalse(run(TOKEN + ";AccountId=acc-1", "SELECT * FROM " + table).getRows().isEmpty(), table);
		// Sys_Data with a Table criterion returns the same rows as querying that table directly.
		assertEquals(campaigns, column(run(TOKEN, "SELECT Id FROM Sys_Data WHERE Table='Campaigns' AND AccountId='acc-1'"), 0));
		// Campaigns needs an AccountId or Id from the criteria or the connection, and an unknown
		// Id gets the API's not-found message with its code.
		assertEquals("The criteria must give a value for accountid or id.", error(TOKEN, "SELECT * FROM Campaigns"));
		assertEquals("Resource can not be found: campaign nope (E3003)", error(TOKEN, "SELECT * FROM Campaigns WHERE Id='nope'"));
	}

	@Test
	void targetingViewsListTheirOptions() throws Exception {
		// The CountryCode criterion is echoed back into each region row.
		ResultTable regions = run(TOKEN, "SELECT Name, CountryCode FROM GeolocationRegions WHERE CountryCode='us'");
		assertEquals(List.of("California", "New York", "Texas"), column(regions, 0));
		assertEquals(List.of("us", "us", "us"), column(regions, 1));
		assertEquals(List.of("16.0", "17.2", "18.1"), column(run(TOKEN, "SELECT Id FROM DeviceOSVersions WHERE DeviceOSType='iOS'"), 0));
		assertEquals(List.of("FEMALE", "MALE"), column(run(TOKEN, "SELECT Id FROM DemographicsGender"), 0));
		// These views are queried with no criteria at all.
		for (String view : new String[] { "SnapLifeStyleCategoriesInterests", "NielsenInterests", "PlacedVisitationSegmentsInterests", "DemographicsAgeGroups" })
			assertFalse(run(TOKEN, "SELECT Id, Name FROM " + view).getRows().isEmpty(), view);
	}

	@Test
	void scriptsImportLibrariesAndLog(@TempDir Path dir) throws Exception {
		Path log = dir.resolve("log.txt");
		// Verbosity=2 with a Logfile makes the connection write its log to that file, where the
		// script's info message must show up.
		ProviderConnection connection = new ProviderConnection(TOKEN + ";Verbosity=2;Logfile=" + log);
		// The script imports the library under the alias ado, sets the operation name and a log
		// message, then pushes the operation through that alias.
		String script = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"T\"/>"
				+ "<rsb:import lib=\"snapchatadsado\" prefix=\"snapchatadsado\" alias=\"ado\"/>"
				+ "<rsb:script method=\"GET\"><rsb:set attr=\"operationName\" value=\"testconnection\"/>"
				+ "<rsb:set attr=\"_log.info\" value=\"checking the token\"/><rsb:push op=\"ado.ProviderOperationCaller\"/></rsb:script></rsb:script>";
		// The same connection serves all three script runs.
		new ServiceContext(connection, null, null).run(script, "GET");
		assertTrue(Files.readString(log).contains("info: checking the token"));
		// Swapping in an unknown library name or operation name makes run throw ScriptException
		// with these messages.
		String unknown = script.replace("lib=\"snapchatadsado\"", "lib=\"nolib\"");
		assertEquals("Could not find the library 'nolib'.", assertThrows(ScriptException.class, () -> new ServiceContext(connection, null, null).run(unknown, "GET")).getMessage());
		String noOp = script.replace("ado.ProviderOperationCaller", "ado.Missing");
		assertEquals("The operation 'ado.Missing' was not found.", assertThrows(ScriptException.class, () -> new ServiceContext(connection, null, null).run(noOp, "GET")).getMessage());
	}

	@Test
	void endpointsAndPluralNames() throws Exception {
		List<QueryParam> params = new ArrayList<QueryParam>(List.of(new QueryParam("campaignid", "c 1"), new QueryParam("limit", "5")));
		// The campaignid value "c 1" is percent-encoded into the AdSquads path, while limit is
		// left for the query string.
		assertEquals("/campaigns/c%201/adsquads", ConfigUtils.buildPath(params, SnapchatAdsApi.getPathParams("AdSquads", OperationType.SELECT)));
		assertEquals("?limit=5", ConfigUtils.buildQueryString(params));
		params.add(new QueryParam("accountid", "a"));
		// Once accountid is present, Ads takes the account path.
		assertEquals("/adaccounts/a/ads", ConfigUtils.buildPath(params, SnapchatAdsApi.getPathParams("Ads", OperationType.SELECT)));
		// With no matching parameter, buildPath names every alternative the table accepts.
		assertEquals("The criteria must give a value for accountid or adsquadid or id.",
				assertThrows(QueryException.class, () -> ConfigUtils.buildPath(new ArrayList<QueryParam>(), SnapchatAdsApi.getPathParams("Ads", OperationType.SELECT))).getMessage());
		// getPathParams rejects an operation the table doesn't support.
		assertEquals("The table Ads does not support DELETE.", assertThrows(ApiException.class, () -> SnapchatAdsApi.getPathParams("Ads", OperationType.DELETE)).getMessage());
		// The pairs cover y after a consonant and after a vowel, x, f and fe, and o after a
		// consonant and after a vowel.
		String[][] plurals = { { "campaign", "campaigns" }, { "category", "categories" }, { "day", "days" }, { "box", "boxes" }, { "leaf", "leaves" },
				{ "knife", "knives" }, { "hero", "heroes" }, { "zoo", "zoos" } };
		for (String[] p : plurals)
			assertEquals(p[1], SnapchatAdsApi.pluralize(p[0]));
	}
}
