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

class StatsTest {
	private static final String TOKEN = "OAuthAccessToken=" + StandIn.TOKEN;
	/**
	 * Appended to a WHERE clause, this limits a stats query to a four-day window that starts and
	 * ends at midnight, as DAY granularity requires.
	 */
	private static final String NOV = " AND StartTime='2026-11-01 00:00:00' AND EndTime='2026-11-05 00:00:00'";

	@BeforeAll
	static void pointAtTheStandIn() throws Exception {
		System.setProperty("snapchatads.baseurl", StandIn.url() + "/v1");
	}

	private static ResultTable run(String sql) throws Exception {
		return new ProviderConnection(TOKEN).execute(sql);
	}

	/**
	 * Turns each value of the named column into the string from ConfigUtils.toStringValue, so
	 * timestamps and numbers can be compared with lists of strings.
	 */
	private static List<String> column(ResultTable t, String name) {
		List<String> values = new ArrayList<String>();
		for (ResultRow r : t.getRows())
			values.add(ConfigUtils.toStringValue(r.get(name), null));
		return values;
	}

	/**
	 * Adds up Spend across the rows; each value is cast to BigDecimal, so a null or non-decimal
	 * Spend makes the test fail with an exception.
	 */
	private static BigDecimal sum(ResultTable t) {
		BigDecimal s = BigDecimal.ZERO;
		for (ResultRow r : t.getRows())
			s = s.add((BigDecimal) r.get("Spend"));
		return s;
	}

	private static String error(String sql) {
		return assertThrows(ProviderException.class, () -> run(sql)).getMessage();
	}

	@Test
	void accountStatsByGranularity() throws Exception {
		// micro-currency to units
		assertEquals(List.of("39.471"), column(run("SELECT Spend FROM AccountStats WHERE AccountId='acc-1' AND Granularity='TOTAL'" + NOV), "Spend"));
		// days of America/Los_Angeles: the day from 2026-11-04T00:00Z is the 3rd there
		ResultTable days = run("SELECT IntervalStartTime, IntervalEndTime FROM AccountStats WHERE AccountId='acc-2' AND Granularity='DAY' AND StartTime='2026-11-01 00:00:00' AND EndTime='2026-11-08 00:00:00'");
		// Only two day rows come back for this week-long window, and each interval ends one day
		// after it starts.
		assertEquals(List.of("2026-11-03 00:00:00", "2026-11-05 00:00:00"), column(days, "IntervalStartTime"));
		assertEquals(List.of("2026-11-04 00:00:00", "2026-11-06 00:00:00"), column(days, "IntervalEndTime"));
		ResultTable hours = run("SELECT IntervalStartTime, IntervalEndTime FROM AccountStats WHERE AccountId='acc-1' AND Granularity='HOUR'" + NOV);
		assertEquals(List.of("2026-11-01 15:00:00", "2026-11-02 17:00:00", "2026-11-03 08:00:00"), column(hours, "IntervalStartTime"));
		// HOUR rows are one hour long, as the first row's end shows.
		assertEquals("2026-11-01 16:00:00", column(hours, "IntervalEndTime").get(0));
		// a DAY window of 47 days goes out as two requests; its days add up to the lifetime's spend
		ResultTable lifetime = run("SELECT Spend FROM AccountStats WHERE AccountId='acc-1' AND Granularity='LIFETIME'");
		// With no StartTime or EndTime given, LIFETIME still returns exactly one row.
		assertEquals(1, lifetime.getRows().size());
		ResultTable all = run("SELECT Spend FROM AccountStats WHERE AccountId='acc-1' AND Granularity='DAY' AND StartTime='2026-10-20 00:00:00' AND EndTime='2026-12-06 00:00:00'");
		// compareTo is used because BigDecimal.equals would also compare scale, so 1.5 and 1.50
		// would count as different.
		assertEquals(0, sum(lifetime).compareTo(sum(all)));
		ResultTable week = run("SELECT Spend FROM AccountStats WHERE AccountId='acc-1' AND Granularity='HOUR' AND StartTime='2026-10-20 00:00:00' AND EndTime='2026-11-10 00:00:00'");
		// Summing the HOUR rows over a three-week window gives the TOTAL spend of that same
		// window.
		assertEquals(0, sum(run("SELECT Spend FROM AccountStats WHERE AccountId='acc-1' AND Granularity='TOTAL' AND StartTime='2026-10-20 00:00:00' AND EndTime='2026-11-10 00:00:00'")).compareTo(sum(week)));
		// DAY bounds must fall at midnight and HOUR bounds on the hour; the HOUR case fails on
		// StartTime alone, with no EndTime given.
		assertEquals("Unsupported Stats Query: Timeseries queries with DAY granularity must have a Start Time and End Time that is the start of day (00:00:00).",
				error("SELECT Spend FROM AccountStats WHERE AccountId='acc-1' AND Granularity='DAY' AND StartTime='2026-11-01 05:00:00' AND EndTime='2026-11-03 00:00:00'"));
		assertEquals("Unsupported Stats Query: Start time and End time should start at the beginning of an hour.",
				error("SELECT Spend FROM AccountStats WHERE AccountId='acc-1' AND Granularity='HOUR' AND StartTime='2026-11-01 05:30:00'"));
	}

