package javax.commons.core.printer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.commons.core.util.ColUtils;
import javax.commons.core.util.JasperUtils;
import javax.commons.core.util.PdfUtils;
import javax.commons.core.util.PrinterUtils;
import javax.commons.core.util.TextPrintUtils;
import javax.print.attribute.standard.MediaSizeName;

/**
 *
 * <p>Title: PrintJobClient</p>
 * <p>Description: PrintJob.</p>
 *
 */
public class PrintJobClient implements Serializable {

   /**
    * Job type for plain text.
    */
   private static final byte TYPE_TXT = 0;

   /**
    * Job type for PDF.
    */
   private static final byte TYPE_PDF = 1;

   /**
    * Job type for JasperReports.
    */
   private static final byte TYPE_JR = 2;

   /**
    * Job.
    */
   private class Job implements Serializable {
      private byte type;
      private byte[] bytes;
   }

   /**
    * Queued jobs.
    */
   private List<Job> jobs = new ArrayList<Job>();

   /**
    * printerName.
    */
   private String printerName = PrinterUtils.getDefaultPrinter();

   /**
    * copies.
    */
   private int copies = 1;

   /**
    * showSetup.
    */
   private boolean showSetup = false;

   /**
    * paper.
    */
   private MediaPaper paper = new MediaPaper(MediaSizeName.ISO_A4, 0.0d);

   /**
    * @return the printerName
    */
   public String getPrinterName() {
      return printerName;
   }

   /**
    * @param printerName the printerName to set
    */
   public void setPrinterName(final String printerName) {
      this.printerName = printerName;
   }

   /**
    * @return the copies
    */
   public int getCopies() {
      return copies;
   }

   /**
    * @param copies the copies to set
    */
   public void setCopies(final int copies) {
      this.copies = copies;
   }

   /**
    * @return the showSetup
    */
   public boolean isShowSetup() {
      return showSetup;
   }

   /**
    * @param showSetup the showSetup to set
    */
   public void setShowSetup(final boolean showSetup) {
      this.showSetup = showSetup;
   }

   /**
    * @return the paper
    */
   public MediaPaper getPaper() {
      return paper;
   }

   /**
    * @param paper the paper to set
    */
   public void setPaper(final MediaPaper paper) {
      this.paper = paper;
   }

   /**
    * @param type byte
    * @param bytes byte[]
    */
   private void addJob(final byte type, final byte[] bytes) {
      final Job job = new Job();
      job.type = type;
      job.bytes = bytes;
      this.jobs.add(job);
   }

   /**
    * @param txtBytes the text to add
    */
   public final void addTxt(final byte[] txtBytes) {
      this.addJob(TYPE_TXT, txtBytes);
   }

   /**
    * @param pdfBytes the PDF to add
    */
   public final void addPdfFile(final byte[] pdfBytes) {
      this.addJob(TYPE_PDF, pdfBytes);
   }

   /**
    * @param jrBytes the JasperReports report to add
    */
   public void addJasperReports(final byte[] jrBytes) {
      this.addJob(TYPE_JR, jrBytes);
   }

   /**
    * print.
    */
   public void print() {
      if (ColUtils.isNotNull(this.jobs)) {
         for (final Job job: this.jobs) {
            switch (job.type) {
            case TYPE_TXT:
               TextPrintUtils.print(this.paper, job.bytes, this.printerName,
                     this.copies, this.showSetup);
               break;
            case TYPE_PDF:
               PdfUtils.print(this.paper, job.bytes, this.printerName,
                     this.copies, this.showSetup);
               break;
            case TYPE_JR:
               JasperUtils.print(job.bytes, this.printerName, this.copies,
                     this.paper, this.showSetup);
               break;
            default:
               break;
            }
         }
      }
   }

}
