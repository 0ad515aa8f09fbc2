package javax.commons.core.printer;

import java.awt.print.Paper;
import java.io.Serializable;

import javax.commons.core.util.NumUtils;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

/**
 *
 * <p>Title: MediaPaper</p>
 * <p>Description: MediaPaper.</p>
 *
 */
public class MediaPaper implements Serializable {

   /**
    * pageHeight.
    */
   private double pageHeight = 0.0d;

   /**
    * pageWidth.
    */
   private double pageWidth = 0.0d;

   /**
    * leftMargin.
    */
   private double leftMargin = 0.0d;

   /**
    * rightMargin.
    */
   private double rightMargin = 0.0d;

   /**
    * topMargin.
    */
   private double topMargin = 0.0d;

   /**
    * bottomMargin.
    */
   private double bottomMargin = 0.0d;

   /**
    * preferredHeight.
    */
   private double preferredHeight = 0.0d;

   /**
    * preferredWidth.
    */
   private double preferredWidth = 0.0d;

   /**
    * mediaSizeName.
    */
   private MediaSizeName mediaSizeName;

   /**
    * @param pixel double
    * @return float
    */
   public static final float pixelToInch(final double pixel) {
      return NumUtils.divide(Double.valueOf(pixel), Integer
            .valueOf(72)).floatValue();
   }


   /**
    * @param inch float
    * @return double
    */
   public static final double inchToPixel(final  float inch) {
      return NumUtils.multiply(Double.valueOf(inch), Double
            .valueOf(72.0d));
   }

   /**
    * @param pixel double
    * @return float
    */
   public static final float pixelToMm(final double pixel) {
      return NumUtils.divide(NumUtils.multiply(Double.valueOf(pixel), Double
            .valueOf(25.4d)), Integer.valueOf(72)).floatValue();
   }


   /**
    * @param mm float
    * @return double
    */
   public static final double mmToPixel(final  float mm) {
      return NumUtils.divide(NumUtils.multiply(Double.valueOf(mm), Double
            .valueOf(72.0d)), Double.valueOf(25.4d));
   }


   /**
    * Constructor.
    * @param mediaSizeName MediaSizeName
    */
   public MediaPaper(final MediaSizeName mediaSizeName) {
      this(mediaSizeName, 0.0d, 0.0d, 0.0d, 0.0d);
   }

