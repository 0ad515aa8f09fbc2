/*
 * Checks FileExtension in two roles. As a lookup, it maps a string or a file name to an Extension,
 * ignoring case. As a file filter, it accepts matching files and directories. It also checks the
 * static helper that swaps the extension in a File's name.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.commons.core.tool.FileExtension.Extension;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileExtensionTest {

	@Test
	void p2_fileTypesAndFilter(@TempDir File dir) {
		assertEquals(Extension.PNG, FileExtension.getFileExtension("PNG"));
		assertEquals(Extension.PDF, FileExtension.getFileExtension(new File(dir, "rel.pdf")));
		// A name without a dot maps to null.
		assertNull(FileExtension.getFileExtension(new File(dir, "leiame")));
		assertEquals(".png", Extension.PNG.getDotExtensao());
		assertEquals(Extension.JPG, FileExtension.getFileExtension("JPG"));
		assertTrue(new FileExtension("html").accept(new File(dir, "a.html")));
		// Only names are compared, and neither file exists, so setFileExtension builds a new path
		// without touching disk.
		assertEquals(new File(dir, "rel.xml"), FileExtension.setFileExtension(new File(dir, "rel.pdf"), "xml"));

		FileExtension filter = new FileExtension("pdf");
		assertEquals("Documento PDF", filter.getDescription());
		// The filter ignores case, so "a.PDF" passes a "pdf" filter.
		assertTrue(filter.accept(new File(dir, "a.PDF")));
		assertFalse(filter.accept(new File(dir, "a.txt")));
		// Directories pass the filter regardless of their name.
		assertTrue(filter.accept(dir));
		// An extension without a known description gives null.
		assertNull(new FileExtension("exe").getDescription());
	}

	@Test
	void setFileExtensionChangesOnlyTheName() {
		File readme = new File("/home/u.v/readme");
		// The dot in the folder "u.v" is not taken as an extension, so "readme" gains ".txt"; for
		// "a.b.c" only the last part ".c" is replaced.
		assertEquals(new File("/home/u.v/readme.txt"), FileExtension.setFileExtension(readme, "txt"));
		assertEquals(new File("/home/u.v/a.b.txt"), FileExtension.setFileExtension(new File("/home/u.v/a.b.c"), "txt"));
	}
}
