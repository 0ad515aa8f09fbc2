/*
 * Checks that SystemInfo reports process properties, the application folder and jar name, session
 * ids and localhost matching. One check loads a second copy of SystemInfo under a custom class
 * loader so that its code source is a remote URL rather than a file.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;

import org.junit.jupiter.api.Test;

class SystemInfoTest {

	@Test
	void f15_processAndApplicationInfo() throws Exception {
		SystemInfo info = new SystemInfo();
		assertEquals(System.getProperty("user.dir"), info.getUserPath());
		assertEquals(System.getProperty("os.name"), info.getOSName());
		// Expects the tests to run on a Java 17 runtime.
		assertEquals("17", info.getJVMVersion());
		// Compared without case because the reported path can differ in letter case from the
		// canonical one.
		assertTrue(new File("target/classes").getCanonicalPath().equalsIgnoreCase(info.getApplicationPath()));
		// run from target/classes, not from a jar
		assertEquals("", info.getJarName());
		// carregada de um endereço sem "file:", como o vfs de um servidor de aplicação
		byte[] bytes = SystemInfo.class.getResourceAsStream("SystemInfo.class").readAllBytes();
		// The code source URL is not a "file:" location, and getJarName is expected to still give
		// its last path segment.
		ProtectionDomain pd = new ProtectionDomain(new CodeSource(new URL("http://servidor/lib/app.jar"), (Certificate[]) null), null);
		// Defines SystemInfo itself from the copied bytes and hands every other class to the
		// parent loader, so the copy's dependencies resolve normally.
		Class<?> remote = new ClassLoader(SystemInfo.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				return name.equals(SystemInfo.class.getName()) ? defineClass(name, bytes, 0, bytes.length, pd) : super.loadClass(name, resolve);
			}
		}.loadClass(SystemInfo.class.getName());
		// Reflection is needed because the copy is a different Class from the test's SystemInfo
		// and cannot be cast to it.
		assertEquals("app.jar", remote.getMethod("getJarName").invoke(remote.getConstructor().newInstance()));
		String id = SystemInfo.createSessionId("sessao");
		// Ids are 32 lowercase hex digits, and two calls with the same argument give different
		// ids.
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
