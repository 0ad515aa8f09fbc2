/*
 * Exercises DynaBean as an ordered record of typed fields. The tests add fields, read them by name
 * or by position, convert values on read, rename, remove and clear them. The assertions fix which
 * text conversions succeed and what a failed conversion leaves in place. Each test builds its own
 * bean, so no state is shared between tests.
 */
package javax.commons.core.object;

import static org.junit.jupiter.api.Assertions.*;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.List;

import javax.commons.core.util.StrExpressionUtils;

import org.junit.jupiter.api.Test;

class DynaBeanTest {

	@Test
	void o7_dynamicRecord() {
		DynaBean bean = new DynaBean();
		bean.addField("nome", String.class, "Ana");
		// setFieldValue on a name that does not exist creates the field; the type check further
		// down expects its type to come from the value, Integer here.
		bean.setFieldValue("idade", 30);
		// "10,50" uses a comma as the decimal separator, and the expected BigDecimal 10.50 shows
		// that the text is converted when the field is added.
		bean.addField("saldo", BigDecimal.class, "10,50");
		assertEquals(new BigDecimal("10.50"), bean.getValue("saldo").getBigDecimal());
		assertEquals(30, bean.getValue("idade").getIntValue());
		assertEquals("30", bean.getValue("idade").getString());
		assertEquals("Ana", bean.getValue(0).getString());
		assertEquals(Integer.class, bean.getField("idade").getType());
		// After the rename and the removal, "nome" stays at index 0 and "anos" sits at index 1, so
		// a rename keeps the field's position.
		bean.renameField("idade", "anos");
		bean.removeField("saldo");
		assertEquals(2, bean.size());
		assertEquals("anos", bean.getField(1).getName());
		// toString is expected to print one name=value pair per field, each followed by a newline.
		assertTrue(bean.toString().contains("anos=30\n"));
		assertEquals(2, bean.getAll().size());
		// clearValues keeps the fields, so exists still answers true, and only empties their
		// values.
		bean.clearValues();
		assertTrue(bean.exists("nome"));
		assertNull(bean.getValue("nome").getString());
		assertEquals("dataNascimento", DynaBean.getFormattedFieldName("Data de Nascimento"));
		// This re-adds "idade" with the primitive int.class and the text "42"; the Integer 42 read
		// back shows that primitive types convert like their wrappers.
		bean.addField("idade", int.class, "42");
		// The text "N" is expected to read back as Boolean.FALSE.
		bean.addField("ativo", Boolean.class, "N");
		bean.addField("hora", Time.class, "13:45:30");
		assertEquals(Integer.valueOf(42), bean.getValue("idade").getInteger());
		assertEquals(Boolean.FALSE, bean.getValue("ativo").getBoolean());
		assertEquals(Time.valueOf("13:45:30"), bean.getValue("hora").getSqlTime());
		// Text that is not an integer makes setValue throw ClassCastException rather than a
		// number-format error.
		assertThrows(ClassCastException.class, () -> bean.getField("idade").setValue("abc"));
		// setField com valor que não converte avisa e deixa o campo como estava
		assertThrows(ClassCastException.class, () -> bean.setField("idade", Integer.class, "abc"));
		// The overload that names the type as a class-name string must fail in the same way.
		assertThrows(ClassCastException.class, () -> bean.setField("idade", "java.lang.Integer", "abc"));
		// The failed calls asked for Integer.class, so finding int.class here proves that the type
		// was not replaced.
		assertEquals(int.class, bean.getField("idade").getType());
		assertEquals(42, bean.getValue("idade").getObject());
	}

	@Test
	void getObjectOfGeneralTypesGivesTheValue() {
		// getObject on fields declared with general types (Object, Serializable, DynaBean, List)
		// must hand back the stored value; assertSame shows the nested bean is the same instance.
		DynaBean inner = new DynaBean();
		DynaBean bean = new DynaBean();
		bean.addField("obj", Object.class, "x");
		bean.addField("num", Serializable.class, 7);
		bean.addField("bean", DynaBean.class, inner);
		bean.addField("list", List.class, List.of(inner));
		assertEquals("x", bean.getValue("obj").getObject());
		assertEquals(7, bean.getValue("num").getObject());
		assertSame(inner, bean.getValue("bean").getObject());
		assertEquals(List.of(inner), bean.getValue("list").getObject());
	}

	@Test
	void renameFieldReplacesTheOldName() {
		DynaBean bean = new DynaBean();
		bean.setFieldValue("a", 1);
		bean.setFieldValue("b", 2);
		// Renaming by index 0 replaces "a" in place, so the size stays 2 and "c" keeps index 0
		// ahead of "b".
		bean.renameField(0, "c");
		assertEquals(2, bean.size());
		assertFalse(bean.exists("a"));
		assertEquals(1, bean.getValue("c").getIntValue());
		assertEquals("c", bean.getField(0).getName());
		assertEquals("b", bean.getField(1).getName());
	}

	@Test
	void emptyBeanListsClearsAndFormats() {
		// On an empty bean, getAllByName is empty, clearValues runs without error and the
		// expression form is the empty string.
		DynaBean bean = new DynaBean();
		assertTrue(bean.getAllByName().isEmpty());
		bean.clearValues();
		assertEquals("", StrExpressionUtils.toExpression(bean));
	}
}
