/*
 * Runs one ActionMethod on a java.util.Timer, once or repeatedly, after a delay worked out from a
 * time of day, a date, a day given for the week, month or year, or a plain interval. Every public
 * execute method ends in executeBetweenTime, which first stops any Timer already held, so one
 * scheduler drives at most one live schedule, and hands Timer a first delay and a fixed-delay
 * period in milliseconds. A run limit of 0 means no limit. An optional pair of times of day limits
 * the hours in which a tick actually calls the action. Each tick reads actionMethod when it fires,
 * so setActionMethod may come before or after scheduling.
 */
package javax.commons.core.tool;

import java.sql.Time;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.commons.core.action.ActionMethod;
import javax.commons.core.util.DateUtils;
import javax.commons.core.util.ObjUtils;

public class TaskScheduler {
	/**
	 * Null until something is scheduled and again after stop(); otherwise the Timer of the latest
	 * schedule, which may already have cancelled itself after its last run.
	 */
	private Timer timer;

	/**
	 * While null, scheduled ticks still fire and count but do nothing.
	 */
	private ActionMethod actionMethod = null;

	/**
	 * Synchronized so runs never overlap: Timer.cancel lets a task already running finish, so a
	 * run from a stopped Timer can still be active when a newer Timer fires.
	 */
	private synchronized void executeAction() {
		if (ObjUtils.isNotNull(actionMethod)) {
			actionMethod.run();
		}
	}

