/*
 * Reads an order XML through the DOM, StAX and string helpers of MarkupUtils, and checks text
 * cleanup, formatting, node removal and conversion of a JAXB-annotated object to XML. The XML
 * constant is the shared fixture: a header ending in CRLF, a nested nome, two item elements with
 * cod attributes and an empty obs.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Arrays;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class MarkupUtilsTest {

	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
			+ "<pedido id=\"7\"><cliente><nome>Ana</nome></cliente><item cod=\"A\">1</item><item cod=\"B\">2</item><obs/></pedido>";

	/**
	 * JAXB needs the root annotation. Public fields are mapped by name, and by default the element
	 * is named after the class with a lowercase first letter.
	 */
	@XmlRootElement
	public static class Nota {
		public String numero;
		public int valor;
	}

	@Test
	void t13_readXml() throws Exception {
		Document doc = MarkupUtils.getDocument(XML);
		Element root = doc.getDocumentElement();
		assertEquals("pedido", root.getTagName());
		// getElementsByTagName counts from zero: index 1 is the second item, and 2 is past the
		// end, which gives null.
		assertEquals("B", MarkupUtils.getElementsByTagName(XML, "item", 1).getAttribute("cod"));
		assertNull(MarkupUtils.getElementsByTagName(XML, "item", 2));
		assertEquals("A", MarkupUtils.getAttribute(root, "item", "cod"));
		assertEquals("2", MarkupUtils.getFirstValue(root, "item", 1));
		// An empty element gives "" from getFirstValue but null from getChildTagValue.
		assertEquals("", MarkupUtils.getFirstValue(root, "obs"));
		assertEquals("Ana", MarkupUtils.getChildTagValue(root, "nome"));
		assertNull(MarkupUtils.getChildTagValue(root, "obs"));
		// A child holding only whitespace yields "", and one holding only another element yields
		// null.
		assertEquals(Arrays.asList("", null), MarkupUtils.getChildValues(MarkupUtils.getDocument("<r><a>\n</a><a><b/></a></r>").getElementsByTagName("a"), false));

		XMLStreamReader reader = MarkupUtils.getXMLStreamReader(XML);
		// Skips the document start and any other events up to the first start element.
		while (reader.next() != XMLStreamConstants.START_ELEMENT) {
		}
		assertEquals("pedido", reader.getLocalName());
		assertEquals("7", reader.getAttributeValue(null, "id"));
		reader.close();
	}

	@Test
	void t14_xmlTextExtractionAndCleanUp() {
		// Unlike getElementsByTagName, getNode counts from one, so 2 is the second item. A
		// self-closing obs has no body, which gives null.
		assertEquals("2", MarkupUtils.getNode(XML, "item", 2));
		assertEquals("<nome>Ana</nome>", MarkupUtils.getFirstNode(XML, "cliente"));
		assertNull(MarkupUtils.getNode(XML, "obs", 1));
		assertEquals(Arrays.asList("nome: Ana"), MarkupUtils.getNodeValues(XML, "cliente", 1, true));
		// Each child of the chosen node becomes "name: value" in document order, repeated names
		// included.
		assertEquals(Arrays.asList("a: 1", "b: x", "a: 2"), MarkupUtils.getNodeValues("<r><a>1</a><b>x</b><a>2</a></r>", "r", 1, true));
		assertEquals(2, MarkupUtils.getCount(XML, "item"));
		assertTrue(MarkupUtils.hasTag(XML, "obs"));
		assertFalse(MarkupUtils.hasTag(XML, "total"));
		// CRLF becomes LF, the nested element is indented by three spaces, and the trailing line
		// break is dropped.
		assertEquals("<a>\n   <b/>\n</a>", MarkupUtils.xmlFormatting("<a>\r\n\t<b/>\r\n</a>\r\n"));
		assertEquals("<a><b/></a>", MarkupUtils.removeUnnecessaryFormatting(" <a>\r\n<b/></a> "));
		// Both the full and the self-closing a are removed, together with the space between them.
		assertEquals("<r><b/></r>", MarkupUtils.removeXmlNode("<r><a>1</a> <b/><a/></r>", "a"));
		// Accents are removed, & becomes "e", and markup and punctuation characters are dropped or
		// rewritten, giving the plain sentence shown.
		assertEquals("Joao e Maria, 5 anos", MarkupUtils.parseXmlCode("<João & \"Maria\">;  5 anos?"));
	}

	@Test
	void t15_objectAndDomToXml() {
		Nota nota = new Nota();
		nota.numero = "N1";
		nota.valor = 10;
		String xml = MarkupUtils.parseObjectToXml(nota);
		assertEquals("<nota><numero>N1</numero><valor>10</valor></nota>", xml);
		// getString adds an XML declaration in front of the JAXB output.
		String text = MarkupUtils.getString(MarkupUtils.getDocument(xml));
		assertTrue(text.startsWith("<?xml"), text);
		assertTrue(text.endsWith("<nota><numero>N1</numero><valor>10</valor></nota>"), text);
	}

	@Test
	void headerAndNodeEndsAreHandled() {
		assertEquals("<a>1</a>", MarkupUtils.removeUnnecessaryFormatting("<?xml version=\"1.0\"?>\r\n<a>1</a>"));
		// Guards against a loop when the node follows the root's close tag or has no closing tag.
		// Such input comes back unchanged.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			assertEquals("<r/>", MarkupUtils.removeXmlNode("<r/><a>1</a>", "a"));
			assertEquals("<r><a x=\"1\">", MarkupUtils.removeXmlNode("<r><a x=\"1\">", "a"));
		});
		// A self-closing child gives "b:" with no trailing space.
		assertEquals(Arrays.asList("b:", "c: 1"), MarkupUtils.getNodeValues("<r><b/><c>1</c></r>", "r", 1, true));
	}
}
