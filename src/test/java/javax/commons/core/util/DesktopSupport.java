package javax.commons.core.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Apoio dos testes de tela (Xvfb) e de impressão (fila cups-pdf "PDF", saída em /tmp/cups-pdf).
 */
public final class DesktopSupport {

	/** Pasta onde o cups-pdf grava cada trabalho impresso (Out em /etc/cups/cups-pdf.conf). */
	public static final File CUPS_PDF_OUT = new File("/tmp/cups-pdf");

	/** Relatório mínimo: uma linha por registro com o campo nome, da consulta ou de um JRDataSource. */
	private static final String JRXML = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\""
			+ " name=\"pessoas\" pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\""
			+ " leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">"
			+ "<queryString><![CDATA[SELECT nome FROM pessoa ORDER BY nome]]></queryString>"
			+ "<field name=\"nome\" class=\"java.lang.String\"/>"
			+ "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"400\" height=\"20\"/>"
			+ "<textFieldExpression><![CDATA[$F{nome}]]></textFieldExpression></textField></band></detail>"
			+ "</jasperReport>";

	private DesktopSupport() {
	}

	/** Compila o relatório mínimo com o compilador do JasperReports e devolve o caminho do .jasper. */
	public static String compileReport(File dir) throws Exception {
		File jrxml = new File(dir, "pessoas.jrxml");
		Files.write(jrxml.toPath(), JRXML.getBytes(StandardCharsets.UTF_8));
		String jasper = new File(dir, "pessoas.jasper").getPath();
		JasperCompileManager.compileReportToFile(jrxml.getPath(), jasper);
		return jasper;
	}

	/** Bean de linha do relatório para o JRBeanCollectionDataSource. */
	public static class Pessoa {
		private final String nome;

		public Pessoa(String nome) {
			this.nome = nome;
		}

		public String getNome() {
			return nome;
		}
	}

	/** Espera (até 30 s) um PDF gravado pelo cups-pdf depois de since cujo texto contém marker. */
	public static String awaitPrinted(String marker, long since) throws Exception {
		try (PDDocument doc = awaitPrinted(d -> text(d).contains(marker), since)) {
			return text(doc);
		}
	}

	/** Espera (até 30 s) um PDF gravado pelo cups-pdf depois de since que satisfaça o teste; devolve-o aberto. */
	public static PDDocument awaitPrinted(Predicate<PDDocument> test, long since) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			File[] files = CUPS_PDF_OUT.listFiles((d, n) -> n.endsWith(".pdf"));
			for (File f : files == null ? new File[0] : files) {
				if (f.lastModified() >= since - 1000) {
					try {
						PDDocument doc = PDDocument.load(f);
						if (test.test(doc)) {
							return doc;
						}
						doc.close();
					} catch (Exception e) {
						// ainda sendo gravado
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("nenhum PDF impresso esperado em " + CUPS_PDF_OUT);
	}

	/** Texto do PDF ("" se não der para ler). */
	public static String text(PDDocument doc) {
		try {
			return new PDFTextStripper().getText(doc);
		} catch (Exception e) {
			return "";
		}
	}

	/** Quantos pontos escuros a primeira página tem (o PDF impresso traz o texto desenhado, sem texto). */
	public static int ink(PDDocument doc) throws Exception {
		BufferedImage image = new PDFRenderer(doc).renderImage(0, 0.5f);
		int dark = 0;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				if ((image.getRGB(x, y) & 0xff) < 128) {
					dark++;
				}
			}
		}
		return dark;
	}

	/** Grava um PDF com uma linha de texto em cada página. */
	public static File writePdf(File file, String... lines) throws Exception {
		try (PDDocument doc = new PDDocument()) {
			for (String line : lines) {
				PDPage page = new PDPage();
				doc.addPage(page);
				try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
					cs.beginText();
					cs.setFont(PDType1Font.HELVETICA, 24);
					cs.newLineAtOffset(72, 700);
					cs.showText(line);
					cs.endText();
				}
			}
			doc.save(file);
		}
		return file;
	}

	/** Espera (até 20 s) uma janela visível do tipo dado que satisfaça o filtro. */
	public static <T extends Window> T awaitWindow(Class<T> type, Predicate<T> filter) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && filter.test(type.cast(w))) {
					Thread.sleep(300);
					return type.cast(w);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("janela " + type.getSimpleName() + " não apareceu");
	}

	/** Procura na árvore de componentes o primeiro do tipo dado que satisfaça o filtro. */
	public static <T> T find(Component c, Class<T> type, Predicate<T> filter) {
		if (type.isInstance(c) && filter.test(type.cast(c))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, filter);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Aperta o botão na thread de eventos sem esperar (o botão pode abrir outro diálogo modal). */
	public static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Aperta o botão padrão (OK, Imprimir) do diálogo. */
	public static void approve(JDialog dialog) {
		click(dialog.getRootPane().getDefaultButton());
	}

	/** Fecha pelo X: o diálogo trata como cancelar. */
	public static void close(Window window) {
		SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

	/** Fecha o que tiver ficado aberto, para nenhum diálogo modal ficar pendurado. */
	public static void disposeAll() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