   /**
    * Constructor.
    * @param mediaSizeName MediaSizeName
    * @param margin double
    */
   public MediaPaper(final MediaSizeName mediaSizeName, final double margin) {
      final MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaSizeName);
      this.createPaper(mediaSize.getMediaSizeName(), inchToPixel(mediaSize.getX(
            MediaSize.INCH)), inchToPixel(mediaSize.getY(MediaSize.INCH)),
            margin, margin, margin, margin);
   }

   /**
    * Constructor.
    * @param mediaSizeName MediaSizeName
    * @param marginWidth double
    * @param marginHeight double
    */
   public MediaPaper(final MediaSizeName mediaSizeName, final double marginWidth, final double marginHeight) {
      final MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaSizeName);
      this.createPaper(mediaSize.getMediaSizeName(), inchToPixel(mediaSize.getX(
            MediaSize.INCH)), inchToPixel(mediaSize.getY(MediaSize.INCH)),
            marginWidth, marginWidth, marginHeight, marginHeight);
   }

   /**
    * Constructor.
    * @param mediaSizeName MediaSizeName
    * @param leftMargin double
    * @param rightMargin double
    * @param topMargin double
    * @param bottomMargin double
    */
   public MediaPaper(final MediaSizeName mediaSizeName, final double leftMargin,
         final double rightMargin, final double topMargin, final double bottomMargin) {
      final MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaSizeName);
      this.createPaper(mediaSize.getMediaSizeName(), inchToPixel(mediaSize.getX(
            MediaSize.INCH)), inchToPixel(mediaSize.getY(MediaSize.INCH)),
            leftMargin, rightMargin, topMargin, bottomMargin);
   }

   /**
    * Constructor.
    * @param pageWidth double
    * @param pageHeight double
    */
   public MediaPaper(final double pageWidth, final double pageHeight) {
      this.createPaper(null, pageWidth, pageHeight, 0.0d, 0.0d,  0.0d, 0.0d);
   }

   /**
    * Constructor.
    * @param pageWidth double
    * @param pageHeight double
    * @param margin double
    */
   public MediaPaper(final double pageWidth, final double pageHeight, final double margin) {
      this.createPaper(null, pageWidth, pageHeight, margin, margin, margin, margin);
   }

   /**
    * Constructor.
    * @param pageWidth double
    * @param pageHeight double
    * @param marginWidth double
    * @param marginHeight double
    */
   public MediaPaper(final double pageWidth, final double pageHeight,
         final double marginWidth, final double marginHeight) {
      this.createPaper(null, pageWidth, pageHeight, marginWidth, marginWidth, marginHeight, marginHeight);
   }

   /**
    * Constructor.
    * @param pageWidth double
    * @param pageHeight double
    * @param leftMargin double
    * @param rightMargin double
    * @param topMargin double
    * @param bottomMargin double
    */
   public MediaPaper(final double pageWidth, final double pageHeight,
         final double leftMargin, final double rightMargin,
         final double topMargin, final double bottomMargin) {
      this.createPaper(null, pageWidth, pageHeight, leftMargin,
            rightMargin, topMargin, bottomMargin);
   }

   private final double adjustValue(final double margin) {
      if (NumUtils.isLessThanZero(margin)) {
         return 0.0d;
      }
      return margin;
   }

   private final void createPaper(final MediaSizeName mediaSizeName
         , final double pageWidth, final double pageHeight,
         final double leftMargin, final double rightMargin,
         final double topMargin, final double bottomMargin) {
      this.mediaSizeName = mediaSizeName;
      this.leftMargin = this.adjustValue(leftMargin);
      this.rightMargin = this.adjustValue(rightMargin);
      this.topMargin = this.adjustValue(topMargin);
      this.bottomMargin = this.adjustValue(bottomMargin);
      this.pageWidth = this.adjustValue(pageWidth);
      this.pageHeight = this.adjustValue(pageHeight);
      this.preferredWidth = NumUtils.subtract(this.pageWidth, NumUtils.add(
            this.leftMargin, this.rightMargin));
      this.preferredHeight = NumUtils.subtract(this.pageHeight, NumUtils.add(
            this.topMargin, this.bottomMargin));
   }

   /**
    * @return the mediaSizeName
    */
   public final MediaSizeName getMediaSizeName() {
      return this.mediaSizeName;
   }

   /**
    * @return MediaPrintableArea
    */
   public final MediaPrintableArea getMediaPrintableArea() {
      return new MediaPrintableArea(pixelToInch(this.leftMargin), pixelToInch(
            this.topMargin), pixelToInch(this.preferredWidth), pixelToInch(
                  this.preferredHeight), MediaPrintableArea.INCH);
   }

   /**
    * @return Paper
    */
   public final Paper getPaper() {
      final Paper paper = new Paper();
      paper.setSize(this.pageWidth, this.pageHeight);
      paper.setImageableArea(this.leftMargin, this.topMargin, this.preferredWidth
            , this.preferredHeight);
      return paper;
   }

   /**
    * @return the pageHeight
    */
   public double getPageHeight() {
      return pageHeight;
   }

   /**
    * @param pageHeight the pageHeight to set
    */
   public void setPageHeight(final double pageHeight) {
      this.createPaper(this.mediaSizeName, this.pageWidth, pageHeight, this.leftMargin,
            this.rightMargin, this.topMargin, this.bottomMargin);
   }

   /**
    * @return the pageWidth
    */
   public double getPageWidth() {
      return pageWidth;
   }

   /**
    * @param pageWidth the pageWidth to set
    */
   public void setPageWidth(final double pageWidth) {
      this.createPaper(this.mediaSizeName, pageWidth, this.pageHeight, this.leftMargin,
            this.rightMargin, this.topMargin, this.bottomMargin);
   }

   /**
    * @return the leftMargin
    */
   public double getLeftMargin() {
      return leftMargin;
   }

   /**
    * @param leftMargin the leftMargin to set
    */
   public void setLeftMargin(final double leftMargin) {
      this.createPaper(this.mediaSizeName, this.pageWidth, this.pageHeight, leftMargin,
            this.rightMargin, this.topMargin, this.bottomMargin);
   }

   /**
    * @return the rightMargin
    */
   public double getRightMargin() {
      return rightMargin;
   }

   /**
    * @param rightMargin the rightMargin to set
    */
   public void setRightMargin(final double rightMargin) {
      this.createPaper(this.mediaSizeName, this.pageWidth, this.pageHeight, this.leftMargin,
            rightMargin, this.topMargin, this.bottomMargin);
   }

   /**
    * @return the topMargin
    */
   public double getTopMargin() {
      return topMargin;
   }

   /**
    * @param topMargin the topMargin to set
    */
   public void setTopMargin(final double topMargin) {
      this.createPaper(this.mediaSizeName, this.pageWidth, this.pageHeight, this.leftMargin,
            this.rightMargin, topMargin, this.bottomMargin);
   }

   /**
    * @return the bottomMargin
    */
   public double getBottomMargin() {
      return bottomMargin;
   }

   /**
    * @param bottomMargin the bottomMargin to set
    */
   public void setBottomMargin(final double bottomMargin) {
      this.createPaper(this.mediaSizeName, this.pageWidth, this.pageHeight, this.leftMargin,
            this.rightMargin, this.topMargin, bottomMargin);
   }

   /**
    * @return the preferredHeight
    */
   public final double getPreferredHeight() {
      return preferredHeight;
   }

   /**
    * @return the preferredWidth
    */
   public final double getPreferredWidth() {
      return preferredWidth;
   }

}
