/*
 * Checks NumUtils decimal arithmetic, rounding and truncation, number formatting and masks,
 * parsing of Brazilian-style number text, null-tolerant comparisons, and unit and flag
 * conversions.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class NumUtilsTest {

	@Test
	void n1_exactDecimalArithmetic() {
		// Plain double addition of 0.1 and 0.2 gives 0.30000000000000004, so equality with 0.3
		// shows the sum is done in decimal.
		assertEquals(0.3, NumUtils.add(0.1, 0.2));
		assertEquals(0.1, NumUtils.subtract(1.0, 0.9));
		assertEquals(3.3, NumUtils.multiply(1.1, 3.0));
		// The null argument is skipped, and the result keeps the larger scale, three places.
		assertEquals(new BigDecimal("3.305"), NumUtils.add(new BigDecimal("1.10"), null, new BigDecimal("2.205")));
		// Long division truncates: 7 / 2 gives 3.
		assertEquals(Long.valueOf(3), NumUtils.divide(7L, 2L));
		assertEquals(1.0 / 3, NumUtils.divide(1.0, 3.0));
		// Halves round away from zero on both signs. A negative scale rounds to tens: 1234 becomes
		// 1230.
		assertEquals(2.35, NumUtils.round(2.345, 2));
		assertEquals(-2.35, NumUtils.round(-2.345, 2));
		assertEquals(1230.0, NumUtils.round(1234.0, -1));
		assertEquals(3.14, NumUtils.truncate(3.14159, 2));
		assertEquals(0.125, NumUtils.getPercent(12.5));
		// Solves a / b = c / d for whichever argument is null: 2/4 = 3/x gives 6, and x/4 = 3/6
		// gives 2.
		assertEquals(6.0, NumUtils.ruleOfThree(2.0, 4.0, 3.0, null));
		assertEquals(2.0, NumUtils.ruleOfThree(null, 4.0, 3.0, 6.0));
	}

	@Test
	void n2_formatNumbers() {
		assertEquals("5.00", NumUtils.format("5", 2));
		assertEquals("3.14", NumUtils.format(3.14159, 2));
		// In the text, the dot groups thousands and the comma marks decimals. The output uses a
		// dot and defaults to two places.
		assertEquals("1234.50", NumUtils.format("1.234,5"));
		// "3.7" at zero places gives "3", so format truncates, unlike round.
		assertEquals("3", NumUtils.format("3.7", 0));
		// Large values are written in full, without exponent notation.
		assertEquals("12345678901234.00", NumUtils.format(12345678901234.0, 2));
		// surefire roda em pt-BR: ponto agrupa milhares, vírgula separa decimais
		assertEquals("1.234,50", NumUtils.formatMask(1234.5, NumUtils.NumberMask.patternTwo));
		assertEquals("1.234.567", NumUtils.formatMask(1234567, NumUtils.IntegerMask.patternOne));
	}

	@Test
	void n3_parseAndValidateNumericText() {
		assertTrue(NumUtils.isNumber("1.234,56"));
		assertFalse(NumUtils.isNumber("12a"));
		assertTrue(NumUtils.isInteger("123"));
		// isInteger rejects a minus sign, and isFloat requires a digit before the dot.
		assertFalse(NumUtils.isInteger("-5"));
		assertTrue(NumUtils.isFloat("1.5"));
		assertFalse(NumUtils.isFloat(".5"));
		assertEquals(1234.56, NumUtils.getValidNumber("1.234,56"));
		// Text that cannot be parsed gives 0.0 here, while the NotNull variant throws.
		assertEquals(0.0, NumUtils.getValidNumber("abc"));
		assertThrows(NumberFormatException.class, () -> NumUtils.getValidNumberNotNull("abc"));
		// A value above Integer.MAX_VALUE gives 0 rather than wrapping around.
		assertEquals(Integer.valueOf(0), NumUtils.getValidInteger("2147483648"));
		// The fraction after the comma is dropped: "12,9" gives 12.
		assertEquals(Long.valueOf(12), NumUtils.getValidLong("12,9"));
		assertEquals(new BigDecimal("3.5"), NumUtils.getValidBigDecimal("3,5"));
		assertEquals("12", NumUtils.getIntegerPart("12.5"));
		// The integer part is taken toward zero: -2.9 gives -2.
		assertEquals(Integer.valueOf(-2), NumUtils.getIntegerPart(-2.9));
		assertEquals("0.345", NumUtils.getDecimalPart("12.345"));
		assertEquals(0.5, NumUtils.getDecimalPart(2.5));
	}

	@Test
	void n4_nullSafeComparisons() {
		assertTrue(NumUtils.isMoreThan(3, 2.5));
		// A null operand makes the comparison false.
		assertFalse(NumUtils.isLessThan((Integer) null, 1));
		assertTrue(NumUtils.isLessThanInclusive(2L, 2L));
		assertTrue(NumUtils.isBetweenInclusive(1, 5, 5));
		assertFalse(NumUtils.isBetweenExclusive(1, 5, 5));
		assertEquals(Integer.valueOf(0), NumUtils.nvl((Integer) null));
		assertEquals(Long.valueOf(7), NumUtils.nvl(null, 7L));
		// The null is read as zero, so 0 beats -5.
		assertEquals(Integer.valueOf(0), NumUtils.getGreater(null, -5));
		assertEquals(Long.valueOf(3), NumUtils.getLower(3L, 9L));
		assertTrue(NumUtils.isZero(0L));
		// Zero counts as positive.
		assertTrue(NumUtils.isPositive(0.0));
		assertTrue(NumUtils.isNegative(-1.0));
		assertTrue(NumUtils.isPair(4));
		assertFalse(NumUtils.isPair(-3));
	}

	@Test
	void n5_smallConversions() {
		// Both are one inch at 96 pixels per inch: 2.54 cm and 1440 twips each give 96.
		assertEquals(96, NumUtils.centimetersToPixels(2.54));
		assertEquals(96, NumUtils.twipsToPixels(1440));
		assertEquals(0, NumUtils.boolToInt((Boolean) null));
		assertEquals(1, NumUtils.boolToInt(true));
		assertTrue(NumUtils.intToBool(1));
		// Only 1 maps to true; 2 is false.
		assertFalse(NumUtils.intToBool(2));
		assertTrue(NumUtils.isYes(1) && NumUtils.isNo(0) && NumUtils.isCancel(2));
		for (int i = 0; i < 50; i++) {
			// Both bounds are inclusive, and 50 draws check the range.
			int n = NumUtils.randomInt(1, 6);
			assertTrue(n >= 1 && n <= 6);
		}
	}
}
