package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Time;

import org.junit.jupiter.api.Test;

import javax.commons.core.object.DynaBean;
import javax.commons.core.util.NumUtils;

/**
 * As regras de WrapperCast pelos seus chamadores.
 */
class WrapperCastTest {

	@Test
	void integerPartTruncatesTowardZero() {
		assertEquals(-2.35, NumUtils.round(-2.345, 2));
		assertEquals(2.35, NumUtils.round(2.345, 2));
		assertEquals(Integer.valueOf(-2), NumUtils.getIntegerPart(-2.9));
	}

	@Test
	void numbersBecomePlainText() {
		assertEquals("12345678901234.00", NumUtils.format(12345678901234.0, 2));
		assertEquals("0.00", NumUtils.format(1.0E-7, 2));
		assertEquals("5.00", NumUtils.format(5L, 2));
	}

	@Test
	void commaTextIsDecimalWithGroupedThousands() {
		assertEquals(1234.56, NumUtils.getValidNumber("1.234,56"));
		assertEquals(3.14159, NumUtils.getValidNumber("3.14159"));
		assertEquals(new BigDecimal("3.5"), NumUtils.getValidBigDecimal("3,5"));
		assertEquals(Integer.valueOf(12), NumUtils.getValidInteger("12,7"));
		assertTrue(NumUtils.isNumber("1.234,56"));
	}

	@Test
	void typedFieldsConvertTextOrRefuse() {
		DynaBean bean = new DynaBean();
		bean.addField("idade", int.class);
		bean.addField("ativo", Boolean.class);
		bean.addField("hora", Time.class);
		bean.getField("idade").setValue("42");
		bean.getField("ativo").setValue("N");
		bean.getField("hora").setValue("13:45:30");
		assertEquals(Integer.valueOf(42), bean.getValue("idade").getInteger());
		assertEquals(Boolean.FALSE, bean.getValue("ativo").getBoolean());
		assertEquals(Time.valueOf("13:45:30"), bean.getValue("hora").getSqlTime());
		assertThrows(ClassCastException.class, () -> bean.getField("idade").setValue("abc"));
	}
}
