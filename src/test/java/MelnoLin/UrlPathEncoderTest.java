package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UrlPathEncoderTest {
	@Test
	void encodesAPath() throws Exception {
		assertEquals("a b/c%2ad%2E", UrlPathEncoder.encodeUrlPath("a b/c*d."));
		// a "%20" that ends the string is a space too; '%' itself and non-ASCII are escaped
		assertEquals("x y ", UrlPathEncoder.encodeUrlPath("x y "));
		assertEquals("100%25%C3%A9%3F%23;=", UrlPathEncoder.encodeUrlPath("100%é?#;="));
	}
}
