package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class CryptToolTest {

	@Test
	void f17_hashesAndPbe() {
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", CryptTool.SHA1.encrypt("abc"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptTool.MD5.generator("abc"));
		String secret = CryptTool.PBE.encrypt("senha de acesso à base");
		assertNotEquals("senha de acesso à base", secret);
		assertEquals("senha de acesso à base", CryptTool.PBE.decrypt(secret));
		byte[] bytes = "bytes \u00e9\u00ff\u0001".getBytes(StandardCharsets.ISO_8859_1);
		assertArrayEquals(bytes, CryptTool.PBE.decryptToBytes(CryptTool.PBE.encrypt(bytes)));
	}
}