	@Test
	void entityStatsBreakDownAndFillTheirParents(@TempDir Path dir) throws Exception {
		// Broken down by campaign, each row also carries the AccountId given in the criteria.
		ResultTable campaigns = run("SELECT AccountId, CampaignId, Spend FROM CampaignStats WHERE AccountId='acc-1' AND Granularity='TOTAL'" + NOV);
		assertEquals(List.of("cmp-1", "cmp-2"), column(campaigns, "CampaignId"));
		assertEquals(List.of("acc-1", "acc-1"), column(campaigns, "AccountId"));
		// Given only an ad squad, the row's CampaignId is looked up as its parent.
		assertEquals(List.of("cmp-1"), column(run("SELECT CampaignId FROM AdSquadStats WHERE AdSquadId='sq-1' AND Granularity='TOTAL'" + NOV), "CampaignId"));
		ResultTable ad = run("SELECT AccountId, CampaignId, AdId FROM AdStats WHERE AdId='ad-1' AND Granularity='TOTAL'" + NOV);
		// getValues follows the order of the select list.
		assertEquals(List.of("acc-1", "cmp-1", "ad-1"), ad.getRows().get(0).getValues());
		// the parent ids stay in the connection's context: the second query looks up nothing
		Path log = dir.resolve("log.txt");
		ProviderConnection connection = new ProviderConnection(TOKEN + ";Verbosity=2;Logfile=" + log);
		for (int i = 0; i < 2; i++)
			assertEquals("acc-1", connection.execute("SELECT AccountId FROM CampaignStats WHERE CampaignId='cmp-1' AND Granularity='TOTAL'" + NOV).getValue(0, 0));
		// Splitting the log on the campaign path and subtracting one counts its requests: there is
		// one for both queries, because the second query finds the AccountId in the context.
		assertEquals(1, Files.readString(log).split("/campaigns/cmp-1\\?").length - 1);
		assertEquals("acc-1", connection.getContext().getObject(StatsReportProcessor.cacheKey("CampaignId", "cmp-1", "AccountId")));
		// The key lowercases both column names but keeps the value as given.
		assertEquals("campaignid:cmp-1-->accountid", StatsReportProcessor.cacheKey("CampaignId", "cmp-1", "AccountId"));
		// The position breakdown gives several rows, each with a PlatformPosition.
		List<String> positions = column(run("SELECT PlatformPosition FROM AdStats WHERE CampaignId='cmp-2' AND BreakDownMetricsByPosition='true' AND Granularity='TOTAL'"
				+ " AND StartTime='2026-10-20 00:00:00' AND EndTime='2026-11-20 00:00:00'"), "PlatformPosition");
		assertTrue(positions.size() > 1 && !positions.contains(null), positions.toString());
	}

