/*
 * Checks DateUtils current time, formatting and parsing, arithmetic, next-run dates, comparisons
 * and zone offsets. The expected values assume the America/Sao_Paulo zone and the pt-BR locale set
 * by the build. Tests that change DateUtils' static defaults restore them in finally so that later
 * tests see the usual settings.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Time;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Roda com a zona America/Sao_Paulo e o locale pt-BR do surefire.
 */
class DateUtilsTest {

	/**
	 * Builds a Date from local wall-clock fields in the JVM default zone, the same zone the
	 * expected values use.
	 */
	private static Date at(int year, int month, int day, int hour, int minute, int second) {
		return Date.from(LocalDateTime.of(year, month, day, hour, minute, second).atZone(ZoneId.systemDefault()).toInstant());
	}

	@Test
	void d1_currentDateInConfiguredZone() {
		// Each current-time variant must be within 5 s of the system clock.
		long now = System.currentTimeMillis();
		assertTrue(Math.abs(DateUtils.getCurrentDate().getTime() - now) < 5000);
		assertTrue(Math.abs(DateUtils.getCurrentSqlTimestamp().getTime() - now) < 5000);
		assertTrue(Math.abs(DateUtils.getCurrentSqlDate().getTime() - now) < 5000);
		assertTrue(Math.abs(DateUtils.getCurrentSqlTime().getTime() - now) < 5000);
		// a hora de parede em GMT vem como data local: três horas à frente de São Paulo
		long ahead = DateUtils.getCurrentDate("GMT").getTime() - now;
		// 3 h = 3 × 3,600,000 = 10,800,000 ms, with 5 s allowed for slack.
		assertTrue(Math.abs(ahead - 3 * 3600000L) < 5000, "GMT: " + ahead);
	}

	@Test
	void d2_formatAndParseDates() {
		Date d = at(2024, 5, 10, 13, 45, 30);
		assertEquals(d, DateUtils.parseDate(10, 5, 2024, 13, 45, 30));
		assertEquals("10/05/2024 13:45:30", DateUtils.formatDateTime(d));
		assertEquals("10/05/2024", DateUtils.formatDate(d));
		assertEquals("13:45:30", DateUtils.formatTime(d));
		assertEquals("20240510", DateUtils.formatDateMask(d, "yyyyMMdd"));
		// The W3C form has no offset, while the UTC form carries -03:00.
		assertEquals("2024-05-10T13:45:30", DateUtils.formatDateToW3c(d));
		assertEquals("2024-05-10T13:45:30-03:00", DateUtils.formatDateToUtc(d));
		assertEquals(d, DateUtils.parseUtcToDate("2024-05-10T13:45:30-03:00"));
		assertEquals(d, DateUtils.parseW3cToDate("2024-05-10T13:45:30"));
		assertEquals(d, DateUtils.parseDate("2024-05-10 13:45:30"));
		assertEquals(d, DateUtils.parseDate("10.05.2024 13:45:30", "dd.MM.yyyy HH:mm:ss"));
		assertEquals(at(2024, 5, 10, 0, 0, 0), DateUtils.truncDate(d));
		// Time-only text lands on 1 Jan 1970.
		assertEquals(at(1970, 1, 1, 13, 45, 0), DateUtils.parseDate("13:45"));
		// Strict parsing rejects 31 February; the lenient flag rolls it over: 2023 February has 28
		// days, so 31 − 28 gives 3 March.
		assertNull(DateUtils.parseDate("31/02/2023"));
		assertEquals(at(2023, 3, 3, 0, 0, 0), DateUtils.parseDate("31/02/2023", true));
		// The two-digit year 24 is read as 2024.
		assertEquals("2024-05-10", DateUtils.parseSqlDate(10, 5, 24).toString());
		assertEquals("13:45:30", DateUtils.parseSqlTime("13:45:30").toString());
		assertEquals("2024-05-10 13:45:30.0", DateUtils.parseSqlTimestamp(10, 5, 2024, 13, 45, 30).toString());
	}

