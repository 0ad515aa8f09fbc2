/*
 * Feeds HTML strings to HtmlParser's static methods and checks the DynaBeans and lists they
 * return. The cases cover values of elements with a given class and table rows as beans whose
 * field names come from header cells. They also cover values found after a label in a cell and the
 * text of each tag. Conversions between characters and HTML entities or URL escapes are checked as
 * well.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.commons.core.object.DynaBean;

import org.junit.jupiter.api.Test;

/**
 * HtmlParser lendo páginas como um chamador.
 */
class HtmlParserTest {

	/**
	 * The page has two spans of class "preco", the second written with spaces around "=", and a
	 * table "lista" with a header row and two data rows; the inner b and i tags must not appear in
	 * the values.
	 */
	private static final String PAGINA = "<html><div><span class=\"preco\"><b>7,50</b></span>"
			+ "<span class = \"preco\"><b>8,00</b></span></div>"
			+ "<table id=\"lista\"><tr><th><b>Nome</b></th><th><b>Idade</b></th></tr>"
			+ "<tr><td><b>Ana</b></td><td><i>30</i></td></tr>"
			+ "<tr><td><b>Bia</b></td><td><i>20</i></td></tr></table></html>";

	@Test
	void s3_scrapeClassesAndTables() {
		// The first match comes back as a bean with one field named after the class.
		DynaBean preco = HtmlParser.getClass(PAGINA, "preco", 0, 0);
		assertEquals("7,50", preco.getValue("preco").getString());
		List<DynaBean> precos = HtmlParser.getClassList(PAGINA, "preco", 0, 0);
		assertEquals(2, precos.size());
		assertEquals("8,00", precos.get(1).getValue("preco").getString());
		// The void elements input and img are counted even though they have no content.
		assertEquals(2, HtmlParser.getClassList("<p><input class=\"x\"><img class=\"x\"></p>", "x", 0, 0).size());

		int pos = HtmlParser.getInitialPos(PAGINA, "id=\"lista\"", "<tr", 0);
		// The position found is the first "<tr" after the anchor text id="lista".
		assertEquals(PAGINA.indexOf("<tr>"), pos);

		// The header cells "Nome" and "Idade" become the lower-case field names "nome" and
		// "idade", and the header row itself is not counted as a data row.
		List<DynaBean> linhas = HtmlParser.getTagBlockList(PAGINA, "<table", null, true, 0);
		assertEquals(2, linhas.size());
		assertEquals("Bia", linhas.get(1).getValue("nome").getString());
		assertEquals("20", linhas.get(1).getValue("idade").getString());
		DynaBean semTitulo = HtmlParser.getTagBlockList("<table><tr><th><img></th><th>Nome</th><th>Nome</th></tr>"
				+ "<tr><td>1</td><td>Ana</td><td>Bia</td></tr></table>", null, null, true, 0).get(0);
		// A header cell holding only an img gives the empty field name "", and a repeated "Nome"
		// becomes "nome1".
		assertEquals("1", semTitulo.getValue("").getString());
		assertEquals("Bia", semTitulo.getValue("nome1").getString());

		DynaBean ficha = HtmlParser.getTagBlock("<table><tr><td>Fone <b>111</b> <b>222</b></td></tr></table>",
				null, null, true, true, 0);
		// Each bold value after the label "Fone" becomes a field named after the label; the second
		// one gets the suffix "1".
		assertEquals("111", ficha.getValue("fone").getString());
		assertEquals("222", ficha.getValue("fone1").getString());

		// getTagValues returns the text of each tag in document order.
		assertEquals(List.of("Nome", "Ana"), HtmlParser.getTagValues("<p><b>Nome</b><i>Ana</i></p>"));
	}

	@Test
	void s4_entitiesAndUrlCodes() {
		// Leading and trailing spaces are dropped, and <, >, &, ' and accented letters turn into
		// entities.
		assertEquals("&lt;b&gt; a&ccedil;&atilde;o &amp; p&#39;s", HtmlParser.parseASCIIToHtmlCode(" <b> ação & p's "));
		assertEquals("&Eacute; f&aacute;cil", HtmlParser.parseAccentsToHtmlCode("É fácil"));
		assertEquals("<b> ação & p's", HtmlParser.parseHtmlCodeToASCII("&lt;b&gt; a&ccedil;&atilde;o &amp; p&#39;s"));
		// Each %XX escape is decoded to its character.
		assertEquals("a b/c?x=1", HtmlParser.parseUrlCodeToASCII("a%20b%2Fc%3Fx%3D1"));
	}

	@Test
	void plainCellsAndTextAfterTheLastTag() {
		// Text after the last tag counts as a value, and text with no tags at all gives one value.
		assertEquals(List.of("Nome", "Silva"), HtmlParser.getTagValues("<b>Nome</b> Silva"));
		assertEquals(List.of("Ana"), HtmlParser.getTagValues("Ana"));
		List<DynaBean> linhas = HtmlParser.getTagBlockList(
				"<table><tr><th>Nome</th><th>Idade</th></tr><tr><td>Ana</td><td>30</td></tr></table>", null, null, true, 0);
		assertEquals("Ana", linhas.get(0).getValue("nome").getString());
		assertEquals("30", linhas.get(0).getValue("idade").getString());
	}

	@Test
	void classWithoutInnerTag() {
		assertEquals("7", HtmlParser.getClass("<p><span class=\"x\">7</span></p>", "x", 0, 0).getValue("x").getString());
	}

	@Test
	void withoutRowControlCellsAreReadInOrder() {
		// With the row flag false, the two data rows still come back in order.
		List<DynaBean> linhas = HtmlParser.getTagBlockList(
				"<table><tr><th>Nome</th></tr><tr><td>Ana</td></tr><tr><td>Bia</td></tr></table>", null, null, false, 0);
		assertEquals(2, linhas.size());
		assertEquals("Ana", linhas.get(0).getValue("nome").getString());
		assertEquals("Bia", linhas.get(1).getValue("nome").getString());
	}
}
