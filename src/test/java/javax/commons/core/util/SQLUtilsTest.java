/*
 * Checks how SQLUtils turns Java values into SQL literals and rewrites the leading connective of a
 * condition fragment.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class SQLUtilsTest {

	@Test
	void t11_sqlLiterals() {
		// Apostrophes are doubled inside the quotes; passing false also upper-cases the text, as
		// "O''NEIL" shows.
		assertEquals("'O''Neil'", SQLUtils.objectToSqlString("O'Neil"));
		assertEquals("'O''NEIL'", SQLUtils.objectToSqlString("O'Neil", false));
		assertEquals("12", SQLUtils.objectToSqlString(12L));
		assertEquals("7", SQLUtils.objectToSqlString(int.class, 7, true));
		assertEquals("1.50", SQLUtils.objectToSqlString(new BigDecimal("1.50")));

		// The leading connective is kept, lower-cased, and the rest is wrapped in parentheses. A
		// fragment with no leading connective is returned unchanged.
		assertEquals(" and (a = 0 or a = 1)", SQLUtils.putBracket(" and a = 0 or a = 1"));
		assertEquals(" or (a = 0 and A = 1)", SQLUtils.putBracket(" OR a = 0 and A = 1"));
		assertEquals("a = 0", SQLUtils.putBracket("a = 0"));
		// A leading AND becomes where, while a fragment that already contains where is left as it
		// is.
		assertEquals(" where a = 1 or b = 2", SQLUtils.putWhere(" AND a = 1 or b = 2"));
		assertEquals("x where a = 1 and b = 2", SQLUtils.putWhere("x where a = 1 and b = 2"));
		assertEquals(" having a = 1 and b = 2", SQLUtils.replaceSqlInitialConstant(" or a = 1 and b = 2", " having "));
	}
}