	@Test
	void d3_arithmeticFieldsUnitsAndNames() {
		Date d = at(2024, 5, 10, 13, 45, 30);
		assertEquals(at(2024, 5, 11, 13, 45, 30), DateUtils.addDay(d, 1));
		assertEquals(at(2024, 4, 10, 13, 45, 30), DateUtils.subMonth(d, 1));
		// 13:45:30 plus 1 h 15 min 30 s gives 15:01:00, seconds carried into minutes.
		assertEquals(at(2024, 5, 10, 15, 1, 0), DateUtils.addTime(d, 1, 15, 30));
		assertEquals(d, DateUtils.addTime(DateUtils.truncDate(d), DateUtils.parseSqlTime(13, 45, 30)));
		// April has 30 days, so day 31 rolls over to 1 May and keeps 09:00.
		assertEquals(at(2024, 5, 1, 9, 0, 0), DateUtils.changeDay(at(2024, 4, 10, 9, 0, 0), 31));
		assertEquals(7200000L, DateUtils.getInterval(d, DateUtils.addHour(d, 2)));
		assertEquals(2024, DateUtils.getYear(d));
		assertEquals(5, DateUtils.getMonth(d));
		assertEquals(10, DateUtils.getDay(d));
		assertEquals(13, DateUtils.getHour(d));
		assertEquals(45, DateUtils.getMinute(d));
		assertEquals(30, DateUtils.getSecond(d));
		// Milliseconds since midnight: (13 × 3600 + 45 × 60 + 30) × 1000 = 49,530,000.
		assertEquals(49530000L, DateUtils.getTime(d));
		assertEquals(2, DateUtils.msecToHour(7200000L));
		// Conversion truncates, so 1999 ms is 1 s.
		assertEquals(1, DateUtils.msecToSec(1999));
		assertEquals(86400000L, DateUtils.dayToMsec(1));
		// A month is counted as 30 days: 30 × 86,400,000 = 2,592,000,000 ms.
		assertEquals(2592000000L, DateUtils.monthToMsec(1));
		assertEquals("sexta-feira", DateUtils.getNameWeekday(d));
		assertEquals("maio", DateUtils.getNameMonth(d));
		assertEquals("10 de maio de 2024", DateUtils.getLongDate(d));
	}

	@Test
	void d4_nextRunDates() {
		Date now = DateUtils.getCurrentDate();
		Date midnight = DateUtils.truncDate(now);
		// Midnight has already passed today, so the next run is tomorrow at 00:00.
		Date next = DateUtils.getNextDate(Time.valueOf("00:00:00"));
		assertEquals(DateUtils.addDay(midnight, 1), next);
		// Without a time, today's own day of month gives today at midnight.
		assertEquals(midnight, DateUtils.getNextDay(DateUtils.getDay(now)));
		Date monday = DateUtils.getNextWeekDay(Calendar.MONDAY);
		assertEquals(Calendar.MONDAY, DateUtils.getWeekDay(monday));
		// The next Monday falls between today's midnight and 7 days later.
		assertTrue(!monday.before(midnight) && monday.before(DateUtils.addDay(midnight, 7)));
		Date newYear = DateUtils.getNextYearDay(1, Time.valueOf("00:00:00"));
		assertEquals(LocalDate.now().getYear() + 1 + "-01-01T00:00", newYear.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime().toString());
		// Day 367 never exists, so null is expected and the call must end within 5 s.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertNull(DateUtils.getNextYearDay(367)));
	}

	@Test
	void d5_comparisonsAndValidation() {
		Date d1 = at(2024, 5, 10, 13, 0, 0);
		Date d2 = at(2024, 5, 10, 14, 0, 0);
		assertTrue(DateUtils.isMoreThan(d2, d1));
		assertTrue(DateUtils.isLessThan(d1, d2));
		assertTrue(DateUtils.isLessThanInclusive(d1, d1));
		assertFalse(DateUtils.isMoreThan((Date) null, null));
		// Called as start, end, value: 14:00 lies between 13:00 and 15:00.
		assertTrue(DateUtils.isBetween(d1, DateUtils.addHour(d2, 1), d2));
		// The 22:00 to 02:00 window is not treated as running past midnight, so 23:00 is outside
		// it.
		assertFalse(DateUtils.isBetween(Time.valueOf("22:00:00"), Time.valueOf("02:00:00"), Time.valueOf("23:00:00")));
		assertTrue(DateUtils.isBetweenInclusive(Time.valueOf("08:00:00"), Time.valueOf("18:00:00"), Time.valueOf("18:00:00")));
		assertTrue(DateUtils.isToday(DateUtils.getCurrentDate()));
		// 11 May 2024 is a Saturday, and 10 May a Friday.
		assertTrue(DateUtils.isWeekend(at(2024, 5, 11, 12, 0, 0)));
		assertFalse(DateUtils.isWeekend(d1));
		assertTrue(DateUtils.isValidDate("29/02/2024"));
		assertFalse(DateUtils.isValidDate("29/02/2023"));
		assertTrue(DateUtils.isValidTime("23:59"));
		// 24:00:00 and non-digit hours or seconds are rejected, while "23:59" without seconds is
		// accepted.
		assertFalse(DateUtils.isValidTime("24:00:00"));
		assertFalse(DateUtils.isValidTime("1a:30"));
		assertFalse(DateUtils.isValidTime("12:30:xx"));
	}

