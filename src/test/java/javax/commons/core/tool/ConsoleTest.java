/*
 * Swaps System.in, out and err for byte-array streams and drives Console's read and print methods
 * against scripted input. It then compares the exact captured output and error text. The original
 * streams are restored in finally, so a failure does not leave them redirected.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ConsoleTest {

	@Test
	void a9_readsInputAndWritesOutput() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		ByteArrayOutputStream berr = new ByteArrayOutputStream();
		try {
			// The input lines, in order, are a full line, a word with its rest, "abc" (not an
			// integer), " 42 " with padding, "3.25" and an accented two-word name.
			System.setIn(new ByteArrayInputStream("linha inteira\npalavra resto\nabc\n 42 \n3.25\nJosé Conceição\n".getBytes("UTF-8")));
			System.setOut(new PrintStream(bout, true, "UTF-8"));
			System.setErr(new PrintStream(berr, true, "UTF-8"));

			// The preemptive timeout makes a read that blocks on missing input fail instead of
			// hanging the run.
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
				assertEquals("linha inteira", Console.readString());
				assertEquals("palavra", Console.readWord());
				assertEquals("resto", Console.readString());
				// readInt prompts, rejects "abc" with an error on err, then prompts again and
				// accepts the padded " 42 "; this is why "Idade? " appears twice in the output.
				assertEquals(42, Console.readInt("Idade?"));
				assertEquals(3.25, Console.readDouble("Peso?"));
				assertEquals("José", Console.readWord());
				assertEquals("Conceição", Console.readString());
				// Once the input is used up, each call prints its prompt once and then throws
				// NullPointerException.
				assertThrows(NullPointerException.class, () -> Console.readInt("Idade?"));
				assertThrows(NullPointerException.class, () -> Console.readDouble("Peso?"));
			});
			Console.print("a");
			Console.println((Object) null);
			Console.log(Arrays.asList(1, 2));
			Console.error("falhou");
			Console.eprint("!");
		} finally {
			System.setIn(in);
			System.setOut(out);
			System.setErr(err);
		}
		// print adds no newline, println(null) writes "null\n" and log writes each list item on
		// its own line.
		assertEquals("Idade? Idade? Peso? Idade? Peso? anull\n1\n2\n", bout.toString("UTF-8"));
		// error ends with a newline, while eprint does not.
		assertEquals("Not an integer. Please try again!\nfalhou\n!", berr.toString("UTF-8"));
	}
}
