/*
 * Writes typed values into a JSONExtObject and reads them back through a second object parsed from
 * its toString text. Every getter must therefore rebuild dates, times, byte arrays, lists and
 * nested objects from their string form. Keys are matched regardless of case. The static date and
 * array formatters are checked against literal strings.
 */
package javax.commons.core.object;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Time;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.commons.core.object.JSONExtObject.DateType;
import javax.commons.core.util.DateUtils;

import org.junit.jupiter.api.Test;

/**
 * JSONExtObject como um chamador o usa.
 */
class JSONExtObjectTest {

	@Test
	void s1_typedValuesByAnyKeyCase() throws Exception {
		Date d = DateUtils.parseDate("2024-03-15 10:20:30", "yyyy-MM-dd HH:mm:ss");
		JSONExtObject j = new JSONExtObject();
		// put returns the object itself, so the calls chain; "Idade" is stored with a capital
		// letter and later read as "idade".
		j.put("nome", "Ana").put("Idade", 30).put("nasc", d).put("dia", new java.sql.Date(d.getTime()))
				.put("hora", new Time(d.getTime())).put("foto", new byte[] { 1, -2, 3 })
				.put("tags", Arrays.asList("a", "b")).put("end", new JSONExtObject().put("rua", "X"));

		// Parsing the text instead of reusing j makes each getter work from the serialized form.
		JSONExtObject lido = new JSONExtObject(j.toString());
		assertEquals("Ana", lido.getString("NOME"));
		assertEquals(30, lido.getInt("idade"));
		assertEquals(d, lido.getDateTime("Nasc"));
		assertEquals("2024-03-15", lido.getSqlDate("dia").toString());
		assertEquals("10:20:30", lido.getSqlTime("hora").toString());
		assertArrayEquals(new byte[] { 1, -2, 3 }, lido.getBytes("foto"));
		assertEquals(List.of("a", "b"), lido.getList("tags"));
		assertEquals("X", lido.getJSONExtObject("end").getString("rua"));

		// DATE_TIME produces the ISO form with a "T" between date and time.
		assertEquals("2024-03-15T10:20:30", JSONExtObject.formatDateTime(d, DateType.DATE_TIME));
		assertEquals(DateUtils.parseDate("2024-03-15", "yyyy-MM-dd"), JSONExtObject.parseDateTime("2024-03-15", DateType.DATE));
		// The array form uses brackets with a semicolon between items, so {1, 2} gives "[1;2]".
		assertEquals("[1;2]", JSONExtObject.formatArray(new Object[] { 1, 2 }));
	}

	@Test
	void nestedObjectsAreReadBack() throws Exception {
		JSONExtObject j = new JSONExtObject("{\"end\":{\"rua\":\"X\"},"
				+ "\"itens\":[{\"a\":{\"b\":{\"c\":1}}},{\"d\":2}]}");
		// optJSONObject de um objeto lido de texto
		assertEquals("X", j.optJSONObject("end").getString("rua"));
		// elemento de lista com três níveis de chaves
		List<JSONExtObject> itens = j.getJSONExtObjectList("itens");
		assertEquals(2, itens.size());
		// getJSONExtObject is chained through the three nested levels a, b and c of the first list
		// element.
		assertEquals(1, itens.get(0).getJSONExtObject("a").getJSONExtObject("b").getInt("c"));
		assertEquals(2, itens.get(1).getInt("d"));
		// a mesma lista como array tipado
		JSONExtObject[] array = j.getJSONExtObjectArray("itens");
		// The array built from the same key must match the list in length and content.
		assertEquals(2, array.length);
		assertEquals(2, array[1].getInt("d"));
	}

	@Test
	void emptyByteArraysRoundTrip() throws Exception {
		// Empty byte and short arrays format as "[]".
		assertEquals("[]", JSONExtObject.formatArray(new byte[0]));
		assertEquals("[]", JSONExtObject.formatArray(new short[0]));
		JSONExtObject j = new JSONExtObject().put("b", new byte[0]).put("s", new short[0]);
		assertArrayEquals(new byte[0], j.getBytes("b"));
		// Empty arrays read back as empty arrays rather than null; getBytes64 returns the short[]
		// here.
		assertArrayEquals(new short[0], j.getBytes64("s"));
	}
}
