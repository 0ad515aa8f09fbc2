package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class SystemInfoTest {

	@Test
	void f15_processAndApplicationInfo() throws Exception {
		SystemInfo info = new SystemInfo();
		assertEquals(System.getProperty("user.dir"), info.getUserPath());
		assertEquals(System.getProperty("os.name"), info.getOSName());
		assertEquals("17", info.getJVMVersion());
		assertTrue(new File("target/classes").getCanonicalPath().equalsIgnoreCase(info.getApplicationPath()));
		// run from target/classes, not from a jar
		assertEquals("", info.getJarName());
		String id = SystemInfo.createSessionId("sessao");
		assertTrue(id.matches("[0-9a-f]{32}"));
		assertNotEquals(id, SystemInfo.createSessionId("sessao"));
	}

	@Test
	void isLocalhost_comparesWholeAddress() {
		SystemInfo info = new SystemInfo();
		assertFalse(info.isLocalhost("127.0.0.10"));
		assertFalse(info.isLocalhost("127.0.0.11:8080"));
	}
}
