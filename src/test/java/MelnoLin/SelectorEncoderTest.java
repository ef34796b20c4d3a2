/*
 * Tests SelectorEncoder by comparing the hex of each encode() call with expected byte strings
 * built from hex fragments and the ASCII hex of the text values.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class SelectorEncoderTest {
	static String ascii(String s) {
		return HexFormat.of().formatHex(s.getBytes(StandardCharsets.US_ASCII));
	}

	static String hex(byte[] b) {
		return HexFormat.of().formatHex(b);
	}

	@Test
	void sourceWithSelectorOrSessionFilter() {
		SelectorEncoder source = new SelectorEncoder();
		source.addString("q1");
		source.addLong(5);
		source.addSelector("a = 1");
		// described source (0x28): list8 of 8 fields, null between durable and the filter map
		String head = "005328" + "c0" + "%s" + "08" + "a102" + ascii("q1") + "5205" + "4040404040";
		assertEquals(String.format(head, "2a") + "c11c02" + "a308" + ascii("selector")
				+ "00" + "800000468c00000004" + "a105" + ascii("a = 1"), hex(source.encode()));

		// encode() reflects every call made so far, and after a session filter is added, the tail
		// carries that filter instead of the selector.
		source.addSessionFilter("s");
		assertEquals(String.format(head, "30") + "c12202" + "a31c" + ascii("com.microsoft:session-filter") + "a101" + ascii("s"),
				hex(source.encode()));
	}

	@Test
	void widthsFollowTheValues() {
		SelectorEncoder source = new SelectorEncoder();
		// A 300-character address, and later a value of 300, change the widths that are written,
		// unlike the short values of the other test.
		String address = "x".repeat(300);
		source.addString(address);
		source.addLong(0);
		assertEquals("005328" + "d0" + "00000136" + "00000002" + "b10000012c" + ascii(address) + "43", hex(source.encode()));
		source.addLong(300);
		assertTrue(hex(source.encode()).endsWith("700000012c"));
		// Negative longs are rejected as soon as they are added, not when encode() runs.
		assertThrows(IllegalArgumentException.class, () -> source.addLong(-1));
	}
}
