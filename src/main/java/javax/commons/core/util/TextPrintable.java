/*
 * Printable that draws a text, one line per row, inside the page's imageable area.
 */
package javax.commons.core.util;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Printable que desenha as linhas de um texto dentro da área imprimível da página.
 */
public class TextPrintable implements Printable {

	private final String text;

	public TextPrintable(String text) {
		this.text = text;
	}

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		// A null text draws nothing but still reports PAGE_EXISTS.
		if (text != null) {
			int x = (int) pageFormat.getImageableX();
			int y = (int) pageFormat.getImageableY();
			int lineHeight = graphics.getFontMetrics().getHeight();
			graphics.clipRect(x, y, (int) pageFormat.getImageableWidth(), (int) pageFormat.getImageableHeight());
			// Splits on LF or CRLF; y moves down one font height before each line, so the first
			// baseline sits one line below the top, and lines past the bottom are clipped.
			for (String line : text.split("\r?\n")) {
				y += lineHeight;
				graphics.drawString(line, x, y);
			}
		}
		// PAGE_EXISTS is returned for every pageIndex.
		return PAGE_EXISTS;
	}
}
