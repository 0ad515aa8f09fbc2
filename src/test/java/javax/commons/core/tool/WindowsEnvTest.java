package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;

/** "cmd /c set" is played by the stand-in script stubs/bin/cmd, first on the tests' PATH. */
class WindowsEnvTest {

	@Test
	void f16_environmentAndTempDir() throws Exception {
		WindowsEnv env = new WindowsEnv();
		assertEquals(System.getenv("PATH"), env.getEnvProperty("path"));
		assertEquals(System.getenv("PATH"), env.getEnvProperties().getProperty("PATH"));
		assertFalse(new File("temp.env").exists());
		assertEquals(System.getProperty("java.io.tmpdir"), WindowsEnv.getTempDirectoryPath());
	}
}
