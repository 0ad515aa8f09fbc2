package javax.commons.core.util;

import java.awt.Container;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import javax.commons.core.printer.MediaPaper;
import javax.commons.core.tool.WrapperCast;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JPanel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;
import org.apache.pdfbox.printing.PDFPrintable;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;

/**
 * PDF Utilities.
 * <p>
 * apache pdfbox
 * icepdf
 * </p>
 */
public class PdfUtils
        implements Serializable {


    /**
     * PDF Utilities.
     */
    private PdfUtils() {
    }


    /**
     * Shows pdf file on the target container.
     * <p>Use icepdf for showing the pdf file.</p>
     *
     * @param parent
     * @param pdfFile
     */
    public static final void show(Container parent, String pdfFile) {

        SwingController controller = new SwingController();
        SwingViewBuilder factory = new SwingViewBuilder(controller);
        JPanel viewerComponentPanel = factory.buildViewerPanel();

        parent.add(viewerComponentPanel);

        controller.openDocument(pdfFile);
    }


    /**
     * Returns a new SwingController of pdf.
     * <p>Use icepdf for showing the pdf file.</p>
     *
     * @return SwingController
     */
    public static final SwingController show() {

        return new SwingController();
    }


    /**
     * Returns the pdf bytes of the pdf file.
     *
     * @param pdfFilePath pdf file path
     * @return pdf bytes
     */
    public static byte[] toPdfBytes(String pdfFilePath) {

        try {
            return IOUtils.fileToBytes(pdfFilePath);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Prints pdf bytes directly to the printer.
     *
     * @param pdfBytes pdf bytes
     */
    public static final void print(byte[] pdfBytes) {

        print(null, pdfBytes, PrinterUtils.getDefaultPrinter(), 1, false);
    }


    /**
     * Prints pdf document directly to the printer.
     *
     * @param pdfFile pdf filepath
     */
    public static final void print(String pdfFile) {

        print(null, pdfFile, PrinterUtils.getDefaultPrinter(), 1, false);
    }


    /**
     * Prints pdf bytes directly to the printer.
     *
     * @param paper    paper
     * @param pdfBytes pdf bytes
     */
    public static final void print(MediaPaper paper, byte[] pdfBytes) {

        print(paper, pdfBytes, PrinterUtils.getDefaultPrinter(), 1, false);
    }


    /**
     * Prints pdf document directly to the printer.
     *
     * @param paper   paper
     * @param pdfFile pdf filepath
     */
    public static final void print(MediaPaper paper, String pdfFile) {

        print(paper, pdfFile, PrinterUtils.getDefaultPrinter(), 1, false);
    }


    /**
     * Prints pdf bytes directly to the printer.
     *
     * @param pdfBytes pdf bytes
     * @param copies   printing copies
     */
    public static final void print(byte[] pdfBytes, int copies) {

        print(null, pdfBytes, PrinterUtils.getDefaultPrinter(), copies, false);
    }


    /**
     * Prints pdf document directly to the printer.
     *
     * @param pdfFile pdf filepath
     * @param copies  printing copies
     */
    public static final void print(String pdfFile, int copies) {

        print(null, pdfFile, PrinterUtils.getDefaultPrinter(), copies, false);
    }


    /**
     * Prints pdf bytes directly to the printer.
     *
     * @param paper    paper
     * @param pdfBytes pdf bytes
     * @param copies   printing copies
     */
    public static final void print(MediaPaper paper, byte[] pdfBytes, int copies) {

        print(paper, pdfBytes, PrinterUtils.getDefaultPrinter(), copies, false);
    }


    /**
     * Prints pdf document directly to the printer.
     *
     * @param paper   paper
     * @param pdfFile pdf filepath
     * @param copies  printing copies
     */
    public static final void print(MediaPaper paper, String pdfFile, int copies) {

        print(paper, pdfFile, PrinterUtils.getDefaultPrinter(), copies, false);
    }


    /**
     * Prints pdf bytes to the printer with popup configurator window if need.
     *
     * @param pdfBytes  pdf bytes
     * @param showSetup true/false to show the printer configurator window
     */
    public static final void print(byte[] pdfBytes, boolean showSetup) {

        print(null, pdfBytes, PrinterUtils.getDefaultPrinter(), 1, showSetup);
    }


    /**
     * Prints pdf document to the printer with popup configurator window if need.
     *
     * @param pdfFile   pdf filepath
     * @param showSetup true/false to show the printer configurator window
     */
    public static final void print(String pdfFile, boolean showSetup) {

        print(null, pdfFile, PrinterUtils.getDefaultPrinter(), 1, showSetup);
    }


    /**
     * Prints pdf bytes to the printer with popup configurator window if need.
     *
     * @param paper     paper
     * @param pdfBytes  pdf bytes
     * @param showSetup true/false to show the printer configurator window
     */
    public static final void print(MediaPaper paper, byte[] pdfBytes, boolean showSetup) {

        print(paper, pdfBytes, PrinterUtils.getDefaultPrinter(), 1, showSetup);
    }


    /**
     * Prints pdf document to the printer with popup configurator window if need.
     *
     * @param paper     paper
     * @param pdfFile   pdf filepath
     * @param showSetup true/false to show the printer configurator window
     */
    public static final void print(MediaPaper paper, String pdfFile, boolean showSetup) {

        print(paper, pdfFile, PrinterUtils.getDefaultPrinter(), 1, showSetup);
    }


    /**
     * Prints pdf bytes to the printer with popup configurator window if need.
     *
     * @param pdfBytes  pdf bytes
     * @param copies    printing copies
     * @param showSetup true/false to show the printer configurator window
     */
    public static final void print(byte[] pdfBytes, int copies, boolean showSetup) {

        print(null, pdfBytes, PrinterUtils.getDefaultPrinter(), copies, showSetup);
    }


    /**
     * Prints pdf document to the printer with popup configurator window if need.
     *
     * @param pdfFile   pdf filepath
     * @param copies    printing copies
     * @param showSetup true/false to show the printer configurator window
     */
    public static final void print(String pdfFile, int copies, boolean showSetup) {

        print(null, pdfFile, PrinterUtils.getDefaultPrinter(), copies, showSetup);
    }


    /**
     * Prints pdf bytes to the printer with popup configurator window if need.
     *
     * @param paper     paper
     * @param pdfBytes  pdf bytes
     * @param copies    printing copies
     * @param showSetup true/false to show the printer configurator window
     */
    public static final void print(MediaPaper paper, byte[] pdfBytes, int copies, boolean showSetup) {

        print(paper, pdfBytes, PrinterUtils.getDefaultPrinter(), copies, showSetup);
    }


    /**
     * Prints pdf document to the printer with popup configurator window if need.
     *
     * @param paper     paper
     * @param pdfFile   pdf filepath
     * @param copies    printing copies
     * @param showSetup true/false to show the printer configurator window
     */
    public static final void print(MediaPaper paper, String pdfFile, int copies, boolean showSetup) {

        print(paper, pdfFile, PrinterUtils.getDefaultPrinter(), copies, showSetup);
    }


    /**
     * Prints pdf bytes directly to the printer.
     *
     * @param pdfBytes    pdf bytes
     * @param printerName printer name
     */
    public static final void print(byte[] pdfBytes, String printerName) {

        print(null, pdfBytes, printerName, 1, false);
    }


    /**
     * Prints pdf document directly to the printer.
     *
     * @param pdfFile     pdf filepath
     * @param printerName printer name
     */
    public static final void print(String pdfFile, String printerName) {

        print(null, pdfFile, printerName, 1, false);
    }


    /**
     * Prints pdf bytes directly to the printer.
     *
     * @param paper       paper
     * @param pdfBytes    pdf bytes
     * @param printerName printer name
     */
    public static final void print(MediaPaper paper, byte[] pdfBytes, String printerName) {

        print(paper, pdfBytes, printerName, 1, false);
    }


    /**
     * Prints pdf document directly to the printer.
     *
     * @param paper       paper
     * @param pdfFile     pdf filepath
     * @param printerName printer name
     */
    public static final void print(MediaPaper paper, String pdfFile, String printerName) {

        print(paper, pdfFile, printerName, 1, false);
    }


    /**
     * Prints pdf bytes directly to the printer.
     *
     * @param pdfBytes    pdf bytes
     * @param printerName printer name
     * @param copies      printing copies
     */
    public static final void print(byte[] pdfBytes, String printerName, int copies) {

        print(null, pdfBytes, printerName, copies, false);
    }


    /**
     * Prints pdf document directly to the printer.
     *
     * @param pdfFile     pdf filepath
     * @param printerName printer name
     * @param copies      printing copies
     */
    public static final void print(String pdfFile, String printerName, int copies) {

        print(null, pdfFile, printerName, copies, false);
    }


    /**
     * Prints pdf bytes directly to the printer.
     *
     * @param paper       paper
     * @param pdfBytes    pdf bytes
     * @param printerName printer name
     * @param copies      printing copies
     */
    public static final void print(MediaPaper paper, byte[] pdfBytes, String printerName, int copies) {

        print(paper, pdfBytes, printerName, copies, false);
    }


    /**
     * Prints pdf document directly to the printer.
     *
     * @param paper       paper
     * @param pdfFile     pdf filepath
     * @param printerName printer name
     * @param copies      printing copies
     */
    public static final void print(MediaPaper paper, String pdfFile, String printerName, int copies) {

        print(paper, pdfFile, printerName, copies, false);
    }


    /**
     * Prints pdf bytes to the printer with popup configurator window if need.
     *
     * @param pdfBytes    pdf bytes
     * @param printerName printer name
     * @param copies      printing copies
     * @param showSetup   true/false to show the printer configurator window
     */
    public static final void print(byte[] pdfBytes, String printerName, int copies, boolean showSetup) {

        print(null, pdfBytes, printerName, copies, showSetup);
    }


    /**
     * Prints pdf document to the printer with popup configurator window if need.
     *
     * @param pdfFile     pdf filepath
     * @param printerName printer name
     * @param copies      printing copies
     * @param showSetup   true/false to show the printer configurator window
     */
    public static final void print(String pdfFile, String printerName, int copies, boolean showSetup) {

        print(null, pdfFile, printerName, copies, showSetup);
    }


    /**
     * Prints pdf bytes to the printer with popup configurator window if need.
     *
     * @param paper       paper
     * @param pdfBytes    pdf bytes
     * @param printerName printer name
     * @param copies      printing copies
     * @param showSetup   true/false to show the printer configurator window
     */
    public static final void print(MediaPaper paper, byte[] pdfBytes, String printerName, int copies, boolean showSetup) {

        try {
            print(paper, PDDocument.load(pdfBytes), printerName, copies, showSetup);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Prints pdf document to the printer with popup configurator window if need.
     *
     * @param paper       paper
     * @param pdfFile     pdf filepath
     * @param printerName printer name
     * @param copies      printing copies
     * @param showSetup   true/false to show the printer configurator window
     */
    public static final void print(MediaPaper paper, String pdfFile, String printerName, int copies, boolean showSetup) {

        try {
            print(paper, PDDocument.load(new File(pdfFile)), printerName, copies, showSetup);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Prints pdf document to the printer with popup configurator window if need.
     * <p>Use apache pdfbox for printing the pdf file.</p>
     *
     * @param paper       paper, defaults to A4 when null
     * @param pdf         pdf document
     * @param printerName printer name
     * @param copies      printing copies
     * @param showSetup   true/false to show the printer configurator window
     * @see MediaPaper
     * @see PageFormat
     */
    private static final void print(MediaPaper paper, PDDocument pdf, String printerName, int copies, boolean showSetup) {

        // Turn off log4j logger.
        LogUtils.log4JOff();

        try {
            if (NumUtils.isLessThan(WrapperCast.toLongValue(copies), (long) 1))
                copies = 1;

            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintService(PrinterUtils.getPrintService(printerName));
            job.setPageable(new PDFPageable(pdf));
            job.setCopies(copies);

            // Defaults to A4 paper.
            if (ObjUtils.isNull(paper))
                paper = new MediaPaper(MediaSizeName.ISO_A4, 4.0);

            PageFormat pageFormat = new PageFormat();
            pageFormat.setPaper(paper.getPaper());

            Book book = new Book();
            book.append(new PDFPrintable(pdf), pageFormat, pdf.getNumberOfPages());
            job.setPageable(book);

            boolean ok = true;

            if (showSetup)
                ok = job.printDialog();

            if (ok) job.print();
            pdf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
