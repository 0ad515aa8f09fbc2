/*
 * Exercises IOUtils path-string helpers, wildcard listing, copy, move and delete, text and byte
 * I/O, URL download, zipping, external commands and sleeps, plus Zipper naming. Every path is
 * built from the canonical JUnit temp folder returned by dir(). tree() lays out a fixture with
 * a.txt and c.log in src and b.txt in src/sub, which the wildcard, copy and listing tests rely on.
 * The download test starts a local HttpServer. The command test polls the file system, because
 * some commands finish after the call returns.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.commons.core.tool.Zipper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class IOUtilsTest {

	/**
	 * JUnit injects a fresh temporary folder for each test and removes it afterwards.
	 */
	@TempDir
	Path tmp;

	/**
	 * Resolves links and relative parts, so the expected strings built from it are canonical
	 * paths.
	 */
	private String dir() throws IOException {
		return tmp.toFile().getCanonicalPath();
	}

	/** src/a.txt, src/c.log, src/sub/b.txt */
	private String tree() throws IOException {
		String src = dir() + "/src";
		IOUtils.makeDir(src + "/sub");
		IOUtils.saveToFile(src + "/a.txt", "a");
		IOUtils.saveToFile(src + "/c.log", "c");
		IOUtils.saveToFile(src + "/sub/b.txt", "b");
		return src;
	}

	@Test
	void f1_pathStrings() {
		// The path does not need to exist. Backslashes are turned into slashes, and the last
		// segment, even a wildcard such as *.txt, becomes the file part.
		assertArrayEquals(new String[] {"/nao/existe", "app.log"}, IOUtils.getStructurePath("\\nao\\existe\\app.log"));
		assertArrayEquals(new String[] {"/nao/existe", "*.txt"}, IOUtils.getStructurePath("/nao/existe/*.txt"));
		// A file directly under the root gets "" as its folder part.
		assertArrayEquals(new String[] {"", "relatorio.txt"}, IOUtils.getStructurePath("/relatorio.txt"));
		assertEquals("/nao/existe/app.log", IOUtils.pathFormat("/nao//existe/app.log"));
		assertEquals("/nao/existe", IOUtils.getDirName("/nao/existe/app.log"));
		assertEquals("app.log", IOUtils.getFileName("/nao/existe/app.log"));
		assertEquals("existe/app.log", IOUtils.cutPathParent("/nao/existe/app.log", "/nao"));
		// Only the last dot counts, so "a.tar.gz" keeps "tar" in its name. A name with no dot has
		// a null extension.
		assertEquals("a.tar.zip", IOUtils.changeExtFile("a.tar.gz", "zip"));
		assertEquals("gz", IOUtils.getExtFile("a.tar.gz"));
		assertNull(IOUtils.getExtFile("leiame"));
	}

	@Test
	void f2_wildcardListCopyMoveDelete() throws IOException {
		String src = tree(), d = dir();
		assertTrue(IOUtils.dirExists(src + "/sub"));
		// A single "*" matches only inside src, so sub/b.txt is left out.
		assertEquals(List.of(src + "/a.txt"), IOUtils.listFiles(src + "/*.txt"));
		// "**" descends into subfolders, and the false flag gives paths relative to src. The
		// results are compared as sorted sets, so listing order does not matter.
		assertEquals(new TreeSet<>(List.of("a.txt", "sub/b.txt")), new TreeSet<>(IOUtils.listFiles(src + "/**/*.txt", false)));
		assertEquals(List.of(src + "/sub"), IOUtils.listDirs(src));
		// The relative layout is kept under dst, which puts b.txt in dst/sub.
		IOUtils.copy(src + "/**/*.txt", d + "/dst");
		// readContent ends each line with the line separator, so the value is trimmed before
		// comparing.
		assertEquals("b", IOUtils.readContent(d + "/dst/sub/b.txt").trim());
		// dst/a.txt already exists from the previous copy, and with the false flag copying it
		// again throws instead of replacing it. A missing source also throws.
		assertThrows(IOException.class, () -> IOUtils.copy(src + "/a.txt", d + "/dst", false));
		assertThrows(IOException.class, () -> IOUtils.copy(src + "/nada.txt", d + "/dst"));
		// The copy passes through copy, cut and rename, so only a4.txt should remain.
		IOUtils.copyAndPasteFile(src + "/a.txt", d + "/a2.txt");
		IOUtils.cutAndPasteFile(d + "/a2.txt", d + "/a3.txt");
		IOUtils.rename(d + "/a3.txt", d + "/a4.txt");
		assertFalse(IOUtils.fileExists(d + "/a2.txt") || IOUtils.fileExists(d + "/a3.txt"));
		assertTrue(IOUtils.fileExists(d + "/a4.txt"));
		// The wildcard deletes only the matching .log file in src, leaving the .txt files and the
		// subfolder alone.
		IOUtils.delete(src + "/*.log");
		assertFalse(IOUtils.fileExists(src + "/c.log"));
		assertTrue(IOUtils.fileExists(src + "/a.txt"));
		assertTrue(IOUtils.fileExists(src + "/sub/b.txt"));
		IOUtils.removeDir(d + "/dst");
		assertFalse(IOUtils.dirExists(d + "/dst"));
	}

	@Test
	void f3_readWriteContent() throws IOException {
		String f = dir() + "/t.txt";
		// saveToFile replaces the content and appendToFile adds to it, giving two lines.
		IOUtils.saveToFile(f, "um\n");
		IOUtils.appendToFile(f, "dois\n");
		assertEquals(List.of("um", "dois"), IOUtils.readContentToList(f));
		// dados que chegam em partes, como de um pipe
		assertEquals(List.of("um", "dois"), IOUtils.readContentToList(new SequenceInputStream(new ByteArrayInputStream("um\n".getBytes()), new ByteArrayInputStream("dois\n".getBytes()))));
		// readContent rebuilds lines with IOUtils.lineSeparator, while fileToBytes returns the raw
		// bytes that were written.
		assertEquals("um" + IOUtils.lineSeparator + "dois" + IOUtils.lineSeparator, IOUtils.readContent(f));
		assertArrayEquals("um\ndois\n".getBytes(), IOUtils.fileToBytes(f));
		// The p folder does not exist yet, so saving the bytes also creates it.
		IOUtils.saveToFile(dir() + "/p/c.properties", "chave=valor".getBytes());
		assertEquals("valor", IOUtils.loadProperties(dir() + "/p/c.properties").getProperty("chave"));
	}

	@Test
	void f4_downloadUrlToFile() throws Exception {
		byte[] data = "conteúdo baixado".getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// /c vai sem Content-Length (chunked)
			ex.sendResponseHeaders(200, ex.getRequestURI().getPath().equals("/c") ? 0 : data.length);
			ex.getResponseBody().write(data);
			ex.close();
		});
		server.start();
		try {
			String f = dir() + "/down/f.bin";
			// The URL body is written into the file, and the missing down folder is created.
			IOUtils.saveToFile(f, new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/f"));
			assertArrayEquals(data, IOUtils.fileToBytes(f));
			IOUtils.saveToFile(f + ".c", new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/c"));
			assertArrayEquals(data, IOUtils.fileToBytes(f + ".c"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void f5_zipByteArrayMap() throws IOException {
		Map<String, byte[]> map = new LinkedHashMap<>();
		map.put("x/a.txt", "A".getBytes());
		map.put("b.txt", "BB".getBytes());
		Map<String, String> read = new HashMap<>();
		// The expected names show that the folder part of a map key is dropped: "x/a.txt" is
		// stored as a.txt.
		try (ZipInputStream zin = new ZipInputStream(new java.io.ByteArrayInputStream(IOUtils.zipBytesArrayMapToBytes(map)))) {
			for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
				read.put(e.getName(), new String(zin.readAllBytes()));
			}
		}
		assertEquals(Map.of("a.txt", "A", "b.txt", "BB"), read);
		try (ZipFile zip = new ZipFile(IOUtils.zipBytesArrayMapToFile(map, dir() + "/m.zip"))) {
			assertEquals(2, zip.size());
		}
	}

	@Test
	void f6_commandAndWinOpenFile() throws Exception {
		String d = dir();
		// exitValue throws if the process is still running, so command returns only after mkdir
		// has ended.
		Process p = IOUtils.command("mkdir", d + "/novo");
		assertEquals(0, p.exitValue());
		assertTrue(IOUtils.dirExists(d + "/novo"));
		// The loop that follows shows that simpleCommand and winOpenFile can return before their
		// process finishes.
		IOUtils.simpleCommand("touch", d + "/novo/t");
		IOUtils.saveToFile(d + "/doc.txt", "x");
		// cmd.exe é o substituto em stubs/bin: anota o arquivo "aberto" em cmd-opened.log
		IOUtils.winOpenFile(d + "/doc.txt");
		// Polls every 50 ms and is aborted after 10 s if the touched file or the log never
		// appears.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			while (!IOUtils.fileExists(d + "/novo/t") || !IOUtils.hasFileContent(d + "/cmd-opened.log")) {
				IOUtils.msecSleep(50);
			}
		});
		assertEquals(d + "/doc.txt", IOUtils.readContent(d + "/cmd-opened.log").trim());
	}

	@Test
	void f7_sleep() {
		long start = System.nanoTime();
		IOUtils.msecSleep(100);
		IOUtils.secSleep(1);
		// 100 ms plus 1 s is 1_100_000_000 ns. Sleep can overrun, so this is only a lower bound.
		assertTrue(System.nanoTime() - start >= 1_100_000_000L);
	}

	@Test
	void cutPathParent_acceptsEmptyRootUnit() throws IOException {
		// An empty parent is treated as the root, leaving the path without its leading slash.
		assertEquals("nao/x.txt", IOUtils.cutPathParent("/nao/x.txt", ""));
		// The leading slash produces no empty first element in the folder list.
		assertEquals(List.of("nao", "existe", "app.log"), IOUtils.getDirNameList("/nao/existe/app.log"));
		// Zipper padrão (includePath) corta o "" da unidade de um caminho absoluto
		String a = tree() + "/a.txt", zip = dir() + "/z.zip";
		Zipper zipper = new Zipper(zip);
		zipper.add(a);
		zipper.close();
		try (ZipFile z = new ZipFile(zip)) {
			// The entry name is the file's absolute path without its leading slash.
			assertEquals(a.substring(1), z.entries().nextElement().getName());
		}
	}

	@Test
	void getStructurePath_wildcardWithoutFolder() throws IOException {
		// A bare wildcard resolves against the working directory, given in canonical form.
		assertArrayEquals(new String[] {new File("").getCanonicalPath(), "*.txt"}, IOUtils.getStructurePath("*.txt"));
		// the root folder is "" here, as in pathFormat("/") and getDriverUnit
		assertArrayEquals(new String[] {"", "*.txt"}, IOUtils.getStructurePath("/*.txt"));
	}

	@Test
	void listDirs_relativeToBaseFolder() throws IOException {
		String src = tree(), d = dir();
		IOUtils.makeDir(src + "/sub/fundo");
		// Even with a single "*", the listing includes the nested sub/fundo, and false gives the
		// names relative to src.
		assertEquals(List.of("sub", "sub/fundo"), IOUtils.listDirs(src + "/*", false));
		// The contents of src, not src itself, land in dst, and the empty fundo folder is created
		// even though it holds no .txt file.
		IOUtils.copy(src + "/**/*.txt", d + "/dst");
		String[] top = new File(d + "/dst").list();
		Arrays.sort(top);
		assertArrayEquals(new String[] {"a.txt", "sub"}, top);
		assertTrue(IOUtils.dirExists(d + "/dst/sub/fundo"));
	}
}
