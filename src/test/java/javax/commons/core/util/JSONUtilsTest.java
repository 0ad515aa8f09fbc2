/*
 * Converts a small bean to JSONExtObject and back with JSONUtils. It checks key-case handling, the
 * text forms used for dates and byte arrays, typed reads through getValue, and list conversion
 * from JSON text and from beans.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.List;

import javax.commons.core.object.JSONExtObject;

import org.junit.jupiter.api.Test;

/**
 * JSONUtils pelos seus chamadores.
 */
class JSONUtilsTest {

	/**
	 * Fields have no accessors. _interno has a default value so the test can see that a field
	 * starting with an underscore is left out of the JSON.
	 */
	static class Pessoa {
		String nomeCompleto;
		int idade;
		Date nasc;
		byte[] foto;
		String _interno = "oculto";
	}

	private static Pessoa ana() {
		Pessoa p = new Pessoa();
		p.nomeCompleto = "Ana";
		p.idade = 30;
		p.nasc = DateUtils.parseDate("2024-03-15 10:20:30", "yyyy-MM-dd HH:mm:ss");
		p.foto = new byte[] { 1, 2 };
		return p;
	}

	@Test
	void s2_objectToJsonAndBack() throws Exception {
		Pessoa p = ana();
		JSONExtObject j = JSONUtils.toJSONExtObject(p);
		// By default keys are read without regard to case. A date is written as local ISO
		// date-time text with no zone, and a byte array as its values inside brackets, separated
		// by semicolons.
		assertEquals("Ana", j.getString("NOMECOMPLETO"));
		assertEquals("2024-03-15T10:20:30", j.getString("nasc"));
		assertEquals("[1;2]", j.getString("foto"));
		assertFalse(j.has("_interno"));

		Pessoa volta = JSONUtils.toObject(j, Pessoa.class);
		assertEquals("Ana", volta.nomeCompleto);
		assertEquals(30, volta.idade);
		assertEquals(p.nasc, volta.nasc);
		assertArrayEquals(p.foto, volta.foto);

		// getValue converts the stored number to Long and the date text back to an equal Date. A
		// missing key gives null.
		assertEquals(30L, JSONUtils.getValue(j, "idade", Long.class));
		assertEquals(p.nasc, JSONUtils.getValue(j, "nasc", Date.class));
		assertNull(JSONUtils.getValue(j, "falta", String.class));

		List<JSONExtObject> lista = JSONUtils.toJSONExtObjectList("[{\"a\":1},{\"a\":2}]");
		// The key "a" parsed from text is read as "A".
		assertEquals(2, lista.get(1).getInt("A"));
		assertEquals("Ana", JSONUtils.toJSONExtObjectList(List.of(p)).get(0).getString("nomecompleto"));
	}

	@Test
	void keysKeepTheCaseTheFlagAsks() throws Exception {
		// With false, key case is kept as written, and toObject with false still fills the
		// camel-case field.
		JSONExtObject j = JSONUtils.toJSONExtObject(ana(), false);
		assertEquals("Ana", JSONUtils.toObject(j, Pessoa.class, false).nomeCompleto);

		JSONExtObject texto = JSONUtils.toJSONExtObject("{\"nomeCompleto\":\"Bia\",\"idade\":20}", false);
		assertEquals("Bia", JSONUtils.toObject(texto, Pessoa.class, false).nomeCompleto);
		// With true, a key written as "idade" is readable as "IDADE".
		assertEquals(20, JSONUtils.toJSONExtObject("{\"idade\":20}", true).getInt("IDADE"));
	}

	@Test
	void getValueGivesTheAskedType() throws Exception {
		JSONExtObject j = new JSONExtObject().put("idade", 30).put("cores", new Object[] { "azul", "verde" });
		assertEquals(Integer.valueOf(30), JSONUtils.getValue(j, "idade", Integer.class));
		// An array value comes back as an Object[] with the same elements in order.
		assertArrayEquals(new Object[] { "azul", "verde" }, (Object[]) JSONUtils.getValue(j, "cores", Object[].class));
	}
}
