/*
 * Sends three jobs through one PrintJobClient: plain text, JasperReports output and a three-page
 * PDF. The test then waits until each job appears as printed output. A marker built from
 * System.nanoTime separates this run's output from earlier output.
 */
package javax.commons.core.printer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import javax.commons.core.util.DesktopSupport;
import javax.commons.core.util.JasperUtils;
import javax.commons.core.util.StrUtils;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintJobClientTest {

	@Test
	void p13_printBatchOfJobs(@TempDir File dir) throws Exception {
		String marker = "P13n" + System.nanoTime();
		// Three strings give a three-page PDF, which the page-count check at the end relies on.
		File pdf = DesktopSupport.writePdf(new File(dir, "p13.pdf"), "um", "dois", "tres");
		byte[] jr = JasperUtils.toJrBytes(DesktopSupport.compileReport(dir),
				new JRBeanCollectionDataSource(Arrays.asList(new DesktopSupport.Pessoa("Relatorio " + marker))), new HashMap<>());

		// Texto e PDF saem com o mesmo nome de trabalho; o texto vem primeiro e é lido antes de ser sobrescrito
		PrintJobClient client = new PrintJobClient();
		client.addTxt(StrUtils.toBytes("Texto " + marker));
		client.addJasperReports(jr);
		client.addPdfFile(Files.readAllBytes(pdf.toPath()));
		// The time is taken before print so that awaitPrinted only looks at output produced after
		// it.
		long since = System.currentTimeMillis();
		client.print();

		assertTrue(DesktopSupport.awaitPrinted("Texto " + marker, since).contains("Texto " + marker));
		assertTrue(DesktopSupport.awaitPrinted("Relatorio " + marker, since).contains("Relatorio " + marker));
		// The PDF job is recognised by its three pages, and the returned document is closed.
		DesktopSupport.awaitPrinted(d -> d.getNumberOfPages() == 3, since).close();
	}
}