	/**
	 * Cancels the current schedule but lets a run in progress finish, then drops the Timer so its
	 * thread can end; with nothing scheduled it does nothing.
	 */
	public void stop() {
		if (ObjUtils.isNotNull(timer)) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Replaces any current schedule with one ProcessTask on a new Timer; stop() must come first or
	 * the old Timer would keep firing unreferenced. start is the first delay and interval the
	 * period, both in milliseconds; values below 1 become 1 because Timer.schedule rejects a
	 * negative delay and a period of 0 or less. executeNow traces as start 0, interval 0,
	 * maxRepeatRun 1: the first run comes after 1 ms, then the task cancels its Timer, so the 1 ms
	 * period never repeats.
	 */
	private void executeBetweenTime(long start, long interval, long maxRepeatRun, final Time initialTime,
			final Time finalTime) {
		stop();
		timer = new Timer();

		// Counts its own ticks and decides on each tick whether the action runs.
		class ProcessTask extends TimerTask {
			private int count = 0;
			// o Timer desta agenda: o campo pode ser anulado por stop() ou trocado por outra agenda
			private final Timer ownTimer = timer;

			@Override
			public void run() {
				// The window applies only when both bounds are given; with either one null every
				// tick runs the action. A tick outside the window still counts toward
				// maxRepeatRun, so with a limit of 3 and three ticks outside the window the action
				// never runs before the Timer stops.
				if (ObjUtils.isNotNull(initialTime) && ObjUtils.isNotNull(finalTime)) {
					if (DateUtils.isBetweenInclusive(initialTime, finalTime, DateUtils.getCurrentSqlTime())) {
						executeAction();
					}
				} else {
					executeAction();
				}

				// a maxRepeatRun of 0 keeps the task running until stopped
				count++;
				if (maxRepeatRun > 0 && count >= maxRepeatRun) {
					// Cancels its own whole Timer, never a newer one in the field. A later stop()
					// cancels it again, which Timer ignores.
					ownTimer.cancel();
				}
			}
		};

		// schedule is fixed-delay: each next run is timed from when the previous one actually ran,
		// so a late or long run pushes every later run back.
		timer.schedule(new ProcessTask(), start < 1 ? 1 : start, interval < 1 ? 1 : interval);
	}

	/**
	 * Gives milli amounts back unchanged and sends every other unit to the matching DateUtils
	 * conversion. A null interval throws NullPointerException at the switch.
	 */
	public long convertToMsec(Interval interval, long intervalValue) {
		switch (interval) {
		case milli:
			return intervalValue;
		case second:
			return DateUtils.secToMsec(intervalValue);
		case minute:
			return DateUtils.minToMsec(intervalValue);
		case hour:
			return DateUtils.hourToMsec(intervalValue);
		case day:
			return DateUtils.dayToMsec(intervalValue);
		case week:
			return DateUtils.weekToMsec(intervalValue);
		case month:
			return DateUtils.monthToMsec(intervalValue);
		case year:
			return DateUtils.yearToMsec(intervalValue);
		}
		// Not reached for any constant of Interval, but the compiler needs a return after the
		// switch.
		return 0;
	}

	public enum Interval {
		milli, second, minute, hour, day, week, month, year
	};

	public void setActionMethod(ActionMethod actionMethod) {
		this.actionMethod = actionMethod;
	}

	/**
	 * Runs the action once, about 1 ms from now.
	 */
	public void executeNow() {
		executeBetweenTime(0, 0, 1, null, null);
	}

	/**
	 * One run at the next occurrence of startTime; the day interval of 0 becomes a 1 ms period
	 * that never repeats because the limit is 1.
	 */
	public void executeInTime(Time startTime) {
		executeInTime(startTime, TaskScheduler.Interval.day, 0, 1);
	}

	public void executeInTime(Time startTime, Interval interval, long intervalValue) {
		executeInTime(startTime, interval, intervalValue, null, null);
	}

	public void executeInTime(Time startTime, Interval interval, long intervalValue, Time initialTime,
			Time finalTime) {
		executeInTime(startTime, interval, intervalValue, 0, initialTime, finalTime);
	}

	/**
	 * repeatRun true maps to the limit 0, meaning unlimited; false means a single run. The other
	 * boolean overloads map it the same way.
	 */
	public void executeInTime(Time startTime, Interval interval, long intervalValue, boolean repeatRun) {
		long maxTimes = repeatRun ? 0 : 1;
		executeInTime(startTime, interval, intervalValue, maxTimes, null, null);
	}

	public void executeInTime(Time startTime, Interval interval, long intervalValue, boolean repeatRun, Time initialTime,
			Time finalTime) {
		long maxTimes = repeatRun ? 0 : 1;
		executeInTime(startTime, interval, intervalValue, maxTimes, initialTime, finalTime);
	}

	public void executeInTime(Time startTime, Interval interval, long intervalValue, long maxTimes) {
		executeInTime(startTime, interval, intervalValue, maxTimes, null, null);
	}

	public void executeInTime(Time startTime, Interval interval, long intervalValue, long maxTimes, Time initialTime,
			Time finalTime) {

		Date startDate = DateUtils.parseDate(DateUtils.getCurrentSqlDate(), startTime);

		// If now is already past today's startTime, the start moves one day ahead: called at 18:00
		// with 09:00, the first run is tomorrow at 09:00 and the delay is the gap from now to
		// then.
		if (DateUtils.isMoreThan(DateUtils.getCurrentDate(), startDate)) {
			startDate = DateUtils.addDay(startDate, 1);
		}

		long start = DateUtils.getInterval(DateUtils.getCurrentDate(), startDate);
		long newInterval = convertToMsec(interval, intervalValue);

		// A negative limit becomes 0, which keeps the task running until stopped; every full
		// overload below applies the same clamp.
		if (maxTimes < 0) {
			maxTimes = 0;
		}

		executeBetweenTime(start, newInterval, maxTimes, initialTime, finalTime);
	}

	public void executeInDate(Date startDate) {
		executeInDate(startDate, Interval.day, 0, 1);
	}

	public void executeInDate(Date startDate, Interval interval, long intervalValue) {
		executeInDate(startDate, interval, intervalValue, null, null);
	}

	public void executeInDate(Date startDate, Interval interval, long intervalValue, Time initialTime, Time finalTime) {
		executeInDate(startDate, interval, intervalValue, 0, initialTime, finalTime);
	}

	public void executeInDate(Date startDate, Interval interval, long intervalValue, boolean repeatRun) {
		executeInDate(startDate, interval, intervalValue, repeatRun, null, null);
	}

	public void executeInDate(Date startDate, Interval interval, long intervalValue, boolean repeatRun,
			Time initialTime, Time finalTime) {
		long maxTimes = repeatRun ? 0 : 1;
		executeInDate(startDate, interval, intervalValue, maxTimes, initialTime, finalTime);
	}

	public void executeInDate(Date startDate, Interval interval, long intervalValue, long maxTimes) {
		executeInDate(startDate, interval, intervalValue, maxTimes, null, null);
	}

	/**
	 * startDate is used as given, with no roll-over to a later day; any delay below 1, a negative
	 * one included, becomes 1 ms in executeBetweenTime, so the first run then comes almost at
	 * once.
	 */
	public void executeInDate(Date startDate, Interval interval, long intervalValue, long maxTimes, Time initialTime,
			Time finalTime) {

		long start = DateUtils.getInterval(DateUtils.getCurrentDate(), startDate);
		long newInterval = convertToMsec(interval, intervalValue);

		if (maxTimes < 0) {
			maxTimes = 0;
		}

		executeBetweenTime(start, newInterval, maxTimes, initialTime, finalTime);
	}

	public void executeInWeek(int weekDay, Time startTime) {
		executeInWeek(weekDay, startTime, 1, null, null);
	}

	public void executeInWeek(int weekDay, Time startTime, boolean repeatRun) {
		executeInWeek(weekDay, startTime, repeatRun, null, null);
	}

	public void executeInWeek(int weekDay, Time startTime, boolean repeatRun, Time initialTime, Time finalTime) {
		long maxTimes = repeatRun ? 0 : 1;
		executeInWeek(weekDay, startTime, maxTimes, initialTime, finalTime);
	}

	public void executeInWeek(int weekDay, Time startTime, long maxTimes) {
		executeInWeek(weekDay, startTime, maxTimes, null, null);
	}

	/**
	 * The period is always one week; weekDay and startTime only choose the first run through
	 * DateUtils.getNextWeekDay.
	 */
	public void executeInWeek(int weekDay, Time startTime, long maxTimes, Time initialTime, Time finalTime) {
		Date startDate = DateUtils.getNextWeekDay(weekDay, startTime);
		DateUtils.addTime(startDate, startTime);

		long start = DateUtils.getInterval(DateUtils.getCurrentDate(), startDate);
		long newInterval = convertToMsec(Interval.week, 1);

		if (maxTimes < 0) {
			maxTimes = 0;
		}

		executeBetweenTime(start, newInterval, maxTimes, initialTime, finalTime);
	}

	public void executeInMonth(int day, Time startTime) {
		executeInMonth(day, startTime, 1, null, null);
	}

	public void executeInMonth(int day, Time startTime, boolean repeatRun) {
		executeInMonth(day, startTime, repeatRun, null, null);
	}

	public void executeInMonth(int day, Time startTime, boolean repeatRun, Time initialTime, Time finalTime) {
		long maxTimes = repeatRun ? 0 : 1;
		executeInMonth(day, startTime, maxTimes, initialTime, finalTime);
	}

	public void executeInMonth(int day, Time startTime, long maxTimes) {
		executeInMonth(day, startTime, maxTimes, null, null);
	}

	/**
	 * Same pattern with the period DateUtils.monthToMsec gives for one month and the first run
	 * from DateUtils.getNextDay.
	 */
	public void executeInMonth(int day, Time startTime, long maxTimes, Time initialTime, Time finalTime) {
		Date startDate = DateUtils.getNextDay(day, startTime);

		long start = DateUtils.getInterval(DateUtils.getCurrentDate(), startDate);
		long newInterval = convertToMsec(Interval.month, 1);

		if (maxTimes < 0) {
			maxTimes = 0;
		}

		executeBetweenTime(start, newInterval, maxTimes, initialTime, finalTime);
	}

	public void executeInYear(int year, Time startTime) {
		executeInYear(year, startTime, 1, null, null);
	}

	public void executeInYear(int year, Time startTime, boolean repeatRun) {
		executeInYear(year, startTime, repeatRun, null, null);
	}

	public void executeInYear(int year, Time startTime, boolean repeatRun, Time initialTime, Time finalTime) {
		long maxTimes = repeatRun ? 0 : 1;
		executeInYear(year, startTime, maxTimes, initialTime, finalTime);
	}

	public void executeInYear(int year, Time startTime, long maxTimes) {
		executeInYear(year, startTime, maxTimes, null, null);
	}

	/**
	 * Same pattern with the period DateUtils.yearToMsec gives for one year and the first run from
	 * DateUtils.getNextYearDay.
	 */
	public void executeInYear(int year, Time startTime, long maxTimes, Time initialTime, Time finalTime) {
		Date startDate = DateUtils.getNextYearDay(year, startTime);

		long start = DateUtils.getInterval(DateUtils.getCurrentDate(), startDate);
		long newInterval = convertToMsec(Interval.year, 1);

		if (maxTimes < 0) {
			maxTimes = 0;
		}

		executeBetweenTime(start, newInterval, maxTimes, initialTime, finalTime);
	}

	public void executeInInterval(boolean startNow, Interval interval, int intervalValue, boolean repeatRun) {
		executeInInterval(startNow, interval, intervalValue, repeatRun, null, null);
	}

	public void executeInInterval(boolean startNow, Interval interval, int intervalValue, boolean repeatRun,
			Time initialTime, Time finalTime) {
		long maxTimes = repeatRun ? 0 : 1;
		executeInInterval(startNow, interval, intervalValue, maxTimes, initialTime, finalTime);
	}

	public void executeInInterval(boolean startNow, Interval interval, int intervalValue, long maxTimes) {
		executeInInterval(startNow, interval, intervalValue, maxTimes, null, null);
	}

	/**
	 * startNow gives a first run after 1 ms, as the 0 delay is raised; otherwise the first run
	 * waits one full period. With milli and 500 and startNow false, runs come at about 500 ms,
	 * 1000 ms and so on, until maxTimes ticks or stop().
	 */
	public void executeInInterval(boolean startNow, Interval interval, int intervalValue, long maxTimes,
			Time initialTime, Time finalTime) {

		long newInterval = convertToMsec(interval, intervalValue);

		if (maxTimes < 0) {
			maxTimes = 0;
		}

		if (startNow) {
			executeBetweenTime(0, newInterval, maxTimes, initialTime, finalTime);
		} else {
			executeBetweenTime(newInterval, newInterval, maxTimes, initialTime, finalTime);
		}
	}
}
