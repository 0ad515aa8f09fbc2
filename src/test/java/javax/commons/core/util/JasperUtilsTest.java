/*
 * Fills a compiled report through JasperUtils from beans, from a JDBC connection and from a report
 * stream, then views, exports, prints and saves it through folder dialogs. DesktopSupport compiles
 * the report, finds windows and presses buttons. Filled reports travel as serialized JasperPrint
 * bytes, which texts() turns back into the texts of the first page. Each test runs with a fresh
 * temp folder, and every window it opened is disposed afterwards.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.commons.core.tool.DirectoryChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JasperUtilsTest {

	@TempDir
	File dir;

	/**
	 * Without this, a viewer or dialog left open by one test could match a window search in the
	 * next test.
	 */
	@AfterEach
	void fechaJanelas() throws Exception {
		DesktopSupport.disposeAll();
	}

	/**
	 * Each name becomes one bean row. The report is compiled into the temp folder and filled with
	 * an empty parameter map.
	 */
	private byte[] fill(String... nomes) throws Exception {
		List<DesktopSupport.Pessoa> list = new ArrayList<>();
		for (String nome : nomes) {
			list.add(new DesktopSupport.Pessoa(nome));
		}
		return JasperUtils.toJrBytes(DesktopSupport.compileReport(dir), new JRBeanCollectionDataSource(list), new HashMap<>());
	}

	/**
	 * Every element on page one is cast to JRPrintText, so the report must print only text
	 * elements. Texts are collected in element order.
	 */
	private static List<String> texts(byte[] jrBytes) {
		List<String> texts = new ArrayList<>();
		for (JRPrintElement e : ((JasperPrint) ObjUtils.toObject(jrBytes)).getPages().get(0).getElements()) {
			texts.add(((JRPrintText) e).getFullText());
		}
		return texts;
	}

	@Test
	void p6_fillReport() throws Exception {
		assertEquals(Arrays.asList("Ana", "Bia"), texts(fill("Ana", "Bia")));

		String jasper = DesktopSupport.compileReport(dir);
		// The in-memory H2 database p6 lives only while this connection is open.
		try (Connection cn = DriverManager.getConnection("jdbc:h2:mem:p6")) {
			cn.createStatement().execute("CREATE TABLE pessoa (nome VARCHAR(40))");
			try (PreparedStatement ps = cn.prepareStatement("INSERT INTO pessoa VALUES (?)")) {
				for (String nome : new String[] { "Caio", "Ari" }) {
					ps.setString(1, nome);
					ps.executeUpdate();
				}
			}
			assertEquals(Arrays.asList("Ari", "Caio"), texts(JasperUtils.toJrBytes(jasper, cn, new HashMap<>())));
			// Counting the entries in /proc/self/fd gives the JVM's open file descriptors. A
			// second fill that raises the count would leave the compiled report or its stream
			// open.
			int fds = new File("/proc/self/fd").list().length;
			JasperUtils.toJrBytes(jasper, cn, new HashMap<>());
			// Outra thread da JVM pode fechar um arquivo no meio: só um número maior indica vazamento
			assertTrue(new File("/proc/self/fd").list().length <= fds);
			// The stream overload also accepts a null parameter map.
			assertEquals(Arrays.asList("Ari", "Caio"), texts(JasperUtils.toJrBytes(new FileInputStream(jasper), cn, null)));
		}
	}

	@Test
	void p7_viewReport() throws Exception {
		JasperUtils.show(fill("Ana"), "Relatório P7");
		// show returns before the viewer is ready, so the frame is waited for by its title.
		JFrame viewer = DesktopSupport.awaitWindow(JFrame.class, f -> "Relatório P7".equals(f.getTitle()));
		JLabel page = null;
		// The page label can appear after the frame. It is polled up to 50 times at 100 ms, about
		// 5 s, for text where page and total are both 1.
		for (int i = 0; i < 50 && page == null; i++) {
			page = DesktopSupport.find(viewer, JLabel.class, l -> l.getText() != null && l.getText().matches("\\D+ 1 \\D+ 1"));
			Thread.sleep(100);
		}
		assertNotNull(page);
	}

	@Test
	void p8_exportHtmlPdfXls() throws Exception {
		byte[] jr = fill("Ana", "Bia");
		// The xls target is inside the missing sub folder, so saveToXls has to create it.
		File html = new File(dir, "rel.html"), pdf = new File(dir, "rel.pdf"), xls = new File(dir, "sub/rel.xls");
		JasperUtils.saveToHtml(jr, html.getPath());
		JasperUtils.saveToPdf(jr, pdf.getPath());
		JasperUtils.saveToXls(jr, xls.getPath());
		assertTrue(new String(Files.readAllBytes(html.toPath()), "UTF-8").contains("Bia"));
		try (PDDocument doc = PDDocument.load(pdf)) {
			assertTrue(DesktopSupport.text(doc).contains("Ana\nBia"));
		}
		try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(xls))) {
			List<String> cells = new ArrayList<>();
			book.getSheetAt(0).forEach(row -> row.forEach(cell -> cells.add(cell.toString())));
			assertTrue(cells.containsAll(Arrays.asList("Ana", "Bia")), cells.toString());
		}
	}

	@Test
	void p9_printReport() throws Exception {
		// The nanoTime marker tells this job apart from any other. since limits the search to jobs
		// printed after the test started.
		String marker = "P9n" + System.nanoTime();
		long since = System.currentTimeMillis();
		JasperUtils.print(fill("Ana " + marker), "PDF", 1, false);
		assertTrue(DesktopSupport.awaitPrinted(marker, since).contains("Ana " + marker));

		// Com a janela de configuração: o teste aperta "Imprimir"
		String marker2 = "P9s" + System.nanoTime();
		byte[] jr = fill(marker2);
		// With the dialog flag print blocks until the dialog is answered, so it runs on another
		// thread while the test approves it. get waits up to 20 s and rethrows any failure.
		CompletableFuture<Void> job = CompletableFuture.runAsync(() -> JasperUtils.print(jr, "PDF", 1, true));
		DesktopSupport.approve(DesktopSupport.awaitWindow(JDialog.class, d -> true));
		job.get(20, TimeUnit.SECONDS);
		DesktopSupport.awaitPrinted(marker2, since);
	}

	@Test
	void saveDialogsPreselectTheFolderOfTheFile() throws Exception {
		byte[] jr = fill("Ana");
		JFrame owner = new JFrame();
		// For each format the save call opens a folder chooser. The test checks that the chooser
		// starts in the folder of the given path, approves it, and checks that the file is not
		// empty.
		for (String name : new String[] { "rel.html", "rel.pdf", "rel.xls" }) {
			String path = new File(dir, name).getPath();
			CompletableFuture<Void> save = CompletableFuture.runAsync(() -> {
				if (name.endsWith("html")) {
					JasperUtils.saveToHtml(jr, path, owner);
				} else if (name.endsWith("pdf")) {
					JasperUtils.saveToPdf(jr, path, owner);
				} else {
					JasperUtils.saveToXls(jr, path, owner);
				}
			});
			JDialog dialog = DesktopSupport.awaitWindow(JDialog.class, d -> "Selecione o Diretório".equals(d.getTitle()));
			assertEquals(dir, DesktopSupport.find(dialog, DirectoryChooser.class, c -> true).getSelectedDirectory());
			DesktopSupport.approve(dialog);
			save.get(20, TimeUnit.SECONDS);
			assertTrue(new File(dir, name).length() > 0, name);
		}
	}
}
