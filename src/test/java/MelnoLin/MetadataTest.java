/*
 * Reads the system tables sys_tables and sys_tablecolumns through connections with an empty
 * connection string, and runs the SYS_CLEARMETADATACACHE procedure. The helpers pull one column
 * from a result or find the first row holding a given value, and the tests use these to check
 * table types, per-column flags, column counts and cache behavior.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MetadataTest {
	private static List<Object> column(ResultTable t, String name) {
		List<Object> values = new ArrayList<Object>();
		for (ResultRow r : t.getRows())
			values.add(r.get(name));
		return values;
	}

	/**
	 * Returns the first row whose column equals value, or null when none does; callers dereference
	 * the result, so a missing row fails the test with NullPointerException.
	 */
	private static ResultRow row(ResultTable t, String column, Object value) {
		for (ResultRow r : t.getRows())
			if (value.equals(r.get(column)))
				return r;
		return null;
	}

	@Test
	void sysTablesListsThePublicTablesWithTheirType() throws Exception {
		ResultTable t = new ProviderConnection("").execute("SELECT * FROM sys_tables");
		assertEquals(List.of("Id", "SchemaName", "CatalogName", "Type", "TableType#", "TableName"), t.getColumnNames());
		List<Object> names = column(t, "TableName");
		// Internal tables are left out of the listing, while views such as Organizations are
		// listed with type VIEW.
		assertTrue(names.containsAll(List.of("Accounts", "Campaigns", "AccountStats", "GeolocationZipCodes", "CampaignStats", "AdSquadStats", "AdStats", "AudienceInsights")));
		assertFalse(names.contains("StatsInternal") || names.contains("TargetingOptionsInternal"));
		assertEquals("TABLE", row(t, "TableName", "Campaigns").get("Type"));
		assertEquals("VIEW", row(t, "TableName", "Organizations").get("Type"));
		assertEquals(List.of("Members"), column(new ProviderConnection("").execute("SELECT TableName FROM sys_tables WHERE TableName='Members'"), "TableName"));
	}

	@Test
	void sysTableColumnsGivesEachColumnsFlags() throws Exception {
		ProviderConnection c = new ProviderConnection("");
		ResultTable t = c.execute("SELECT * FROM sys_tablecolumns WHERE TableName='Campaigns'");
		assertEquals(List.of("Campaigns"), column(t, "TableName").stream().distinct().toList());
		ResultRow id = row(t, "ColumnName", "Id");
		// Id is key, read-only and nullable at once, while AccountId is none of these and reports
		// its system type as string.
		assertEquals(List.of(true, true, true), List.of(id.get("IsKey"), id.get("IsReadOnly"), id.get("IsNullable")));
		ResultRow account = row(t, "ColumnName", "AccountId");
		assertEquals(List.of(false, false, false), List.of(account.get("IsKey"), account.get("IsReadOnly"), account.get("IsNullable")));
		assertEquals("string", account.get("SystemDataType"));
		// the stats and insights tables' columns come from TableColumnProvider
		List<Object> stats = column(c.execute("SELECT ColumnName FROM sys_tablecolumns WHERE TableName='CampaignStats'"), "ColumnName");
		assertEquals(List.of("AccountId", "CampaignId"), stats.subList(0, 2));
		// CampaignStats lists its two id columns first, then one column per field of the
		// StatsInternal view, hence that field count plus two.
		assertEquals(ScriptTableSource.getView("StatsInternal", c).getFields().size() + 2, stats.size());
		List<Object> insights = column(c.execute("SELECT ColumnName FROM sys_tablecolumns WHERE TableName='AudienceInsights'"), "ColumnName");
		assertTrue(insights.containsAll(List.of("BaseSpecAgeGroup", "TargetingSpecAgeGroup", "TargetingSpecCountryCode")));
		// a view's columns are read-only; an unknown table has none
		assertEquals(List.of(true), column(c.execute("SELECT IsReadOnly FROM sys_tablecolumns WHERE TableName='Organizations'"), "IsReadOnly").stream().distinct().toList());
		// An unknown table yields no rows rather than an error.
		assertEquals(0, c.execute("SELECT * FROM sys_tablecolumns WHERE TableName='Nothing'").getRows().size());
	}

	@Test
	void clearMetadataCacheForgetsTheDefinitions() throws Exception {
		ProviderConnection c = new ProviderConnection("");
		ViewDefinition before = ScriptTableSource.getView("Campaigns", c);
		// The procedure returns no rows; afterwards getView hands back a different definition
		// object, and the column listing still works.
		assertEquals(0, c.execute("EXECUTE SYS_CLEARMETADATACACHE").getRows().size());
		assertNotSame(before, ScriptTableSource.getView("Campaigns", c));
		assertFalse(c.execute("SELECT * FROM sys_tablecolumns WHERE TableName='Campaigns'").getRows().isEmpty());
		assertEquals("The procedure Nothing does not exist.", assertThrows(ProviderException.class, () -> c.execute("EXECUTE Nothing")).getMessage());
	}
}
