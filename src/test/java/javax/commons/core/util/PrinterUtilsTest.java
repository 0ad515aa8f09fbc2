/*
 * Checks PrinterUtils lookups against the host's print queues: the default printer name, the list
 * of names, and resolving a name to a print service, where an unknown name gives null.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PrinterUtilsTest {

	@Test
	void p11_lookUpPrinters() {
		// A fila cups-pdf "PDF" é a padrão (lpadmin -d PDF)
		assertEquals("PDF", PrinterUtils.getDefaultPrinter());
		assertTrue(PrinterUtils.getPrinterList().contains("PDF"));
		assertEquals("PDF", PrinterUtils.getPrintService("PDF").getName());
		assertNull(PrinterUtils.getPrintService("FilaQueNaoExiste"));
	}
}
