/*
 * Pins StrUtils string helpers with one or two examples per behaviour. The areas covered are blank
 * tests, comparisons, search and replace, cutting, padding and trimming, transliteration,
 * splitting and joining, byte and hex conversions, colours and random tokens. The last two tests
 * cover null arguments and tokens with regex metacharacters, which must be matched as plain text.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

import org.junit.jupiter.api.Test;

class StrUtilsTest {

	@Test
	void t1_testsAndComparisons() {
		// Blank text and the literal word "NULL" both count as null.
		assertTrue(StrUtils.isNull(" "));
		assertTrue(StrUtils.isNull("NULL"));
		assertTrue(StrUtils.isNotNull("a"));
		assertTrue(StrUtils.isAllNull(null, " "));
		assertFalse(StrUtils.isAllNull(null, "x"));
		// Both sides are trimmed before comparing. The varargs and List forms are true when any
		// element matches, including the trimmed "b ".
		assertTrue(StrUtils.isEquals(" a", "a "));
		assertTrue(StrUtils.isEquals("b", "a", "b"));
		assertTrue(StrUtils.isEquals("b", Arrays.asList("a", "b ")));
		assertTrue(StrUtils.isEqualsIgnoreCase("ABC", "abc"));
		assertTrue(StrUtils.containsValue("casa amarela", "x", "ama"));
		assertTrue(StrUtils.containsValueIgnoreCase("Casa", "CAS"));
		// All values must occur, and "azul" does not.
		assertFalse(StrUtils.containsAllValues("casa amarela", "casa", "azul"));
		// Collator: "ç" ordena junto do "c", antes do "z"
		assertTrue(StrUtils.isLessThan("ação", "azul"));
		assertTrue(StrUtils.isMoreThanIgnoreCase("b", "A"));
		assertTrue(StrUtils.isLessThanInclusive("a", "a"));
		// Length 3 lies within 2 to 4; length 5 does not.
		assertTrue(StrUtils.lengthBetween(2, 4, "abc"));
		assertFalse(StrUtils.lengthBetween(2, 4, "abcde"));
		assertTrue(StrUtils.isValidPattern("12-34", "\\d{2}-\\d{2}"));
		assertTrue(StrUtils.hasOnlyLetters("abcXYZ"));
		assertFalse(StrUtils.hasOnlyNumbers("12a"));
		assertTrue(StrUtils.isOnlyNumbers("0123"));
	}

	@Test
	void t2_searchReplaceCut() {
		assertEquals("a-b-c", StrUtils.replace("a.b.c", ".", "-"));
		assertEquals("a-b", StrUtils.replace("a[x]b", "[", "]", "-"));
		assertEquals("A lar e lar", StrUtils.replaceIgnoreCase("A Casa e CASA", "casa", "lar"));
		// A single left-to-right pass: "aabb" becomes "a"+"a"+"b" = "aab", and the new "ab" formed
		// at the join is not replaced again.
		assertEquals("aab", StrUtils.replace("aabb", "ab", "a"));
		assertEquals("aab", StrUtils.replaceIgnoreCase("aABb", "ab", "a"));
		assertEquals("y X x", StrUtils.replaceFirstIgnoreCase("x X x", "x", "y"));
		// Matching starts at index 2, so the first "ab" stays: "Ab" at 2 and "aB" at 4 each become
		// "c", giving "abcc".
		assertEquals("abcc", StrUtils.replaceFromIndexIgnoreCase("abAbaB", 2, "ab", "c"));
		// subString uses start and end-exclusive indexes like String.substring, while
		// subStringByIndex takes positions 2 to 4 counted from 1, both inclusive.
		assertEquals("bc", StrUtils.subString("abcdef", 1, 3));
		assertEquals("bcd", StrUtils.subStringByIndex("abcdef", 2, 4));
		assertEquals("ab", StrUtils.subStringByBegin("x[ab]y", "[", "]"));
		assertEquals("1", StrUtils.subStringByBeginIgnoreCase("x<A>1</A>", "<a>", "</a>"));
		// The "[" nearest before the first "]" is used, so the innermost "b" is returned.
		assertEquals("b", StrUtils.subStringByEnd("[a[b]c]", "[", "]"));
		assertEquals("2", StrUtils.getStringTag("a=1;b=2", "b", ";"));
		assertEquals(1, StrUtils.indexOfIgnoreCase("abcABC", "Bc"));
		// Occurrences do not overlap: "aa" fits twice in "aaaa", not three times.
		assertEquals(2, StrUtils.charOccurrence("aaaa", "aa"));
		assertEquals(2, StrUtils.countWord("a b a", "a"));
		assertEquals("cba", StrUtils.reverse("abc"));
	}

	@Test
	void t3_padTrimFormat() {
		assertEquals("007", StrUtils.lPad("7", 3, '0'));
		assertEquals("ab***", StrUtils.rPad("ab", 5, '*'));
		assertEquals("---", StrUtils.pad(3, '-'));
		assertEquals("a ", StrUtils.lTrim("  a "));
		assertEquals(" a", StrUtils.rTrim(" a  "));
		assertEquals("a", StrUtils.allTrim("\u00a0 a "));
		assertEquals("a", StrUtils.allTrim("xxaxx", 'x'));
		// lTrunc keeps the rightmost 3 characters and rTrunc the leftmost 3.
		assertEquals("345", StrUtils.lTrunc("12345", 3));
		assertEquals("123", StrUtils.rTrunc("12345", 3));
		assertEquals("a-bc", StrUtils.insertChar("abc", "-", 1));
		assertEquals("x", StrUtils.nvl(null, "x"));
		assertEquals("", StrUtils.nvl(null));
		// Without true only the first letter of the whole text is upper-cased; with true each
		// word's first letter is.
		assertEquals("Jose da Silva", StrUtils.toUpperCaseFirstChar("JOSE DA SILVA"));
		assertEquals("Jose Da Silva", StrUtils.toUpperCaseFirstChar("jose da silva", true));
	}

	@Test
	void t4_cleanAndTransliterate() {
		assertEquals("Acao e 1o.", StrUtils.translate("Ação é 1º"));
		assertEquals("1234567", StrUtils.removeSpecialChar("12.345-6/7"));
		assertEquals("O''Neil", StrUtils.removeApostrophe("O'Neil"));
		assertEquals("abc", StrUtils.removeLineBreak("a\r\nb\tc"));
		// The non-ASCII é and the line break each come out as "?".
		assertEquals("a??", StrUtils.toUTF8("aé\n"));
		// The UTF-8 bytes of "é", read as ISO-8859-1, give the two characters "Ã©".
		assertEquals("Ã©", StrUtils.toISO88591("é"));
		assertEquals("éx", StrUtils.unicodeToISO88591("\\u00e9x"));
	}

	@Test
	void t5_splitAndJoin() {
		// ";" is the default separator, and empty pieces between or after separators are dropped.
		assertEquals(Arrays.asList("a", "b"), StrUtils.splitToList("a;;b;"));
		assertArrayEquals(new String[] { "1", "2" }, StrUtils.splitToArray("1,2", ","));
		ListModel model = StrUtils.splitToListModel("a;b", ";");
		assertEquals(2, model.getSize());
		assertEquals("b", model.getElementAt(1));
		assertEquals("a,b", StrUtils.listModelToExpression(model, ","));
		assertEquals("1|2", StrUtils.listToExpression(Arrays.asList(1, 2), "|"));
		assertEquals("a;1.5", StrUtils.arrayToExpression(new Object[] { "a", 1.5 }, ";"));
	}

	@Test
	void t6_bytesHexColour() {
		// Each character becomes one byte, so "é" is the single byte 0xE9.
		assertArrayEquals(new byte[] { (byte) 0xE9, 'a' }, StrUtils.toBytes("éa"));
		assertEquals("éa", StrUtils.fromBytes(StrUtils.toBytes("éa")));
		assertEquals("éa", StrUtils.fromBytes64(StrUtils.toBytes64("éa")));
		assertEquals("4142", StrUtils.toHexString("AB"));
		assertEquals("AB", StrUtils.hexToString("4142"));
		assertTrue(StrUtils.isValidHex("0aFF"));
		// An odd length fails, since hex digits come in pairs.
		assertFalse(StrUtils.isValidHex("abc"));
		assertEquals("255,128,0", StrUtils.colorToString(new Color(255, 128, 0)));
		assertEquals(new Color(1, 2, 3), StrUtils.stringToColor(" 1, 2 ,3"));
		// A component outside 0 to 255 gives null rather than an exception.
		assertNull(StrUtils.stringToColor("1,256,3"));
		assertEquals("{1,-2,3}", StrUtils.toString(new byte[] { 1, -2, 3 }));
	}

	@Test
	void t7_randomToken() {
		String a = StrUtils.getRandom();
		// 32 lowercase hex digits, and a second call must give a different token.
		assertTrue(a.matches("[0-9a-f]{32}"), a);
		assertNotEquals(a, StrUtils.getRandom());
	}

	@Test
	void nullSourceOrNullMarkerDoesNotThrow() {
		assertFalse(StrUtils.isEquals(null, "a", "b"));
		assertFalse(StrUtils.isEquals((String) null, List.of("a")));
		// A null among the candidates matches a null source.
		assertTrue(StrUtils.isEquals(null, "a", null));
		// A null start marker makes the cut begin at the start of the text.
		assertEquals("abc", StrUtils.subStringByEnd("abc]d", null, "]"));
	}

	@Test
	void tokensAndCharsAreTakenLiterally() {
		// "||" is a literal separator, not a regex alternation, and the empty pieces it leaves are
		// dropped.
		assertEquals(Arrays.asList("a", "b", "c"), StrUtils.splitToList("||a||b||||c||", "||"));
		// The preemptive timeout makes a replacement that keeps re-finding its own output, or a
		// trim loop on "$", fail instead of hanging.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			assertEquals("a Foo b Foo", StrUtils.replaceFromIndexIgnoreCase("a foo b FOO", 0, "foo", "Foo"));
			assertEquals("a", StrUtils.lTrim("$$a", '$'));
		});
		// Only leading '*' characters go; the trailing one stays.
		assertEquals("a*", StrUtils.lTrim("**a*", '*'));
		assertEquals("(nota) Texto", StrUtils.toUpperCaseFirstChar("(NOTA) TEXTO"));
		// The comma is rejected even though the length is even.
		assertFalse(StrUtils.isValidHex("ab,c"));
	}
}
