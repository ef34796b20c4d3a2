package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.jupiter.api.Test;

class JoseHeaderTest {
	@Test
	void headerMembersAndPayload() {
		JoseHeader header = new JoseHeader();
		header.setKid("key-1");
		header.setType("JWT");
		header.setX5t("q83v");
		header.setX5tS256("+/8=");
		header.setIv(new byte[] { 1, 2, 3 });
		header.setTag(new byte[] { (byte) 0xFF });
		header.addCriticalName("exp");
		header.addCriticalName("b64");
		assertEquals("{\"crit\":[\"exp\",\"b64\"],\"typ\":\"JWT\",\"kid\":\"key-1\",\"x5t\":\"q83v\",\"x5t#S256\":\"-_8\","
				+ "\"iv\":\"AQID\",\"tag\":\"_w\"}", header.toString());

		String payload = "{\"alg\":\"none\"}";
		header.setPayload(payload);
		assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8)), header.toString());

		header.reset();
		header.setKid("a\"b\\c\n\t\u0001/é");
		assertEquals("{\"kid\":\"a\\\"b\\\\c\\n\\t\\u0001/é\"}", header.toString());
	}

	@Test
	void certificateChainLosesArmorAndCrlf() {
		StringList chain = new StringList();
		TextBuffer out = new TextBuffer();
		JoseHeaderBuilder.writeCertificateChain(chain, out);
		assertEquals(0, out.length());
		chain.add("-----BEGIN CERTIFICATE-----\r\nMIIB\r\nAAAA\r\n-----END CERTIFICATE-----\r\n");
		chain.add("MIIC");
		JoseHeaderBuilder.writeCertificateChain(chain, out);
		assertEquals("[\"MIIBAAAA\",\"MIIC\"]", out.getText());
	}
}
