/*
 * Checks that a Picture keeps an image that survives both a copy constructor and Java
 * serialization with its size and pixels intact. Null bytes or bytes that cannot be decoded must
 * give a null image.
 */
package javax.commons.core.object;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import javax.commons.core.tool.CopyTool;

import org.junit.jupiter.api.Test;

class PictureTest {

	@Test
	void a12_imageKeptAsPngBytes() throws Exception {
		BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		// Only pixel (1,1) is set; all other pixels stay black, which the check at (0,0) relies
		// on.
		img.setRGB(1, 1, 0x336699);
		Picture pic = new Picture(img);

		Picture copy = CopyTool.serializedCopy(new Picture(pic));
		BufferedImage back = copy.getBufferedImage();
		assertEquals(3, back.getWidth());
		assertEquals(2, back.getHeight());
		// The 0xFFFFFF mask drops the alpha byte that getRGB adds.
		assertEquals(0x336699, back.getRGB(1, 1) & 0xFFFFFF);
		assertEquals(0, back.getRGB(0, 0) & 0xFFFFFF);

		assertNull(new Picture((byte[]) null).getBufferedImage());
		// Three bytes that form no image give null rather than an exception.
		assertNull(new Picture(new byte[] { 1, 2, 3 }).getBufferedImage());
	}
}
