/*
 * Exercises PdfUtils with real Swing windows and a print queue, using small PDFs written into a
 * JUnit temporary folder. One PDF is shown in a frame, one is read back as bytes and two more are
 * printed. Display and printing finish asynchronously, so each check polls for its result instead
 * of asserting right away. Each print check records the time first and passes it to
 * DesktopSupport.awaitPrinted together with a predicate on the printed document.
 * DesktopSupport.disposeAll runs after every test.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PdfUtilsTest {

	@TempDir
	File dir;

	@AfterEach
	void fechaJanelas() throws Exception {
		DesktopSupport.disposeAll();
	}

	@Test
	void p3_showPdf() throws Exception {
		File pdf = DesktopSupport.writePdf(new File(dir, "p3.pdf"), "Primeira", "Segunda");
		JFrame frame = new JFrame("P3");
		// Building and showing the viewer runs on the event dispatch thread, and invokeAndWait
		// blocks until that work is done. The viewer may still fill its labels afterwards, which
		// is why the loop below polls.
		SwingUtilities.invokeAndWait(() -> {
			PdfUtils.show(frame.getContentPane(), pdf.getPath());
			frame.setSize(800, 600);
			frame.setVisible(true);
		});
		// O visualizador mostra a página 1 de 2
		JLabel pages = null;
		// Polls at most 100 times, 100 ms apart, so about ten seconds. The regex accepts a label
		// of non-digits followed by " 2", e.g. "de 2", which is the page total of the two-page
		// file.
		for (int i = 0; i < 100 && pages == null; i++) {
			Thread.sleep(100);
			pages = DesktopSupport.find(frame, JLabel.class, l -> l.getText() != null && l.getText().matches("\\D+ 2"));
		}
		assertNotNull(pages);
		assertNotNull(DesktopSupport.find(frame, JTextField.class, t -> "1".equals(t.getText())));
		assertNotNull(PdfUtils.show());
	}

	@Test
	void p4_readPdfIntoBytes() throws Exception {
		File pdf = DesktopSupport.writePdf(new File(dir, "p4.pdf"), "P4");
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), PdfUtils.toPdfBytes(pdf.getPath()));
		// A path with no file behind it yields null rather than an exception.
		assertNull(PdfUtils.toPdfBytes(new File(dir, "nao.pdf").getPath()));
	}

	@Test
	void p5_printPdf() throws Exception {
		// Duas páginas: o PDF impresso traz o texto desenhado, então confere páginas, tamanho A4 e tinta
		File pdf = DesktopSupport.writePdf(new File(dir, "p5.pdf"), "Pagina P5 um", "Pagina P5 dois");
		// Passed to awaitPrinted as the time bound for this job, alongside the two-page predicate.
		long since = System.currentTimeMillis();
		PdfUtils.print(Files.readAllBytes(pdf.toPath()), "PDF");
		try (PDDocument printed = DesktopSupport.awaitPrinted(d -> d.getNumberOfPages() == 2, since)) {
			assertTrue(Math.abs(printed.getPage(0).getMediaBox().getWidth() - 595.28) < 1);
			assertTrue(DesktopSupport.ink(printed) > 50);
		}

		// Com a janela de configuração: o teste aperta "Imprimir" (quatro páginas distinguem este trabalho)
		File pdf4 = DesktopSupport.writePdf(new File(dir, "p5b.pdf"), "a", "b", "c", "d");
		since = System.currentTimeMillis();
		// Runs off the test thread because print with true is expected to open a setup dialog and
		// wait on it. Meanwhile the test thread finds the JDialog, approves it, then gives the job
		// 20 seconds to finish.
		CompletableFuture<Void> job = CompletableFuture.runAsync(() -> PdfUtils.print(pdf4.getPath(), true));
		DesktopSupport.approve(DesktopSupport.awaitWindow(JDialog.class, d -> true));
		job.get(20, TimeUnit.SECONDS);
		// Only the page count identifies this job; close releases the returned PDDocument.
		DesktopSupport.awaitPrinted(d -> d.getNumberOfPages() == 4, since).close();
	}
}
