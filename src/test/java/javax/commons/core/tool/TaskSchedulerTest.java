/*
 * Checks TaskScheduler runs of one ActionMethod: immediate, repeated at an interval, at a date,
 * and inside a daily time window. Runs are counted through AtomicIntegers, which can be read
 * safely from the test thread. Each test stops the scheduler in finally so no timer keeps firing
 * into later tests.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import javax.commons.core.action.ActionMethod;
import javax.commons.core.util.DateUtils;

import org.junit.jupiter.api.Test;

class TaskSchedulerTest {

	/**
	 * Polls for at most 3 s until the count reaches the target, then waits 150 ms more so that any
	 * extra run would show up in the following assertion.
	 */
	private static void waitFor(AtomicInteger runs, int expected) throws InterruptedException {
		long end = System.currentTimeMillis() + 3000;
		while (runs.get() < expected && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		Thread.sleep(150);
	}

	@Test
	void a8_schedulesAndCountsRuns() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		ActionMethod action = runs::incrementAndGet;
		TaskScheduler scheduler = new TaskScheduler();
		scheduler.setActionMethod(action);
		try {
			scheduler.executeNow();
			waitFor(runs, 1);
			assertEquals(1, runs.get());

			// The count goes from 1 to 4, so 3 repetitions at 20 ms means three runs.
			scheduler.executeInInterval(true, TaskScheduler.Interval.milli, 20, 3);
			waitFor(runs, 4);
			assertEquals(4, runs.get());

			scheduler.executeInDate(new Date(System.currentTimeMillis() + 100));
			waitFor(runs, 5);
			assertEquals(5, runs.get());

			// With 0 repetitions the task repeats until stop; the count is only checked afterwards
			// for staying still.
			scheduler.executeInInterval(true, TaskScheduler.Interval.milli, 20, 0);
			waitFor(runs, 8);
			scheduler.stop();
			int stopped = runs.get();
			Thread.sleep(100);
			assertEquals(stopped, runs.get());
			// 1 minute is 60 × 1000 = 60000 ms.
			assertEquals(60000, scheduler.convertToMsec(TaskScheduler.Interval.minute, 1));

			AtomicInteger encadeadas = new AtomicInteger();
			// The action schedules one more run from inside its own run, and the second run is
			// expected to happen.
			scheduler.setActionMethod(() -> { if (encadeadas.incrementAndGet() == 1) scheduler.executeNow(); });
			scheduler.executeNow();
			waitFor(encadeadas, 2);
			assertEquals(2, encadeadas.get());
		} finally {
			scheduler.stop();
		}
	}

	// A janela de horário comparava a data de hoje com horas de 1970 e nunca abria.
	@Test
	void runsInsideTimeWindow() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		TaskScheduler scheduler = new TaskScheduler();
		scheduler.setActionMethod(runs::incrementAndGet);
		try {
			// The window covers the whole day, so both repetitions must fall inside it.
			scheduler.executeInInterval(true, TaskScheduler.Interval.milli, 20, 2,
					DateUtils.parseSqlTime("00:00:00"), DateUtils.parseSqlTime("23:59:59"));
			waitFor(runs, 2);
			assertEquals(2, runs.get());
		} finally {
			scheduler.stop();
		}
	}
}