	@Test
	void dimensionsAndMetrics(@TempDir Path dir) throws Exception {
		String where = " FROM CampaignStats WHERE AccountId='acc-1' AND Granularity='TOTAL' AND StartTime='2026-10-20 00:00:00' AND EndTime='2026-11-20 00:00:00'";
		// Age and gender are the one pair that may be combined; Dimension then reads "gender,age",
		// and the rows add up to the spend of the query with no dimension.
		ResultTable demo = run("SELECT Gender, Age, Dimension, Spend" + where);
		assertTrue(demo.getRows().size() > 2);
		for (ResultRow r : demo.getRows())
			assertTrue(r.get("Gender") != null && r.get("Age") != null && "gender,age".equals(r.get("Dimension")));
		assertEquals(0, sum(demo).compareTo(sum(run("SELECT Spend" + where))));
		assertFalse(column(run("SELECT Country, Spend" + where), "Country").contains(null));
		// Two dimensions from different categories and two from the same category give different
		// errors.
		assertEquals("You can query only one dimension category.", error("SELECT Country, Gender" + where));
		assertEquals("You can only query one dimension at a time unless you are querying age and gender which may be combined.", error("SELECT Country, Region" + where));
		// spend is always asked for; Frequency is left out with TOTAL or a Dimension
		Path log = dir.resolve("log.txt");
		ProviderConnection connection = new ProviderConnection(TOKEN + ";Verbosity=2;Logfile=" + log);
		// Of these three queries, only the DAY one without a Dimension asks for frequency, so the
		// fields list without it is logged twice; %2C is the encoded comma.
		connection.execute("SELECT Impressions, Frequency" + where);
		connection.execute("SELECT Impressions, Frequency" + where.replace("'TOTAL'", "'DAY'").replace("11-20", "11-10"));
		connection.execute("SELECT Impressions, Frequency" + where.replace("'TOTAL'", "'DAY'").replace("11-20", "11-10") + " AND Dimension='country'");
		String text = Files.readString(log);
		assertTrue(text.contains("fields=impressions%2Cspend&") && text.contains("fields=impressions%2Cfrequency%2Cspend&"), text);
		assertEquals(2, text.split("fields=impressions%2Cspend&").length - 1);
	}

	@Test
	void audienceInsights() throws Exception {
		// Both country codes and a targeting gender are given, and the test finds the FEMALE row
		// by its Id.
		ResultTable t = run("SELECT * FROM AudienceInsights WHERE AccountId='acc-1' AND BaseSpecCountryCode='us' AND TargetingSpecCountryCode='us' AND TargetingSpecGender='FEMALE'");
		// The percent and index are numbers, compared through toString, while the four
		// audience-size columns are strings that are equal on every row.
		ResultRow female = t.getRows().get(column(t, "Id").indexOf("FEMALE"));
		assertEquals(List.of("demo", "gender", "100", "177"), List.of(female.get("DimensionCategory"), female.get("Distribution"), female.get("TargetAudiencePercent").toString(),
				female.get("TargetIndexToReference").toString()));
		for (ResultRow r : t.getRows())
			assertEquals(List.of("1899000", "2321000", "3357000", "4103000"), List.of(r.get("TargetAudienceSizeMinimum"), r.get("TargetAudienceSizeMaximum"),
					r.get("ReferenceAudienceSizeMinimum"), r.get("ReferenceAudienceSizeMaximum")));
		// the audiences' own elements are no rows (no Id)
		assertFalse(column(t, "Id").contains(null));
		// The rows span the demo, geo, device and interest categories.
		assertTrue(column(t, "DimensionCategory").containsAll(List.of("demo", "geo", "device", "interest")));
		// Both country codes are required, and giving only the targeting one produces this error.
		assertEquals("BaseSpecCountryCode and TargetingSpecCountryCode must be specified in the criteria.",
				error("SELECT * FROM AudienceInsights WHERE AccountId='acc-1' AND TargetingSpecCountryCode='us'"));
	}
}
