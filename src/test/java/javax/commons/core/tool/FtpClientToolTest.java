/*
 * Before each test, starts an embedded Apache FtpServer on loopback with a port chosen at start.
 * It adds a user "teste" with write permission and a temp home, connects an FtpClientTool, and
 * seeds the home with an uploaded file and a "docs" folder. The tests check listing, existence
 * checks, transfers and deletes, including failures that must return false or null instead of
 * throwing. After each test the client disconnects and the server stops.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.TreeSet;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.ftplet.UserManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Apache FtpServer on 127.0.0.1 with a user "teste" whose home is a temporary folder. */
class FtpClientToolTest {

	/**
	 * A fresh folder for each test, so each server starts with an empty home.
	 */
	@TempDir
	Path tmp;
	/**
	 * server, ftp and port are set in startServer and shared with the test methods and stopServer.
	 */
	FtpServer server;
	FtpClientTool ftp;
	int port;

	@BeforeEach
	void startServer() throws Exception {
		File home = tmp.resolve("home").toFile();
		home.mkdirs();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 leaves the choice of a free port to the system; the real port is read back after
		// start.
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("teste");
		user.setPassword("segredo");
		user.setHomeDirectory(home.getPath());
		// WritePermission is what lets the upload, makeDir and delete calls succeed for this user.
		user.setAuthorities(List.of(new WritePermission()));
		users.save(user);
		factory.setUserManager(users);
		server = factory.createServer();
		server.start();
		port = factory.getListener("default").getPort();
		ftp = new FtpClientTool("127.0.0.1", port, "teste", "segredo");
		assertTrue(ftp.connect());
		Files.writeString(tmp.resolve("nota.txt"), "nota fiscal");
		// Upload with only a local path stores the file under its own name in the user's home.
		assertTrue(ftp.upload(tmp.resolve("nota.txt").toString()));
		ftp.makeDir("docs");
	}

	@AfterEach
	void stopServer() {
		ftp.disconnect();
		server.stop();
	}

	@Test
	void f13_listUploadDownloadDelete() throws Exception {
		// Both sides go into a TreeSet, so the order of the server listing does not matter.
		assertEquals(new TreeSet<>(List.of("docs", "nota.txt")), new TreeSet<>(ftp.listFiles()));
		// listDirs returns only folders, so nota.txt is left out.
		assertEquals(List.of("docs"), ftp.listDirs());
		assertTrue(ftp.existsFile("nota.txt") && ftp.existsDir("docs"));
		assertTrue(ftp.download("nota.txt", tmp.resolve("baixada.txt").toString()));
		assertEquals("nota fiscal", Files.readString(tmp.resolve("baixada.txt")));
		// A remote file that does not exist makes download return false.
		assertFalse(ftp.download("nada.txt", tmp.resolve("nada.txt").toString()));
		// The remote folder "sem" does not exist, so the upload returns false.
		assertFalse(ftp.upload(tmp.resolve("nota.txt").toString(), "sem/pasta.txt", null));
		// A wrong password makes connect return false.
		assertFalse(new FtpClientTool("127.0.0.1", port, "teste", "errada").connect());
		// A client that never connected answers false from both existence checks instead of
		// throwing.
		FtpClientTool semConexao = new FtpClientTool("127.0.0.1", port, "teste", "segredo");
		assertFalse(semConexao.existsFile("nota.txt"));
		assertFalse(semConexao.existsDir("docs"));
		assertTrue(ftp.deleteFile("nota.txt") && ftp.deleteDir("docs"));
		// Once both entries are deleted, the empty listing comes back as null, not an empty list.
		assertNull(ftp.listFiles());
	}

	@Test
	void existsDir_looksAtFoldersOnly() {
		// existsDir must answer false for the name of a plain file.
		assertFalse(ftp.existsDir("nota.txt"));
		assertTrue(ftp.existsDir("docs"));
	}
}
