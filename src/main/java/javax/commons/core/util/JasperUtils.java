package javax.commons.core.util;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Map;

import javax.commons.core.printer.MediaPaper;
import javax.commons.core.tool.DirectoryChooser;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimplePdfReportConfiguration;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Bilioteca para manipulação de relatórios Jasper.
 *
 */
public class JasperUtils implements Serializable {

    /**
     * Variável utilizada para definir a parte lógica de envio à impressora.
     */
    private static PrinterJob job;

    /**
     * Classe utilizada para configurar o print (impressão) no JRPrintServiceExporter
     * (Outra classe utilizada para a impressão).
     */
    private static SimplePrintServiceExporterConfiguration exportConfig;

    /**
     * Método configura o PrinterJob (definindo número de cópias, tamanho da página) e o SimplePrintServiceExporterConfiguration.</p>
     * <strong>Obs:</strong> Lembre-se de tratar JRException e PrinterException ao utilizar este método.</p>
     *
     * @param printerName Nome da impressora a ser configurada. <strong>Não pode ser <samp>null</samp></strong>.
     * @param copies Número de cópias para impressão.
     * @param paper MediaPager da impressão desejada.
     * @param showSetup <samp>true</samp> para mostrar a janela de configuração de impressão; <samp>false</samp> caso contrário.
     * @return <samp>true</samp> caso o usuário tenha clicado em OK, <samp>false</samp> caso contrário.
     * @throws JRException
     * @throws PrinterException
     */
    private static boolean configure(String printerName, int copies, MediaPaper paper, boolean showSetup)
            throws JRException, PrinterException {
        // A new PrinterJob is stored in the shared static field on every call. Callers only reach
        // this through the synchronized print method.
        job = PrinterJob.getPrinterJob();
        PrintRequestAttributeSet printReqAttSet = new HashPrintRequestAttributeSet();
        printReqAttSet.add(new Copies(copies));
        printReqAttSet.add(paper.getMediaPrintableArea());

        boolean ok = true;

        if (showSetup) {
            // printDialog writes the user's choices, such as copies and media, back into
            // printReqAttSet, so the exporter gets the edited set. The return value is false when
            // the user cancels.
            ok = job.printDialog(printReqAttSet);
            // The printer chosen in the dialog replaces the printerName argument. This happens
            // even on cancel, but then false is returned and nothing is printed.
            printerName = job.getPrintService().getName();
        }

        exportConfig = new SimplePrintServiceExporterConfiguration();
        exportConfig.setPrintService(PrinterUtils.getPrintService(printerName));
        exportConfig.setPrintRequestAttributeSet(printReqAttSet);
        exportConfig.setPrintServiceAttributeSet(PrinterUtils.getPrintService(printerName).getAttributes());
        // The exporter's own dialogs are turned off because any dialog has already been shown by
        // printDialog above. Turning them on would ask the user a second time.
        exportConfig.setDisplayPageDialog(false);
        exportConfig.setDisplayPrintDialog(false);

        return ok;
    }

