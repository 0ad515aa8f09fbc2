/*
 * Prints plain text, given as a String or as bytes, to the "PDF" queue and waits for printed
 * output that contains a marker made unique per run by System.nanoTime. The time taken before
 * printing is passed to DesktopSupport.awaitPrinted together with the marker.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.commons.core.printer.MediaPaper;
import javax.print.attribute.standard.MediaSizeName;

import org.junit.jupiter.api.Test;

class TextPrintUtilsTest {

	@Test
	void p10_printPlainText() throws Exception {
		String marker = "P10n" + System.nanoTime();
		long since = System.currentTimeMillis();
		// A null MediaPaper is accepted here; the embedded line break must produce a second
		// printed line.
		TextPrintUtils.print(null, "Relatorio " + marker + "\nsegunda linha", "PDF", 1, false);
		String printed = DesktopSupport.awaitPrinted(marker, since);
		assertTrue(printed.contains("Relatorio " + marker), printed);
		assertTrue(printed.contains("segunda linha"), printed);
	}

	@Test
	void printsTextBytesAsText() throws Exception {
		String marker = "BYTESn" + System.nanoTime();
		long since = System.currentTimeMillis();
		TextPrintUtils.print(new MediaPaper(MediaSizeName.ISO_A4, 36), StrUtils.toBytes("Texto " + marker), "PDF", 1, false);
		assertTrue(DesktopSupport.awaitPrinted(marker, since).contains("Texto " + marker));
	}
}
