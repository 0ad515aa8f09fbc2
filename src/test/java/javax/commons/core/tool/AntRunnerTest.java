/*
 * Builds an Ant build file in a temp folder and runs it through AntRunner twice. The first call,
 * without a target, must run only the project's default "copia" target. The second call must run
 * just the named "eco" target.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntRunnerTest {

	@Test
	void a10_runsDefaultAndNamedTargets(@TempDir Path dir) throws Exception {
		Files.write(dir.resolve("origem.txt"), "conteúdo".getBytes(StandardCharsets.UTF_8));
		Path build = dir.resolve("build.xml");
		// Caminhos absolutos: sob o surefire a propriedade de sistema basedir vale para o Ant.
		Files.write(build, ("<project name=\"t\" default=\"copia\">\n <property name=\"d\" value=\"" + dir + "\"/>\n"
				+ " <target name=\"copia\"><copy file=\"${d}/origem.txt\" tofile=\"${d}/saida/copia.txt\"/></target>\n"
				+ " <target name=\"eco\"><echo file=\"${d}/eco.txt\" message=\"ola ${ant.project.name}\"/>\n"
				+ "  <fatjar.build/></target>\n"
				+ "</project>\n").getBytes(StandardCharsets.UTF_8));

		// A build-file path alone runs the default target, which copies origem.txt into
		// saida/copia.txt.
		AntRunner.call(build.toString());
		assertEquals("conteúdo", new String(Files.readAllBytes(dir.resolve("saida/copia.txt")), StandardCharsets.UTF_8));
		// "eco" has not run yet, so eco.txt must be absent.
		assertFalse(Files.exists(dir.resolve("eco.txt")));

		// The "eco" target also calls a fatjar.build task, and this call must not throw on it.
		AntRunner.call(build.toString(), "eco");
		// ${ant.project.name} resolves to "t" from the project element.
		assertEquals("ola t", new String(Files.readAllBytes(dir.resolve("eco.txt")), StandardCharsets.UTF_8));
	}
}
