/*
 * Checks that TXTBuilder builds fixed-width text records and reads them back. Columns are
 * addressed by 1-based start and end positions within the current row. Rows are printed with a
 * CRLF after each one, and files are loaded through the builder's encoding.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.commons.core.util.DateUtils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * TXTBuilder montando registros de largura fixa.
 */
class TXTBuilderTest {

	@TempDir
	Path dir;

	@Test
	void s6_fixedWidthRecords() throws Exception {
		TXTBuilder t = new TXTBuilder();
		t.appendRow();
		t.setCol(1, 5, "Ana");
		t.setCol(6, 8, 7);
		t.setCol(9, 14, 12.5);
		t.setCol(15, 22, DateUtils.parseDate("2024-03-15", "yyyy-MM-dd"));
		t.appendRow("fim");
		t.insertRow(1, "meio");
		// Traced: "Ana" is padded right to 5 chars, 7 becomes "007", 12.5 becomes "001250" with
		// two implied decimals, and the date becomes yyyyMMdd; "meio" is inserted at index 1.
		assertEquals("Ana  00700125020240315\r\nmeio\r\nfim\r\n", t.toString());
		assertEquals("007", t.getCol(0, 6, 8));
		// Row 2 is "fim", shorter than position 6, so the column reads as empty.
		assertEquals("", t.getCol(2, 6, 8));
		assertEquals("    ", t.formatValue(null, 4));

		Path f = dir.resolve("reg.txt");
		Files.write(f, "L1\r\nL2\r\n".getBytes(StandardCharsets.ISO_8859_1));
		TXTBuilder lido = new TXTBuilder();
		lido.load(f.toString());
		// lastRow moves the current row, which getRow without an index then reads.
		lido.lastRow();
		assertEquals("L2", lido.getRow());
		assertEquals("L1\r\nL2\r\n", lido.toString());
	}

	@Test
	void newBuilderTakesRows() {
		TXTBuilder t = new TXTBuilder();
		// On an empty builder, setCol creates the first row and pads "AB" to the width of 3.
		t.setCol(1, 3, "AB");
		assertEquals("AB \r\n", t.toString());
		t = new TXTBuilder();
		t.insertRow(0, "x");
		assertEquals("x\r\n", t.toString());
		t = new TXTBuilder();
		t.updateRow(0, "y");
		assertEquals("y\r\n", t.toString());
	}

	@Test
	void fieldsKeepTheirWidth() {
		TXTBuilder t = new TXTBuilder();
		t.appendRow("0123456789");
		// Without an end position, the field is as wide as the value: "AB" fills positions 1-2 and
		// 7 fills position 3.
		t.setCol(1, "AB");
		t.setCol(3, 7);
		assertEquals("AB7", t.getCol(1, 3));
		// "ABCDE" is cut to the 3 positions 4-6, and the rest of the row keeps its characters.
		t.setCol(4, 6, "ABCDE");
		assertEquals("AB7ABC6789", t.getRow());
	}

	@Test
	void loadReadsTheBuilderEncoding() throws Exception {
		Path f = dir.resolve("acento.txt");
		Files.write(f, "Ação\r\n".getBytes(StandardCharsets.ISO_8859_1));
		// The file holds ISO-8859-1 bytes, so the accented word reads correctly only when the
		// builder uses that charset.
		TXTBuilder t = new TXTBuilder("ISO-8859-1");
		t.load(f.toString());
		assertEquals("Ação", t.getRow(0));
	}
}