    /**
     * Método para converter uma String representando o caminho de um arquivo .jasper/.jrxml para InputStream.
     *
     * @param pathJRFile
     * @return InputStream do arquivo; <samp>null</samp> caso o arquivo não exista ou ocorra um erro.
     */
    public static final InputStream pathFileToInputStream(String pathJRFile) {
        try {
            // A missing or unreadable file yields null instead of an exception. The path-based
            // toJrBytes overloads pass that null on into the fill. The file is read whole, so no
            // file handle stays open.
            if (!IOUtils.fileExists(pathJRFile)) {
                return null;
            }

            return ObjUtils.toInputStream(IOUtils.fileToBytes(pathJRFile));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Método utilizado para converter um InputStream, JRDataSource e Map em array de bytes.
     *
     * @param jasperInputStream
     * @param dataSource
     * @param parameters
     * @return <samp>null</samp> caso ocorra um erro.
     */
    public static byte[] toJrBytes(InputStream jasperInputStream, JRDataSource dataSource, Map parameters) {
        try {
            // The result is the filled JasperPrint serialized by ObjUtils, not a PDF or other
            // document. Only toJasperPrint turns these bytes back into a report.
            return ObjUtils.toBytes(JasperFillManager.fillReport(jasperInputStream, parameters, dataSource));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Método utilizado para converter uma String de caminho do arquivo do relatório, JRDataSource e Map em array de bytes.
     *
     * @param pathJRFile
     * @param dataSource
     * @param parameters
     * @return <samp>null</samp> caso ocorra um erro.
     */
    public static byte[] toJrBytes(String pathJRFile, JRDataSource dataSource, Map parameters) {
        return toJrBytes(pathFileToInputStream(pathJRFile), dataSource, parameters);
    }

    /**
     * Método utilizado para converter um InputStream, DataSource e Map em array de bytes.
     *
     * @param jasperInputStream
     * @param dataSource
     * @param parameters
     * @return Um array de bytes representando o relatório.
     */
    public static byte[] toJrBytes(InputStream jasperInputStream, DataSource dataSource, Map parameters) {
        byte[] bytes = null;
        Connection cn;

        try {
            cn = dataSource.getConnection();
            // Any failure, including getConnection, leaves the result null and is not reported.
            bytes = toJrBytes(jasperInputStream, cn, parameters);
            cn.close();
        } catch (Exception e) {}

        return bytes;
    }

    /**
     * Método utilizado para converter um InputStream, Connection e Map em array de bytes.
     *
     * @param jasperInputStream
     * @param connection
     * @param parameters
     * @return Um array de bytes representando o relatório.
     */
    public static byte[] toJrBytes(InputStream jasperInputStream, Connection connection, Map parameters) {
        byte[] bytes = null;

        try {
            // This changes the holdability of the caller's connection and leaves it changed after
            // the fill. The point is that a commit during filling does not close result sets the
            // report is still reading.
            connection.setHoldability(ResultSet.HOLD_CURSORS_OVER_COMMIT);
            bytes = ObjUtils.toBytes(JasperFillManager.fillReport(jasperInputStream, parameters, connection));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Método utilizado para converter uma String de caminho do arquivo do relatório, DataSource e Map em array de bytes.
     *
     * @param pathJRFile
     * @param dataSource
     * @param parameters
     * @return Um array de bytes representando o relatório.
     */
    public static byte[] toJrBytes(String pathJRFile, DataSource dataSource, Map parameters) {
        return toJrBytes(pathFileToInputStream(pathJRFile), dataSource, parameters);
    }

    /**
     * Método utilizado para converter uma String de caminho do arquivo do relatório, Connection e Map em array de bytes.
     *
     * @param pathJRFile Caminho do arquivo .jasper/.jrxml.
     * @param connection Conexão com o Banco de Dados.
     * @param parameters Mapa de parâmetros necessários para a montagem do JasperPrint.
     * @return Um array de bytes representando o relatório.
     */
    public static byte[] toJrBytes(String pathJRFile, Connection connection, Map parameters) {
        return toJrBytes(pathFileToInputStream(pathJRFile), connection, parameters);
    }

    /**
     * Método utilizado para converter um array de bytes em JasperPrint.
     *
     * @param jrBytes
     * @return O JasperPrint representado pelos bytes.
     */
    private static JasperPrint toJasperPrint(byte[] jrBytes) {
        // The cast requires bytes produced by the toJrBytes overloads. Any other serialized object
        // makes it fail with ClassCastException.
        return (JasperPrint) ObjUtils.toObject(jrBytes);
    }

    /**
     * Método utilizado para mostrar um relatório (JrBytes) na tela.
     *
     * @param jrBytes Um array de bytes representando o relatório.
     */
    public static void show(byte[] jrBytes) {
        show(jrBytes, null, null);
    }

    /**
     * Método utilizado para mostrar um relatório (JrBytes) na tela.
     *
     * @param jrBytes Um array de bytes representando o relatório.
     * @param title Título da janela de visualização de relatórios.
     */
    public static void show(byte[] jrBytes, String title) {
        show(jrBytes, null, title);
    }

    /**
     * Método utilizado para mostrar um relatório (JrBytes) na tela.
     *
     * @param jrBytes Um array de bytes representando o relatório.
     * @param size Um Dimension para passar o tamanho da janela de relatórios.
     * @param title Título da janela de visualização de relatórios.
     */
    public static void show(byte[] jrBytes, Dimension size, String title) {
        try {
            // The false argument keeps closing the viewer from exiting the JVM.
            JasperViewer view = new JasperViewer(toJasperPrint(jrBytes), false);
            // The title is set only when StrUtils.isNotNull accepts it; otherwise the viewer keeps
            // its default title.
            if (StrUtils.isNotNull(title)) {
                view.setTitle(title);
            }
            view.setResizable(true);
            // A null size keeps the viewer's default window size.
            if (ObjUtils.isNotNull(size)) {
                view.setSize(size);
            }
            view.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método utilizado para exportar um relatório (JrBytes) para um arquivo .html.
     *
     * @param jrBytes Um array de bytes representando o relatório.
     * @param htmlPath Caminho do arquivo .html.
     */
    public static void saveToHtml(byte[] jrBytes, String htmlPath) {
        saveToHtml(jrBytes, htmlPath, null);
    }

    /**
     * Método utilizado para exportar um relatório (JrBytes) para um arquivo .html.
     *
     * @param jrBytes Um array de bytes representando o relatório.
     * @param htmlPath Caminho do arquivo .html.
     * @param fatherView Objeto tipo Container pai (JFrame ou JDialog), usado para verificar se deve ou não chamar um DirectoryChooser para escolher o diretório que o usuário deseja salvar.
     */
    public synchronized static void saveToHtml(byte[] jrBytes, String htmlPath, Container fatherView) {
        // As a synchronized static method this locks on JasperUtils.class. It runs one at a time
        // with the other save methods and print, and the lock is held while the chooser dialog is
        // open.
        try {
            if (ObjUtils.isNotNull(fatherView)) {
                String fileName = IOUtils.getFileName(htmlPath);
                // If the chooser gives no path that StrUtils.isNotNull accepts, the original
                // htmlPath is used unchanged. Otherwise the file name is kept and the directory is
                // replaced. For example, a name of "rel.html" and a chosen "/tmp" give
                // "/tmp/rel.html".
                String pathTemp = IOUtils.fileToPath(DirectoryChooser.show(fatherView, new File(htmlPath).getAbsoluteFile().getParentFile(), "Selecione o Diretório"));
                if (StrUtils.isNotNull(pathTemp)) {
                    htmlPath = pathTemp;
                    htmlPath += "/" + fileName;
                }
            }
            JasperExportManager.exportReportToHtmlFile(toJasperPrint(jrBytes), htmlPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método utilizado para exportar um relatório (JrBytes) para um arquivo .pdf.
     *
     * @param jrBytes Um array de bytes representando o relatório.
     * @param pdfPath Caminho do arquivo .pdf.
     */
    public static void saveToPdf(byte[] jrBytes, String pdfPath) {
        saveToPdf(jrBytes, pdfPath, null);
    }

    /**
     * Método utilizado para exportar um relatório (JrBytes) para um arquivo .pdf.
     *
     * @param jrBytes Um array de bytes representando o relatório.
     * @param pdfPath Caminho do arquivo .pdf.
     * @param fatherView Objeto tipo Container pai (JFrame ou JDialog), usado para verificar se deve ou não chamar um DirectoryChooser para escolher o diretório que o usuário deseja salvar.
     */
    public synchronized static void saveToPdf(byte[] jrBytes, String pdfPath, Container fatherView) {
        try {
            if (ObjUtils.isNotNull(fatherView)) {
                String fileName = IOUtils.getFileName(pdfPath);
                // The same rule as the HTML export applies: the original pdfPath is used unless a
                // directory is chosen. When one is, it is joined with the file name taken before
                // the dialog.
                String pathTemp = IOUtils.fileToPath(DirectoryChooser.show(fatherView, new File(pdfPath).getAbsoluteFile().getParentFile(), "Selecione o Diretório"));
                if (StrUtils.isNotNull(pathTemp)) {
                    pdfPath = pathTemp;
                    pdfPath += "/" + fileName;
                }
            }
            JRPdfExporter pdf = new JRPdfExporter();
            SimplePdfReportConfiguration configuration = new SimplePdfReportConfiguration();
            // Opening the stream creates or truncates the target file before the export runs. A
            // failed export can therefore leave an empty or partial file.
            FileOutputStream fos = new FileOutputStream(pdfPath);

            pdf.setExporterInput(new SimpleExporterInput(toJasperPrint(jrBytes)));
            pdf.setExporterOutput(new SimpleOutputStreamExporterOutput(fos));
            pdf.setConfiguration(configuration);
            pdf.exportReport();

            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método utilizado para exportar um relatório (JrBytes) para um arquivo .xls.
     *
     * @param jrBytes Um array de bytes representando o relatório.
     * @param xlsPath Caminho do arquivo .xls.
     */
    public static void saveToXls(byte[] jrBytes, String xlsPath) {
        saveToXls(jrBytes, xlsPath, null);
    }

    /**
     * Método utilizado para exportar um relatório (JrBytes) para um arquivo .xls.
     *
     * @param jrBytes Um array de bytes representando o relatório.
     * @param xlsPath Caminho do arquivo .xls.
     * @param fatherView Objeto tipo Container pai (JFrame ou JDialog), usado para verificar se deve ou não chamar um DirectoryChooser para escolher o diretório que o usuário deseja salvar.
     */
    public synchronized static void saveToXls(byte[] jrBytes, String xlsPath, Container fatherView) {
        try {
            if (ObjUtils.isNotNull(fatherView)) {
                String pathTemp = IOUtils.fileToPath(DirectoryChooser.show(fatherView, new File(xlsPath).getAbsoluteFile().getParentFile(), "Selecione o Diretório"));
                if (StrUtils.isNotNull(pathTemp)) {
                    // The file name is taken from xlsPath only after a directory has been
                    // accepted. If no directory is accepted, the full original path stays in use.
                    xlsPath = IOUtils.getFileName(xlsPath);
                    xlsPath = pathTemp + "/" + xlsPath;
                }
            }

            JRXlsExporter excel = new JRXlsExporter();
            File outputFile = new File(xlsPath);
            File parentFile = outputFile.getParentFile();

            // getParentFile is null for a bare file name, which is then written to the working
            // directory. Of the three save methods, only the XLS export creates missing parent
            // directories.
            if (parentFile != null) {
                parentFile.mkdirs();
            }

            SimpleXlsReportConfiguration configuration = new SimpleXlsReportConfiguration();

            // Each report page becomes its own worksheet.
            configuration.setOnePagePerSheet(true);
            configuration.setCollapseRowSpan(false);
            configuration.setRemoveEmptySpaceBetweenRows(true);
            // Values are written as typed number and date cells instead of text.
            configuration.setDetectCellType(true);
            // Cells keep no forced white fill, so the sheet's own background shows.
            configuration.setWhitePageBackground(false);

            FileOutputStream fos = new FileOutputStream(outputFile);

            excel.setExporterInput(new SimpleExporterInput(toJasperPrint(jrBytes)));
            excel.setExporterOutput(new SimpleOutputStreamExporterOutput(fos));
            excel.setConfiguration(configuration);
            excel.exportReport();

            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método para imprimir o relatório na impressora.
     *
     * @param jrBytes
     * @param printerName
     * @param copies
     * @param showSetup
     */
    public static void print(byte[] jrBytes, String printerName, int copies, boolean showSetup) {
        print(jrBytes, printerName, copies, null, showSetup);
    }

    /**
     * Método para imprimir o relatório na impressora.
     *
     * @param jrBytes Um array de bytes representando o relatório.
     * @param printerName Nome da impressora a ser configurada. <strong>Não pode ser <samp>null</samp></strong>.
     * @param copies Número de cópias para impressão.
     * @param paper MediaPager da impressão desejada.
     * @param showSetup <samp>true</samp> para mostrar a janela de configuração de impressão; <samp>false</samp> caso contrário.
     */
    public synchronized static void print(byte[] jrBytes, String printerName, int copies, MediaPaper paper, boolean showSetup) {
        try {
            JasperPrint jrPrint = toJasperPrint(jrBytes);
            // With no paper given, the media area comes from the report's own page size and
            // margins. Each value is taken from jrPrint's page settings.
            if (ObjUtils.isNull(paper)) {
                paper = new MediaPaper(
                        jrPrint.getPageWidth(),
                        jrPrint.getPageHeight(),
                        jrPrint.getLeftMargin(),
                        jrPrint.getRightMargin(),
                        jrPrint.getTopMargin(),
                        jrPrint.getBottomMargin());
            }
            // The report is exported only when configure returns true. That means showSetup was
            // false, or the user confirmed the print dialog.
            if (configure(printerName, copies, paper, showSetup)) {
                JRPrintServiceExporter export = new JRPrintServiceExporter();
                export.setExporterInput(new SimpleExporterInput(jrPrint));
                // exportConfig is the static field that configure has just rebuilt. Because this
                // method is synchronized, no other print call can replace it between configure and
                // this export.
                export.setConfiguration(exportConfig);

                export.exportReport();
            }
        } catch (JRException e) {
            System.err.println("Ocorreu um erro ao gerar o JRPrint.");
            e.printStackTrace();
        } catch (PrinterException e) {
            System.err.println("Ocorreu um erro ao enviar para uma impressora.");
            e.printStackTrace();
        }
    }

}
