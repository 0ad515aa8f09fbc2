/*
 * Checks Zipper archive building and extraction over a temporary tree of four files. Files are
 * added by path or glob pattern, optionally relative to a base folder, and filtered by extension.
 * The archive is written by close, so write errors surface there. names lists an archive's entries
 * in sorted order for comparison.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.commons.core.util.IOUtils;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipperTest {

	@TempDir
	Path tmp;
	/**
	 * Canonical temp path and its "src" subfolder, set fresh before each test.
	 */
	String dir, src;

	@BeforeEach
	void tree() throws IOException {
		// The canonical form keeps paths built here equal to those Zipper reports, as getFileNames
		// is compared by string.
		dir = tmp.toFile().getCanonicalPath();
		src = dir + "/src";
		IOUtils.makeDir(src + "/sub");
		for (String f : new String[] {"a.txt", "b.log", "c.bin", "sub/d.txt"}) {
			IOUtils.saveToFile(src + "/" + f, "conteúdo " + f);
		}
	}

	/**
	 * A TreeSet makes the comparison independent of entry order in the archive.
	 */
	private static TreeSet<String> names(String zip) throws IOException {
		try (ZipFile z = new ZipFile(zip)) {
			TreeSet<String> names = new TreeSet<>();
			Collections.list(z.entries()).forEach(e -> names.add(e.getName()));
			return names;
		}
	}

	@Test
	void f9_zipWithBaseDirAndFilterThenExtract() throws IOException {
		Zipper zipper = new Zipper(dir + "/out.zip");
		zipper.setBaseDir(src);
		zipper.add("**/*");
		zipper.addFilterExtension("txt");
		// Removing a name that was never added does not fail, while adding a missing file throws.
		zipper.remove("nada.txt");
		assertThrows(IOException.class, () -> zipper.add("nao-existe.txt"));
		zipper.close();
		assertEquals(new TreeSet<>(List.of("a.txt", "sub/d.txt")), names(dir + "/out.zip"));

		Zipper unzip = new Zipper(dir + "/out.zip");
		unzip.addFilterExtension("txt");
		unzip.extract(dir + "/ext");
		assertEquals("conteúdo sub/d.txt", IOUtils.readContent(dir + "/ext/sub/d.txt").trim());
		assertFalse(IOUtils.fileExists(dir + "/ext/b.log"));

		// The parent folder does not exist, so close fails with FileNotFoundException rather than
		// creating it.
		Zipper semPasta = new Zipper(dir + "/nao/out.zip");
		semPasta.add(src + "/a.txt");
		assertThrows(FileNotFoundException.class, semPasta::close);
		// Writes to /dev/full fail on Linux, so the write error has to come out of close.
		Zipper discoCheio = new Zipper("/dev/full");
		discoCheio.add(src + "/a.txt");
		assertThrows(IOException.class, discoCheio::close);
	}

	@Test
	void remove_joinsBaseDirFirst() throws IOException {
		Zipper zipper = new Zipper(dir + "/out.zip");
		zipper.setBaseDir(src);
		// A single "*" does not descend, so only a.txt is added, not sub/d.txt.
		zipper.add("*.txt");
		zipper.add("b.log");
		// "a.txt" is joined to the base folder before matching, leaving only b.log, stored as a
		// full path.
		zipper.remove("a.txt");
		assertEquals(List.of(src + "/b.log"), zipper.getFileNames());
	}

	@Test
	void extract_skipsFolderThatExists() throws IOException {
		// Built directly with java.util.zip so that the archive holds an explicit "d/" folder
		// entry.
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(dir + "/d.zip"))) {
			zos.putNextEntry(new ZipEntry("d/"));
			zos.putNextEntry(new ZipEntry("d/x.txt"));
			zos.write("x".getBytes());
		}
		Zipper zipper = new Zipper(dir + "/d.zip");
		zipper.extract(dir + "/ext");
		IOUtils.delete(dir + "/ext/d/x.txt");
		// The second extract finds "d" already present and must still write x.txt again.
		zipper.extract(dir + "/ext");
		assertEquals("x", IOUtils.readContent(dir + "/ext/d/x.txt").trim());
	}

	@Test
	void close_keepsFilesMatchingAnyOfSeveralFilters() throws IOException {
		Zipper zipper = new Zipper(dir + "/out.zip", false);
		zipper.add(src + "/*");
		// A file is kept when it matches any filter, and "LOG" matches b.log without regard to
		// case.
		zipper.addFilterExtension(new String[] {"txt", "LOG"});
		zipper.close();
		assertEquals(new TreeSet<>(List.of("a.txt", "b.log")), names(dir + "/out.zip"));
	}
}
