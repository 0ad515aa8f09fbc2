/*
 * Checks SynchronizedReference: null tests, set and get, and that four threads each doing 250
 * read-copy-add-set steps end with 1000 items. It also checks the class of the same name in the
 * object package, including setting null.
 */
package javax.commons.core.common;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SynchronizedReferenceTest {

	@Test
	void a6_sharedHolderInBothPackages() throws Exception {
		SynchronizedReference<List<Integer>> ref = new SynchronizedReference<List<Integer>>();
		assertTrue(ref.isNull());
		ref.set(new ArrayList<Integer>());
		assertTrue(ref.isNotNull());

		// Quatro threads trocam a lista por uma cópia com um item a mais, sob o mesmo bloqueio.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			List<Thread> threads = new ArrayList<Thread>();
			for (int t = 0; t < 4; t++) {
				Thread th = new Thread(() -> {
					for (int i = 0; i < 250; i++) {
						// The read, copy and set run under one lock on ref; separate get and set
						// calls alone would let another thread replace the list between them.
						synchronized (ref) {
							List<Integer> copy = new ArrayList<Integer>(ref.get());
							copy.add(i);
							ref.set(copy);
						}
					}
				});
				threads.add(th);
				th.start();
			}
			for (Thread th : threads) {
				th.join();
			}
		});
		assertEquals(1000, ref.get().size());

		javax.commons.core.object.SynchronizedReference<String> obj = new javax.commons.core.object.SynchronizedReference<String>("a");
		assertEquals("a", obj.get());
		obj.set(null);
		assertTrue(obj.isNull());
		assertNull(obj.get());
	}
}
