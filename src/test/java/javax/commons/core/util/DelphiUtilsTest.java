/*
 * Checks DelphiUtils conversion between Date and Delphi-style day numbers, where the fraction is
 * the time of day, plus its string helpers and number format.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;

import org.junit.jupiter.api.Test;

class DelphiUtilsTest {

	@Test
	void t10_delphiCompatibility() {
		Date date = DateUtils.parseDate("10/05/2024 00:00:00");
		// Midnight maps to a whole day number, here 45422.
		assertEquals(45422, DelphiUtils.dateToFloat(date), 1e-9);
		assertEquals(date, DelphiUtils.floatToDate(45422));
		// 0.75 of a day is 18 h, so 45422.75 is 18:00.
		assertEquals(DateUtils.parseDate("10/05/2024 18:00:00"), DelphiUtils.floatToDate(45422.75));
		// horário de verão: 01/12/2018 e o dia em que ele começa, 04/11/2018
		assertEquals(43435.5, DelphiUtils.dateToFloat(DateUtils.parseDate("01/12/2018 12:00:00")), 1e-9);
		assertEquals(DateUtils.parseDate("04/11/2018 12:00:00"), DelphiUtils.floatToDate(43408.5));
		// copy takes a 1-based start and a count, and stops at the end of the string.
		assertEquals("bcd", DelphiUtils.copy("abcdef", 2, 3));
		assertEquals("ef", DelphiUtils.copy("abcdef", 5, 10));
		assertEquals("ababab", DelphiUtils.replicate("ab", 3));
		assertEquals("", DelphiUtils.replicate("ab", 0));
		// pt-BR separators: "." for thousands and "," for decimals.
		assertEquals("1.234,50", DelphiUtils.formatFloat("#,##0.00", 1234.5));
	}

	@Test
	void dateToFloatKeepsTheTimeOfDay() {
		assertEquals(45422.5, DelphiUtils.dateToFloat(DateUtils.parseDate("10/05/2024 12:00:00")), 1e-9);
	}
}
