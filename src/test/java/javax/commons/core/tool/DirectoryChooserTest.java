/*
 * Drives DirectoryChooser's modal dialog from a pool thread through CompletableFuture. Meanwhile,
 * the test thread finds the dialog's components, clears and restores the selection, and creates a
 * folder through the input dialog. It then approves the dialog or closes it. The other tests use
 * the component directly to check that only an existing directory with exactly that name is
 * preselected. Windows left open are disposed after each test.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.commons.core.util.DesktopSupport;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryChooserTest {

	/**
	 * JUnit supplies a fresh empty folder for each test.
	 */
	@TempDir
	File dir;

	@AfterEach
	void fechaJanelas() throws Exception {
		DesktopSupport.disposeAll();
	}

	@Test
	void p1_chooseDirectoryInDialog() throws Exception {
		new File(dir, "bb").mkdir();
		// show blocks until the dialog closes, so it runs on a pool thread while the test thread
		// waits for the window by its title.
		CompletableFuture<File> chosen = CompletableFuture.supplyAsync(
				() -> DirectoryChooser.show(null, dir, dir, "Escolha P1", "Pasta de saída", true));
		JDialog dialog = DesktopSupport.awaitWindow(JDialog.class, d -> "Escolha P1".equals(d.getTitle()));
		DirectoryChooser dc = DesktopSupport.find(dialog, DirectoryChooser.class, c -> true);
		assertEquals(dir, dc.getSelectedDirectory());
		// Sem seleção (Ctrl+clique na pasta marcada) OK fica desabilitado
		String okText = UIManager.getString("OptionPane.okButtonText", Locale.getDefault());
		JButton okButton = DesktopSupport.find(dialog, JButton.class, b -> okText.equals(b.getText()));
		// Swing components are changed on the event thread through invokeAndWait, so the enabled
		// check sees the finished change.
		SwingUtilities.invokeAndWait(() -> DesktopSupport.find(dialog, JTree.class, t -> true).clearSelection());
		assertFalse(okButton.isEnabled());
		SwingUtilities.invokeAndWait(() -> dc.setSelectedDirectory(dir));

		// Nova pasta "b" ao lado de "bb": o diálogo de entrada cria e seleciona a pasta
		String newFolder = UIManager.getString("FileChooser.newFolderToolTipText", Locale.getDefault());
		DesktopSupport.click(DesktopSupport.find(dialog, JButton.class, b -> newFolder.equals(b.getText())));
		// The input dialog is found as the only JDialog other than the chooser.
		JDialog input = DesktopSupport.awaitWindow(JDialog.class, d -> d != dialog);
		String ok = UIManager.getString("OptionPane.okButtonText", Locale.getDefault());
		SwingUtilities.invokeAndWait(() -> DesktopSupport.find(input, JTextField.class, t -> true).setText("b"));
		DesktopSupport.click(DesktopSupport.find(input, JButton.class, b -> ok.equals(b.getText())));
		File b = new File(dir, "b");
		// The folder is created and selected asynchronously, so the test polls up to 100 times
		// every 100 ms, about 10 s in all.
		for (int i = 0; i < 100 && !b.equals(dc.getSelectedDirectory()); i++) {
			Thread.sleep(100);
		}
		assertEquals(b, dc.getSelectedDirectory());

		DesktopSupport.approve(dialog);
		// Approving makes the pending show call return the folder "b", which must now exist on
		// disk.
		assertEquals(b, chosen.get(20, TimeUnit.SECONDS));
		assertEquals(true, b.isDirectory());

		// Cancelar (fechar a janela) devolve null
		chosen = CompletableFuture.supplyAsync(() -> DirectoryChooser.show(null, dir, "Escolha P1"));
		DesktopSupport.close(DesktopSupport.awaitWindow(JDialog.class, d -> "Escolha P1".equals(d.getTitle())));
		assertNull(chosen.get(20, TimeUnit.SECONDS));
	}

	@Test
	void preselectsOnlyThatVeryFolder() {
		// "Ab2" differs from "ab" in case and has a suffix; while "ab" does not exist, the
		// selection stays null, so neither a prefix nor a case-insensitive match is taken.
		new File(dir, "Ab2").mkdir();
		File ab = new File(dir, "ab");
		DirectoryChooser dc = new DirectoryChooser(dir);
		dc.setSelectedDirectory(ab);
		assertNull(dc.getSelectedDirectory());

		ab.mkdir();
		// A new chooser is built after mkdir so that its tree contains "ab".
		dc = new DirectoryChooser(dir);
		dc.setSelectedDirectory(ab);
		assertEquals(ab, dc.getSelectedDirectory());
	}

	@Test
	void preselectingBelowTheLastRowDoesNotThrow() throws Exception {
		File a = new File(dir, "a");
		a.mkdir();
		File file = Files.createFile(new File(a, "f.txt").toPath()).toFile();
		DirectoryChooser dc = new DirectoryChooser(dir);
		// A file one level down is no directory: setting it must not throw and leaves no
		// selection.
		assertDoesNotThrow(() -> dc.setSelectedDirectory(file));
		assertNull(dc.getSelectedDirectory());
	}
}
