/*
 * Uses SystemContext.getInstance as a typed key/value store: values written as text, a date or
 * null are read back through typed readers, with and without defaults. Eight threads then write
 * 50000 distinct integer keys each at once, and all 400000 must be present.
 */
package javax.commons.core.context;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

import javax.commons.core.util.DateUtils;

class SystemContextTest {

	@Test
	void a1_writesAndReadsTypedSettings() throws Exception {
		SystemContext ctx = SystemContext.getInstance();
		Date date = DateUtils.parseDate(10, 5, 2024, 13, 45, 30);
		ctx.write("int", "5");
		// "12,5" uses a decimal comma: it reads as 12.5, and as int 12 with the fraction dropped.
		ctx.write("dec", "12,5");
		ctx.write("bool", "true");
		ctx.write("date", date);
		ctx.write("nulo", null);

		assertEquals(5, ctx.readIntValue("int"));
		assertEquals(Long.valueOf(5), ctx.readLong("int"));
		assertEquals(12.5, ctx.readDoubleValue("dec"));
		assertEquals(new BigDecimal("12.5"), ctx.readBigDecimal("dec"));
		assertEquals(12, ctx.readIntValue("dec"));
		assertTrue(ctx.readBooleanValue("bool"));
		assertEquals(Boolean.TRUE, ctx.readBoolean("bool"));
		assertEquals(date, ctx.readDate("date"));
		assertEquals(date.getTime(), ctx.readSqlTimestamp("date").getTime());
		// A value written as a Date reads back as text in dd/MM/yyyy HH:mm:ss form.
		assertEquals("10/05/2024 13:45:30", ctx.readString("date"));

		assertTrue(ctx.exists("nulo"));
		assertNull(ctx.readInteger("nulo"));
		assertEquals(0, ctx.readIntValue("nulo"));
		assertFalse(ctx.readBooleanValue("nulo"));
		assertEquals('\0', ctx.readCharValue("nulo"));
		// A key holding null exists yet reads as null, 0, false or '\0', and a default still
		// applies to it as it does to an absent key.
		assertEquals(Integer.valueOf(7), ctx.readInteger("nulo", 7));
		assertEquals(7, ctx.readIntValue("ausente", 7));
		assertEquals("x", ctx.readString("ausente", "x"));
		// A stored value wins over the default.
		assertEquals(5, ctx.readIntValue("int", 7));

		ctx.remove("int");
		assertFalse(ctx.exists("int"));
		ctx.clear();
		assertFalse(ctx.exists("dec"));

		// oito threads gravando ao mesmo tempo não perdem chaves
		CountDownLatch start = new CountDownLatch(1);
		Thread[] threads = new Thread[8];
		for (int t = 0; t < threads.length; t++) {
			// Thread t writes keys t*50000 to t*50000+49999, so the ranges cover 0 to 399999
			// without overlap and a missing key means a lost write.
			final int base = t * 50000;
			threads[t] = new Thread(() -> {
				try {
					start.await();
				} catch (InterruptedException e) {
				}
				for (int i = 0; i < 50000; i++) ctx.write(base + i, i);
			});
			threads[t].start();
		}
		start.countDown();
		for (Thread thread : threads) {
			thread.join();
		}
		for (int i = 0; i < 400000; i++) {
			assertTrue(ctx.exists(i), "chave " + i);
		}
		// Clearing again leaves none of these keys for later users of the same instance.
		ctx.clear();
	}
}
