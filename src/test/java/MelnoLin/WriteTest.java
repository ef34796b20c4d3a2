/*
 * JUnit tests of write statements run through ProviderConnection. A campaign is inserted from a
 * positional and a named parameter, read back, updated, deleted and then looked up again. Members
 * are bulk-inserted from a temp table, with the logged POST requests counted. API errors and
 * refused deletes must surface as ProviderException messages. A @BeforeAll step points the
 * provider's base URL at the local service from StandIn before any test opens a connection.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 7: INSERT, UPDATE, bulk INSERT ... SELECT from a #TEMP table and DELETE against the stand-in. */
class WriteTest {
	private static final String PROPS = "OAuthAccessToken=" + StandIn.TOKEN;

	@BeforeAll
	static void pointAtTheStandIn() throws Exception {
		// The property is set once for the whole class. The /v1 suffix is the path prefix that the
		// service answers under.
		System.setProperty("snapchatads.baseurl", StandIn.url() + "/v1");
	}

	/**
	 * Runs the statement, expects a ProviderException and returns its message, so a test can check
	 * for a fragment of the error text.
	 */
	private static String error(ProviderConnection c, String sql) {
		return assertThrows(ProviderException.class, () -> c.execute(sql)).getMessage();
	}

	@Test
	void insertUpdateAndDeleteACampaign() throws Exception {
		ProviderConnection c = new ProviderConnection(PROPS);
		// 1.5 goes out as 1500000 (the stand-in refuses anything but whole micro-currency); read-only DeliveryStatus is not sent
		// values may come as parameters
		ResultTable r = c.execute("INSERT INTO Campaigns (AccountId, Name, Status, StartTime, DailyBudget, DeliveryStatus) "
				+ "VALUES (?, 'Winter', 'PAUSED', '2026-12-01 10:00:00', @budget, 'ACTIVE')", "acc-1", 1.5);
		assertEquals("Id", r.getColumnNames().get(0));
		String id = (String) r.getValue(0, 0);
		// The Id that the INSERT returned is quoted into one WHERE clause. It is reused for the
		// select, for the update (with " FROM Campaigns" cut out) and for the delete.
		String where = " FROM Campaigns WHERE Id = '" + id + "'";
		assertEquals("[Winter, 1.5, 2026-12-01 10:00:00.0, null]", c.execute("SELECT Name, DailyBudget, StartTime, DeliveryStatus" + where).getRows().get(0).getValues().toString());
		// the whole entity goes back, merged with the current record (its id and account)
		c.execute("UPDATE Campaigns SET Name = 'Spring', DailyBudget = 2" + where.replace(" FROM Campaigns", ""));
		// Replacing "2.0" with "2" lets the budget match whether it comes back as a whole number
		// or as a decimal.
		assertEquals("[Spring, 2, PAUSED, acc-1]", c.execute("SELECT Name, DailyBudget, Status, AccountId" + where).getRows().get(0).getValues().toString().replace("2.0", "2"));
		// DELETE returns the removed row's Id as its first value.
		assertEquals(id, c.execute("DELETE" + where).getValue(0, 0));
		assertTrue(error(c, "SELECT Name" + where).contains("can not be found"));
	}

	@Test
	void bulkInsertFromATempTableGoesInBatches(@TempDir Path dir) throws Exception {
		Path log = dir.resolve("log.txt");
		ProviderConnection c = new ProviderConnection(PROPS + ";Verbosity=2;Logfile=" + log);
		// Puts 25 rows into the connection's local Members#TEMP table. The doubled quote in
		// 'O''Brien' is the SQL escape for one apostrophe.
		for (int i = 0; i < 25; i++)
			c.execute("INSERT INTO Members#TEMP (OrganizationId, DisplayName, Email) VALUES ('org-1', 'O''Brien " + i + "', 'm" + i + "@example.com')");
		assertEquals(25, c.execute("SELECT Email FROM Members#TEMP").getRows().size());
		ResultTable r = c.execute("INSERT INTO Members (OrganizationId, DisplayName, Email) SELECT OrganizationId, DisplayName, Email FROM Members#TEMP");
		Set<Object> ids = new HashSet<Object>();
		for (ResultRow row : r.getRows())
			ids.add(row.get("Id"));
		assertEquals(25, ids.size());
		// LastResult#TEMP holds the rows the last statement returned, one per created member, so
		// its size must equal the 25 distinct ids.
		assertEquals(25, c.execute("SELECT Id FROM LastResult#TEMP").getRows().size());
		// Members' other:entityRequestLimit is 15: two POSTs
		assertEquals(2, Files.readAllLines(log).stream().filter(l -> l.contains("POST")).count());
		String member = (String) ids.iterator().next();
		// Any one of the 25 members may be picked, so the trailing " n" number is stripped before
		// the name is compared.
		assertEquals("O'Brien", c.execute("SELECT DisplayName FROM Members WHERE Id = '" + member + "'").getValue(0, 0).toString().replaceAll(" \\d+$", ""));
		c.execute("DELETE FROM Members WHERE Id = '" + member + "'");
		assertTrue(error(c, "SELECT Id FROM Members WHERE Id = '" + member + "'").contains("can not be found"));
	}

	@Test
	void failuresAndRefusals() throws Exception {
		ProviderConnection c = new ProviderConnection(PROPS);
		// an error of the API (a required field missing) is the statement's error
		assertTrue(error(c, "INSERT INTO Campaigns (AccountId, Name, Status) VALUES ('acc-1', 'No start', 'PAUSED')").contains("'start_time' is required"));
		// Ads refuse DELETE with an error. Deleting a segment succeeds, and the select after it
		// finds no row rather than failing.
		assertTrue(error(c, "DELETE FROM Ads WHERE Id = 'ad-1'").contains("does not support DELETE"));
		c.execute("DELETE FROM AudienceSegments WHERE Id = 'seg-2'");
		assertEquals(0, c.execute("SELECT Id FROM AudienceSegments WHERE AccountId = 'acc-1' AND Id = 'seg-2'").getRows().size());
	}
}
