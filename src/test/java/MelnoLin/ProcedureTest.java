/*
 * Runs the provider's stored procedures against the StandIn HTTP service, whose base and OAuth
 * URLs are set as system properties before any test. The audience segment test adds and removes
 * users and reads ApproximateNumberUsers back through a SELECT after each step, so every expected
 * count depends on the steps before it. Other tests cover lookalike creation, the OAuth sign-in,
 * token exchange and refresh, and the license procedures, which refuse.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcedureTest {
	/**
	 * Connection strings are name=value pairs separated by semicolons; TOKEN supplies an access
	 * token and CLIENT the client credentials the OAuth procedures need.
	 */
	private static final String TOKEN = "OAuthAccessToken=" + StandIn.TOKEN;
	private static final String CLIENT = "OAuthClientId=melno-client;OAuthClientSecret=melno-secret";
	private static final String CALLBACK = "http://localhost:33333/callback";

	@BeforeAll
	static void pointAtTheStandIn() throws Exception {
		// Runs once before all tests, so every procedure call in this class goes to StandIn.
		System.setProperty("snapchatads.baseurl", StandIn.url() + "/v1");
		System.setProperty("snapchatads.oauthurl", StandIn.url() + "/login/oauth2");
	}

	/**
	 * Executes on a fresh connection and requires exactly one result row, which it returns.
	 */
	private static ResultRow exec(String props, String sql) throws Exception {
		ResultTable t = new ProviderConnection(props).execute(sql);
		assertEquals(1, t.getRows().size());
		return t.getRows().get(0);
	}

	private static String error(String props, String sql) {
		return assertThrows(ProviderException.class, () -> new ProviderConnection(props).execute(sql)).getMessage();
	}

	private static Object users(String segment) throws Exception {
		return new ProviderConnection(TOKEN).execute("SELECT ApproximateNumberUsers FROM AudienceSegments WHERE Id='" + segment + "'").getValue(0, 0);
	}

	@Test
	void segmentUsersAreHashedAndUploadedInBatches(@TempDir Path dir) throws Exception {
		// Input names match in any letter case, as audiencesegmentid shows; the result holds a
		// Success flag and the number of users uploaded, here the two listed addresses.
		ResultRow added = exec(TOKEN, "EXECUTE AddAudienceSegmentUsers audiencesegmentid='seg-3', IdentifierType='EMAIL', Identifiers=' A@x.com,b@x.com'");
		assertEquals(List.of("Success", "NumberOfUploadedUsers"), added.getColumnNames());
		assertEquals(List.of(true, 2), added.getValues());
		assertEquals(2, users("seg-3"));
		// the same addresses trimmed and lower-cased hash alike: removing them empties the segment
		exec(TOKEN, "EXECUTE RemoveAudienceSegmentUsers AudienceSegmentId='seg-3', IdentifierType='EMAIL', Identifiers='a@x.com, B@X.COM'");
		assertEquals(0, users("seg-3"));

		// 250 phones in a CSV file (CSVFilePath in any casing), batches of 100: 100, 100 and the leftover 50
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < 250; i++)
			lines.add("\"+1 (415) 555-" + (1000 + i) + "\"");
		Path csv = Files.write(dir.resolve("phones.csv"), lines);
		Path log = dir.resolve("log.txt");
		// Verbosity=2 writes each request to Logfile, so counting POST lines counts the batches.
		String props = TOKEN + ";BatchSize=100;MaxThreads=2;Verbosity=2;Logfile=" + log;
		assertEquals(250, exec(props, "EXECUTE AddAudienceSegmentUsers AudienceSegmentId='seg-3', IdentifierType='PHONE', CsvFilePath='" + csv + "'").get(1));
		assertEquals(3, Files.readAllLines(log).stream().filter(l -> l.contains("POST")).count());
		assertEquals(250, users("seg-3"));
		// without leading zeros and non-digits the phone is the same user
		exec(TOKEN, "EXECUTE RemoveAudienceSegmentUsers AudienceSegmentId='seg-3', IdentifierType='PHONE', Identifiers='0014155551000'");
		// Stripping non-digits from the first CSV line "+1 (415) 555-1000" gives 14155551000, and
		// stripping leading zeros from 0014155551000 gives the same, so 1 of the 250 users goes.
		assertEquals(249, users("seg-3"));

		// RemoveAllUsers needs no identifiers and leaves NumberOfUploadedUsers null.
		ResultRow all = exec(TOKEN, "EXECUTE RemoveAudienceSegmentUsers AudienceSegmentId='seg-3', RemoveAllUsers=true");
		assertEquals(true, all.get("Success"));
		assertNull(all.get("NumberOfUploadedUsers"));
		assertEquals(0, users("seg-3"));

		// A mobile advertiser id is accepted as given; any other identifier type fails with a
		// schema error, and an unknown segment id is named in the error.
		exec(TOKEN, "EXECUTE AddAudienceSegmentUsers AudienceSegmentId='seg-3', IdentifierType='MOBILE_ADVERTISER_ID', Identifiers='AB-12'");
		assertEquals(1, users("seg-3"));
		exec(TOKEN, "EXECUTE RemoveAudienceSegmentUsers AudienceSegmentId='seg-3', RemoveAllUsers=true");
		assertTrue(error(TOKEN, "EXECUTE AddAudienceSegmentUsers AudienceSegmentId='seg-3', IdentifierType='OTHER', Identifiers='x'").startsWith("schema must list"));
		assertTrue(error(TOKEN, "EXECUTE AddAudienceSegmentUsers AudienceSegmentId='nope', IdentifierType='EMAIL', Identifiers='a@x.com'").contains("nope"));
	}

	@Test
	void createLookalikeSegmentGivesTheNewSegment() throws Exception {
		// The new segment is read back through an account-scoped connection, showing the name and
		// retention that were passed.
		Object id = exec(TOKEN, "EXECUTE CreateLookalikeSegment accountid='acc-3', SeedSegmentId='seg-3', Country='US', Name='x', RetentionInDays=30").get("SegmentId");
		ResultTable listed = new ProviderConnection(TOKEN + ";AccountId=acc-3").execute("SELECT Name, RetentionInDays FROM AudienceSegments WHERE Id='" + id + "'");
		assertEquals(List.of("x", 30), listed.getRows().get(0).getValues());
		assertEquals("The input SeedSegmentId of CreateLookalikeSegment is required.",
				error(TOKEN, "EXECUTE CreateLookalikeSegment AccountId='acc-3', Country='US', Name='x', RetentionInDays=30"));
		// An unknown input name fails on its own, and a seed segment that belongs to a different
		// account is refused with that account named.
		assertEquals("The procedure CreateLookalikeSegment has no input Seed.", error(TOKEN, "EXECUTE CreateLookalikeSegment Seed='seg-3'"));
		assertTrue(error(TOKEN, "EXECUTE CreateLookalikeSegment AccountId='acc-3', SeedSegmentId='seg-1', Country='US', Name='x', RetentionInDays=30")
				.contains("is not a segment of acc-3"));
	}

	@Test
	void oauthProceduresSignInThroughTheTokenEndpoint() throws Exception {
		// The blank in the state is form-encoded as + and the callback URL is percent-encoded.
		String url = (String) exec(CLIENT, "EXECUTE GetOAuthAuthorizationURL CallbackUrl='" + CALLBACK + "', State='s 1'").get("URL");
		assertEquals(StandIn.url() + "/login/oauth2/authorize?client_id=melno-client&redirect_uri=http%3A%2F%2Flocalhost%3A33333%2Fcallback"
				+ "&response_type=code&scope=snapchat-marketing-api&state=s+1", url);
		HttpURLConnection signIn = (HttpURLConnection) new URL(url).openConnection();
		// Redirects are not followed, so the authorization code can be cut from the sign-in
		// response's Location header.
		signIn.setInstanceFollowRedirects(false);
		String code = signIn.getHeaderField("Location").replaceAll(".*code=([^&]*).*", "$1");

		String exchange = "EXECUTE GetOAuthAccessToken Verifier='" + code + "', CallbackUrl='" + CALLBACK + "'";
		ResultRow token = exec(CLIENT, exchange);
		assertEquals(List.of("OAuthAccessToken", "OAuthRefreshToken", "ExpiresIn"), token.getColumnNames());
		// The new access token works: Sys_Connect returns no rows but does not fail.
		assertEquals(0, new ProviderConnection("OAuthAccessToken=" + token.get(0)).execute("SELECT * FROM Sys_Connect").getRows().size());
		ResultRow refreshed = exec(CLIENT, "EXECUTE RefreshOAuthAccessToken OAuthRefreshToken='" + token.get(1) + "'");
		assertNotEquals(token.get(0), refreshed.get(0));

		// Reusing the same authorization code fails, as do an unknown refresh token and a wrong
		// client secret; each message ends with the OAuth error code in parentheses.
		assertEquals("Invalid or used authorization code (invalid_grant)", error(CLIENT, exchange));
		assertEquals("Invalid refresh token (invalid_grant)", error(CLIENT, "EXECUTE RefreshOAuthAccessToken OAuthRefreshToken='nope'"));
		assertEquals("Unknown client or wrong client secret (invalid_client)",
				error("OAuthClientId=melno-client;OAuthClientSecret=x", "EXECUTE RefreshOAuthAccessToken OAuthRefreshToken='test-refresh'"));
	}

	@Test
	void licenseProceduresAlwaysRefuse() {
		// Both license procedures fail with the same message whatever their inputs.
		assertEquals("No license can be activated or installed.", error(TOKEN, "EXECUTE SYS_ACTIVATELICENSE ProductKey='k', FileLocation='f'"));
		assertEquals("No license can be activated or installed.", error(TOKEN, "EXECUTE SYS_INSTALLTRIALLICENSE Name='n', Email='e', FileLocation='f'"));
		assertEquals("The procedure Nope does not exist.", error(TOKEN, "EXECUTE Nope"));
	}
}
