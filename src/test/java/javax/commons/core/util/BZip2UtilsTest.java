/*
 * Compresses a file with BZip2Utils and checks the round trip by decompressing it with Commons
 * Compress, plus the error on a missing input.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BZip2UtilsTest {

	@Test
	void f11_bzip2File(@TempDir Path tmp) throws Exception {
		// 500 repeated lines give compressible input of some size.
		byte[] data = "linha de backup\n".repeat(500).getBytes();
		Path in = Files.write(tmp.resolve("bkp.fbk"), data);
		BZip2Utils.compress(in.toString(), tmp.resolve("bkp.bz2").toString());
		try (InputStream bz = new BZip2CompressorInputStream(new FileInputStream(tmp.resolve("bkp.bz2").toFile()))) {
			assertArrayEquals(data, bz.readAllBytes());
		}
		// A missing input file must raise an exception rather than write an empty archive.
		assertThrows(Exception.class, () -> BZip2Utils.compress(tmp.resolve("falta.fbk").toString(), tmp.resolve("falta.bz2").toString()));
	}
}
