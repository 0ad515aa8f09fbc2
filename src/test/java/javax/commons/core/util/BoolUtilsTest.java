/*
 * Checks BoolUtils parsing of yes/no words, chars and numbers, and the text it writes for
 * booleans.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BoolUtilsTest {

	@Test
	void t9_yesNoParsing() {
		assertTrue(BoolUtils.isYes("sim"));
		assertTrue(BoolUtils.isYes('y'));
		// The number 1 counts as yes, and 2 does not.
		assertTrue(BoolUtils.isYes(1));
		assertFalse(BoolUtils.isYes(2));
		assertFalse(BoolUtils.isYes("talvez"));
		assertEquals(Boolean.FALSE, BoolUtils.isYesOrNull("NAO"));
		assertEquals(Boolean.TRUE, BoolUtils.isYesOrNull('S'));
		// Unknown text gives null rather than false.
		assertNull(BoolUtils.isYesOrNull("x"));
		assertNull(BoolUtils.isYesOrNull((String) null));
		assertEquals("T", BoolUtils.boolToStr(true));
		// The text written for false parses back as FALSE.
		assertEquals(Boolean.FALSE, BoolUtils.isYesOrNull(BoolUtils.boolToStr(false)));
	}
}
