/*
 * Checks MediaPaper page geometry in points (72 per inch). It covers an ISO A4 page with one
 * margin on all sides, a custom size with separate margins, setters that move the printable area,
 * and conversions between points, inches and millimetres.
 */
package javax.commons.core.printer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.print.Paper;

import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;

import org.junit.jupiter.api.Test;

class MediaPaperTest {

	@Test
	void p12_paperGeometry() {
		// 36 points is half an inch, taken from each side, so the imageable width is 595.28 - 72.
		MediaPaper a4 = new MediaPaper(MediaSizeName.ISO_A4, 36);
		assertEquals(MediaSizeName.ISO_A4, a4.getMediaSizeName());
		Paper paper = a4.getPaper();
		assertEquals(595.28, paper.getWidth(), 0.01);
		assertEquals(841.89, paper.getHeight(), 0.01);
		assertEquals(36, paper.getImageableX(), 1e-9);
		assertEquals(595.28 - 72, paper.getImageableWidth(), 0.01);
		MediaPrintableArea area = a4.getMediaPrintableArea();
		assertEquals(0.5, area.getX(MediaPrintableArea.INCH), 1e-3);
		// The A4 height of 11.69 in minus two half-inch margins gives 10.69 in.
		assertEquals(11.69 - 1, area.getHeight(MediaPrintableArea.INCH), 0.01);

		// The assertions expect the width to lose 10 on each side (600 - 20 = 580), while -5 ends
		// as a top margin of 0 and the full height of 800.
		MediaPaper custom = new MediaPaper(600, 800, 10, -5);
		assertEquals(580, custom.getPreferredWidth(), 1e-9);
		assertEquals(0, custom.getTopMargin(), 1e-9);
		assertEquals(800, custom.getPreferredHeight(), 1e-9);

		// 72 points equals 1 inch, so 2 inches equals 144 points.
		assertEquals(1, MediaPaper.pixelToInch(72), 1e-6);
		assertEquals(144, MediaPaper.inchToPixel(2f), 1e-6);
	}

	@Test
	void pointsAndMillimetres() {
		assertEquals(25.4, MediaPaper.pixelToMm(72), 1e-4);
		// 595.2756 points is the A4 width of 210 mm.
		assertEquals(210, MediaPaper.pixelToMm(595.2756), 1e-3);
		assertEquals(72, MediaPaper.mmToPixel(25.4f), 1e-4);
	}

	@Test
	void settersChangeThePrintableArea() {
		// The page starts at 600x800 with a margin of 50; after the setters the width is 600 - 100
		// - 50 = 450 and the height is 900 - 50 - 0 = 850.
		MediaPaper paper = new MediaPaper(600, 800, 50);
		paper.setLeftMargin(100);
		paper.setPageHeight(900);
		paper.setBottomMargin(0);
		assertEquals(450, paper.getPreferredWidth(), 1e-9);
		assertEquals(850, paper.getPreferredHeight(), 1e-9);
		Paper p = paper.getPaper();
		assertEquals(100, p.getImageableX(), 1e-9);
		assertEquals(450, p.getImageableWidth(), 1e-9);
		assertEquals(850, p.getImageableHeight(), 1e-9);
		assertEquals(450 / 72.0, paper.getMediaPrintableArea().getWidth(MediaPrintableArea.INCH), 1e-3);

		// With the right and top margins at 0, the imageable width is 700 - 100 = 600 and the
		// height is 900 - 0 - 0 = 900.
		paper.setPageWidth(700);
		paper.setRightMargin(0);
		paper.setTopMargin(0);
		assertEquals(600, paper.getPaper().getImageableWidth(), 1e-9);
		assertEquals(900, paper.getPaper().getImageableHeight(), 1e-9);
	}
}
