package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WriteTest {
	private static final String PROPS = "OAuthAccessToken=" + StandIn.TOKEN;

	@BeforeAll
	static void pointAtTheStandIn() throws Exception {
		System.setProperty("snapchatads.baseurl", StandIn.url() + "/v1");
	}

	@Test
	void insertUpdateDeleteACampaign() throws Exception {
		ProviderConnection c = new ProviderConnection(PROPS);
		ResultTable r = c.execute("INSERT INTO Campaigns (AccountId, Name, Status, StartTime, DailyBudget, DeliveryStatus) VALUES ('acc-1', 'New one', 'PAUSED', '2026-12-01 10:00:00', 1.5, 'X')");
		assertEquals(1, r.getRows().size());
		String id = (String) r.getValue(0, 0);
		ResultTable s = c.execute("SELECT Name, DailyBudget, StartTime, DeliveryStatus, AccountId FROM Campaigns WHERE Id = ?", id);
		System.out.println(s.getRows().get(0).getValues());
		c.execute("UPDATE Campaigns SET Name = 'Renamed' WHERE Id = '" + id + "'");
		s = c.execute("SELECT Name, DailyBudget, Status FROM Campaigns WHERE Id = ?", id);
		System.out.println(s.getRows().get(0).getValues());
		System.out.println(c.execute("DELETE FROM Campaigns WHERE Id = '" + id + "'").getRows().get(0).getValues());
		Exception e = assertThrows(ProviderException.class, () -> c.execute("SELECT Name FROM Campaigns WHERE Id = ?", id));
		System.out.println(e.getMessage());
	}
}
