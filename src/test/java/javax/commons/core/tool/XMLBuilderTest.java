/*
 * Checks that XMLBuilder emits a document as chained calls, with the header built from the
 * encoding and the conditional append variants. It also checks that closeOrRemoveTag discards
 * elements that ended up empty.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * XMLBuilder montando um documento como um chamador.
 */
class XMLBuilderTest {

	@Test
	void s5_buildXmlText() {
		XMLBuilder x = new XMLBuilder();
		// The encoding is trimmed and upper-cased in the header.
		x.setEncoding(" iso-8859-1 ");
		// Null and empty values are skipped by appendNotNull and appendNotEmpty; appendNvl writes
		// its fallback "SP"; 12.5 with 2 decimals becomes "12.50".
		x.appendHeader().openTag("pedido", "id", "7").append("cliente", "Ana").append("total", 12.5, 2)
				.appendNotNull("obs", null).appendNotEmpty("cidade", "").appendNvl("uf", null, "SP")
				.append("item", new String[] { "cod", "qtd" }, new String[] { "A1", "2" }, "Caneta").closeTag();
		String xml = "<pedido id=\"7\"><cliente>Ana</cliente><total>12.50</total><uf>SP</uf>"
				+ "<item cod=\"A1\" qtd=\"2\">Caneta</item></pedido>";
		assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + xml, x.toString());
		assertEquals(xml, XMLBuilder.removeHeader(x.toString()));
	}

	@Test
	void closeOrRemoveTagDropsOnlyEmptyElements() {
		XMLBuilder x = new XMLBuilder();
		// "vazio" is dropped even though it has an attribute, and "c" is dropped too; "b" has text
		// and "a" then has a child, so both stay.
		x.openTag("a").openTag("vazio", "k", "v").closeOrRemoveTag().openTag("c").closeOrRemoveTag()
				.openTag("b").append("texto b").closeOrRemoveTag().closeOrRemoveTag();
		assertEquals("<a><b>texto b</b></a>", x.toString());
	}
}