	@Test
	void d6_zoneAndSummerTimeOffsets() {
		String locale = DateUtils.getDefaultLocale();
		int bias = DateUtils.getDefaultHorarioVeraoBias();
		try {
			// The combined text is the zone offset followed by the summer-time offset, and the two
			// parse functions split it.
			assertEquals("GMT-03:00HOV+01:00", DateUtils.getTMZ());
			assertEquals("GMT-03:00", DateUtils.parseTMZtoTimeZone(DateUtils.getTMZ()));
			assertEquals("HOV+01:00", DateUtils.parseTMZtoHorarioVerao(DateUtils.getTMZ()));
			assertEquals(-10800000L, DateUtils.parseTimeZoneToMsec(DateUtils.getTimeZone()));
			DateUtils.setDefaultLocale(DateUtils.DateLocale.brz_Manaus);
			// The bias is in minutes: 120 gives HOV+02:00, or 7,200,000 ms.
			DateUtils.setDefaultHorarioVeraoBias(120);
			assertEquals("GMT-04:00", DateUtils.getTimeZone());
			assertEquals("HOV+02:00", DateUtils.getHorarioVerao());
			assertEquals(7200000L, DateUtils.parseHorarioVeraoToMsec(DateUtils.getHorarioVerao()));
			// Under the Manaus setting, 13:45 São Paulo time reads as hour 12, one hour behind.
			assertEquals(12, DateUtils.getHour(at(2024, 5, 10, 13, 45, 30)));
		} finally {
			DateUtils.setDefaultLocale(locale);
			DateUtils.setDefaultHorarioVeraoBias(bias);
		}
	}

	@Test
	void fixedTextIsParsedWithFixedMasks() {
		// Changes the default date-time and time masks, then expects fixed dd/MM/yyyy text to
		// parse the same way.
		String dateTime = DateUtils.getDefaultFormatDateTime();
		String time = DateUtils.getDefaultFormatTime();
		try {
			DateUtils.setDefaultFormatDateTime("yyyy-MM-dd HH:mm:ss");
			DateUtils.setDefaultFormatTime("HH:mm");
			Date d = at(2024, 5, 10, 13, 45, 30);
			assertEquals(d, DateUtils.parseDate(10, 5, 2024, 13, 45, 30));
			assertEquals(d, DateUtils.parseDate("10/05/2024 13:45:30"));
			assertEquals(d, DateUtils.parseDate(DateUtils.formatDateTime(d)));
			assertNotNull(DateUtils.getCurrentDate("GMT", "HOV+01:00"));
			assertEquals("13:45:30", DateUtils.parseSqlTime(13, 45, 30).toString());
		} finally {
			DateUtils.setDefaultFormatDateTime(dateTime);
			DateUtils.setDefaultFormatTime(time);
		}
	}

	@Test
	void dateToStringTextIsParsed() {
		Date d = at(2024, 5, 10, 13, 45, 30);
		// Date.toString text parses back, with the zone given as "BRT" or as "GMT-03:00".
		assertEquals(d, DateUtils.parseDate(d.toString()));
		assertEquals(d, DateUtils.parseDate("Fri May 10 13:45:30 BRT 2024"));
		assertEquals(d, DateUtils.parseDate("Fri May 10 13:45:30 GMT-03:00 2024"));
	}

	@Test
	void concatChainsTimeOnDate() {
		// Takes the day from the first date and the time of day from the second.
		Date d = DateUtils.concat(at(2024, 5, 10, 0, 0, 0), at(1970, 1, 1, 13, 45, 30));
		assertEquals(at(2024, 5, 10, 13, 45, 30), d);
	}

	@Test
	void negativeHalfHourOffsetsKeepTheirLayout() {
		String locale = DateUtils.getDefaultLocale();
		int bias = DateUtils.getDefaultHorarioVeraoBias();
		try {
			DateUtils.setDefaultLocale("America/St_Johns");
			DateUtils.setDefaultHorarioVeraoBias(-30);
			// St. John's is 3.5 h behind GMT; a -30 minute bias gives HOV-00:30 with its sign
			// kept.
			assertEquals("GMT-03:30HOV-00:30", DateUtils.getTMZ());
			// -3.5 × 3,600,000 = -12,600,000 ms, and -30 minutes is -1,800,000 ms.
			assertEquals(-12600000L, DateUtils.parseTimeZoneToMsec(DateUtils.parseTMZtoTimeZone(DateUtils.getTMZ())));
			assertEquals(-1800000L, DateUtils.parseHorarioVeraoToMsec(DateUtils.parseTMZtoHorarioVerao(DateUtils.getTMZ())));
		} finally {
			DateUtils.setDefaultLocale(locale);
			DateUtils.setDefaultHorarioVeraoBias(bias);
		}
	}

	@Test
	void nextDayAlreadyPastGoesToNextMonth() {
		// Expected result: the first of next month at 00:00.
		LocalDate first = LocalDate.now().withDayOfMonth(1).plusMonths(1);
		Date expected = Date.from(first.atStartOfDay(ZoneId.systemDefault()).toInstant());
		// 00:00 já passou hoje, então o dia 1 deste mês (ou de hoje) ficou para trás
		assertEquals(expected, DateUtils.getNextDay(1, Time.valueOf("00:00:00")));
		// Without a time, on the 1st the call would return today, so this check runs only after
		// the 1st.
		if (LocalDate.now().getDayOfMonth() > 1) {
			assertEquals(expected, DateUtils.getNextDay(1));
		}
	}
}
