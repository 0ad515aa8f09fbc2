/*
 * Compresses a long repeated text with GZipUtils and checks that the packed form is a single line,
 * shorter than the input, and decompresses back unchanged, including with an explicit ISO-8859-1
 * charset on both sides.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GZipUtilsTest {

	@Test
	void f10_gzipBase64RoundTrip() throws Exception {
		String text = "Configuração de exemplo, ".repeat(40);
		String packed = GZipUtils.compress(text);
		assertTrue(packed.startsWith("H4sI") && !packed.contains("\n") && packed.length() < text.length());
		assertEquals(text, GZipUtils.decompress(packed));
		assertEquals("ação", GZipUtils.decompress(GZipUtils.compress("ação", "ISO-8859-1"), "ISO-8859-1"));
	}
}
