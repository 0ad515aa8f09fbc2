/*
 * Formats, parses, converts, shifts and compares java.util.Date values and their java.sql Date,
 * Time and Timestamp forms. The default masks, the zone ID and the HorarioVerao bias are read from
 * SystemContext on each call, with the DateMask and DateLocale constants as fallbacks, so a setter
 * changes every later result that depends on them. Field reads and Calendar arithmetic use the
 * zone from getDefaultLocale, while SimpleDateFormat work without an explicit zone uses the JVM
 * default zone. Most conversions funnel through the parseDate overloads: SQL types become Dates,
 * and text is split into day, month, year and time fields and then checked by reading them back.
 * Many methods return null for null input, and the comparison methods order null before every
 * date.
 */
package javax.commons.core.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.commons.core.context.SystemContext;
import javax.commons.core.tool.WrapperCast;

/**
 * There are no instance fields and every method is static; the constructor is protected, so
 * outside its package only subclasses can create instances.
 */
public class DateUtils
	implements Serializable
{
	// ---------------------------------------------------------------------------------------------------
	// static attributes
	// ---------------------------------------------------------------------------------------------------
	
	private static final long ONE_MINUTE = 60000L;
	/**
	 * Milliseconds per hour, next to milliseconds per minute; msecToStrTime, strTimeToMsec and the
	 * minute and hour conversions share them.
	 */
	private static final long ONE_HOUR = 3600000L;
	
	// ---------------------------------------------------------------------------------------------------
	// constructors
	// ---------------------------------------------------------------------------------------------------
	
	protected DateUtils() {}

	// ---------------------------------------------------------------------------------------------------
	// getters/setters
	// ---------------------------------------------------------------------------------------------------
	
	public final class DateMask
	{
		/**
		 * SimpleDateFormat patterns. formatString matches Date.toString output and is the pattern
		 * parseDate(String, boolean) uses, with Locale.US, for text that starts with a letter.
		 */
		public static final String formatShortDate = "dd/MM/yy";
		public static final String formatDateHyphen = "dd-MM-yyyy";
		public static final String formatDateGlobal = "yyyy-MM-dd";
		public static final String formatDateTimeGlobal = "yyyy-MM-dd HH:mm:ss";
		public static final String formatDateShortTime = "dd/MM/yyyy HH:mm";
		public static final String formatShortDateTime = "dd/MM/yy HH:mm";
		public static final String formatString = "EEE MMM dd HH:mm:ss zzz yyyy";
		public static final String formatDDmm = "dd/MM";
	
		/**
		 * Fallbacks used when SystemContext holds no value under the matching Default.DateUtils
		 * key. parseDate(int...) and parseSqlTime(int...) use these constants directly, because
		 * the text they parse is built by formatDateTime and formatTime in this fixed layout,
		 * whatever mask is configured.
		 */
		public static final String defaultFormatDate = "dd/MM/yyyy";
		public static final String defaultFormatTime = "HH:mm:ss";
		public static final String defaultFormatDateTime = "dd/MM/yyyy HH:mm:ss";
	}

	public final class DateLocale
	{
		/**
		 * Time zone IDs for TimeZone.getTimeZone; brz_MatoGrosso and brz_Manaus hold the same ID.
		 */
		public static final String brz_SaoPaulo    = "America/Sao_Paulo"; // (GMT-0300) BR
		public static final String brz_MatoGrosso  = "America/Manaus"; // (GMT-0400) BR
		public static final String brz_Manaus      = "America/Manaus"; // (GMT-0400) BR
	
		/**
		 * Zone ID that getDefaultLocale returns when none is configured.
		 */
		public static final String defaultLocale   = brz_SaoPaulo;
	}

	public static final String getDefaultFormatDate()
	{
		// Re-read on each call, so a later setDefaultFormatDate changes every formatDate,
		// truncDate and truncSql call made afterwards.
		return SystemContext.getInstance().readString("Default.DateUtils.FormatDate", DateMask.defaultFormatDate);
	}

	public static final void setDefaultFormatDate(String formatDate)
	{
		SystemContext.getInstance().write("Default.DateUtils.FormatDate", formatDate);
	}	
	
	public static final String getDefaultFormatTime()
	{
		return SystemContext.getInstance().readString("Default.DateUtils.FormatTime", DateMask.defaultFormatTime);
	}
	
	public static final void setDefaultFormatTime(String formatTime)
	{
		SystemContext.getInstance().write("Default.DateUtils.FormatTime", formatTime);
	}
	
	public static final String getDefaultFormatDateTime()
	{
		return SystemContext.getInstance().readString("Default.DateUtils.FormatDateTime", DateMask.defaultFormatDateTime);
	}

	public static final void setDefaultFormatDateTime(String formatDateTime)
	{
		SystemContext.getInstance().write("Default.DateUtils.FormatDateTime", formatDateTime);
	}
	
	/**
	 * Takes a time zone ID rather than a language tag: getDefaultTimeZone passes the stored value
	 * to TimeZone.getTimeZone.
	 */
	public static final void setDefaultLocale(String locale)
	{
		SystemContext.getInstance().write("Default.DateUtils.Locale", locale);
	}

	public static final String getDefaultLocale()
	{
		// Field getters, addAmount, getTimeZone and formatDateToUtc all depend on this value
		// through getDefaultTimeZone.
		return SystemContext.getInstance().readString("Default.DateUtils.Locale", DateLocale.defaultLocale);
	}

	public static final void setDefaultHorarioVeraoBias(int minutes)
	{
		SystemContext.getInstance().write("Default.DateUtils.HorarioVeraoBias", minutes);
	}

	public static final int getDefaultHorarioVeraoBias()
	{
		// Minutes; the default of 60 is what getHorarioVerao renders when nothing is configured.
		return SystemContext.getInstance().readIntValue("Default.DateUtils.HorarioVeraoBias", 60);
	}
	
	public static final Locale getBrLocale()
	{
		return new Locale("pt", "BR");
	}
	
	public static final TimeZone getDefaultTimeZone()
	{
		// TimeZone.getTimeZone falls back to GMT for an ID it does not recognize, so a mistyped
		// setting yields UTC fields rather than an error.
		return TimeZone.getTimeZone(getDefaultLocale());
	}
	
	// ---------------------------------------------------------------------------------------------------
	// local methods
	// ---------------------------------------------------------------------------------------------------
	
	private static final String msecToStrTime(long millisecond)
	{
		// gets the hours of msec
		long hou = millisecond/ONE_HOUR;
		// if period is less than '0', then the logical operation '*(-1)' transforms into positive value
		if (hou<0) { hou*=-1; }
		
		// gets the minutes of msec
		long min = (millisecond/ONE_MINUTE)%60;
		// Java's % keeps the dividend's sign, so both parts are made positive and the sign comes
		// only from the original value; e.g. -12600000 ms gives hou -3 turned to 3, min -210 % 60
		// = -30 turned to 30, and sign '-'.
		if (min<0) { min*=-1; }

		// returns the string time
		return new StringBuilder().append((millisecond>=0)?"+":"-").append(StrUtils.lPad(hou, 2, '0')) //hours
				.append(":").append(StrUtils.lPad(min, 2, '0')) //minutes
				.toString();
	}
	
	/**
	 * Expects a three-letter prefix, a sign at index 3, hour digits at 4 and 5, a separator, and
	 * minute digits at 7 and 8, the layout msecToStrTime writes after GMT or HOV. Any character
	 * other than + or - at index 3 gives 0.
	 */
	private static final long strTimeToMsec(String strTime)
	{
		long hou, min = 0;
		String op = strTime.substring(3, 4);
		
		if (StrUtils.containsValue(op, new String[] {"+", "-"}))
		{
			hou = ONE_HOUR*WrapperCast.toIntValue(strTime.subSequence(4, 6));
			// if period is less than '0', then the logical operation '*(-1)' transforms into positive value
			if (hou<0) { hou*=-1; }
			
			min = WrapperCast.toIntValue(strTime.subSequence(7, 9))*ONE_MINUTE;
			
			// Worked case GMT-03:30: hou = 3 × 3600000 = 10800000, min = 30 × 60000 = 1800000, and
			// the '-' makes the result -12600000.
			if (op.equals("-"))
			{
				return (hou+min)*-1;
			}
			else
			{
				return (hou+min);
			}
		}		
		return 0;
	}
	
	// ---------------------------------------------------------------------------------------------------
	// interface methods
	// ---------------------------------------------------------------------------------------------------

	public static final String getTimeZone()
	{
		// getRawOffset leaves out daylight saving, so this is the zone's standard offset;
		// America/Sao_Paulo's -10800000 ms comes out as GMT with sign '-', hour 3 and minute 0.
		return new StringBuilder().append("GMT")
				.append(msecToStrTime(getDefaultTimeZone().getRawOffset()))
				.toString();
	}
	
	public static final String getHorarioVerao()
	{
		// The configured bias in minutes becomes milliseconds and then an offset string; the
		// default 60 gives sign '+', hour 1 and minute 0.
		return new StringBuilder().append("HOV").append(msecToStrTime(minToMsec(getDefaultHorarioVeraoBias()))).toString();
	}
	
	public static final String getTMZ()
	{
		// GMT part followed by HOV part; the two parseTMZ methods split the result at index 9,
		// which matches while each part keeps its nine-character layout.
		return new StringBuilder().append(getTimeZone()).append(getHorarioVerao()).toString();
	}
	
	public static final String parseTMZtoTimeZone(String TMZ)
	{
		// Characters 0 to 8 are the GMT part; text shorter than 9 characters makes substring
		// throw.
		return TMZ.substring(0, 9);
	}
	
	public static final String parseTMZtoHorarioVerao(String TMZ)
	{
		// Characters 9 to 17 are the HOV part; text shorter than 18 characters makes substring
		// throw.
		return TMZ.substring(9, 18);
	}
	
	public static final long parseTimeZoneToMsec(String timeZone)
	{
		// Text without the GMT prefix gives 0, so unrecognized zone text means no offset.
		if (timeZone.startsWith("GMT"))
		{
			return strTimeToMsec(timeZone);
		}
		return 0;
	}
	
	public static final long parseHorarioVeraoToMsec(String horarioVerao)
	{
		if (horarioVerao.startsWith("HOV"))
		{
			return strTimeToMsec(horarioVerao);
		}
		return 0;
	}
	/*--------------------------------------- DIVERSE ---------------------------------------*/
	
	public static final Date getBaseDate()
	{
		// Parsed through the tokenizer in the JVM default zone, so this is local midnight of the
		// epoch day, equal to instant 0 only when that zone is UTC.
		return parseDate("01/01/1970 00:00:00");
	}

	public static final java.sql.Date getBaseSqlDate()
	{
		// Same local-midnight base as getBaseDate, as a java.sql.Date.
		return parseSqlDate("01/01/1970");
	}

	public static final Time getBaseSqlTime()
	{
		// Goes through parseSqlTime(String), which checks the text's length against the configured
		// time mask and parses with that mask.
		return parseSqlTime("00:00:00");
	}

	public static final Timestamp getBaseTimestamp()
	{
		return parseSqlTimestamp("01/01/1970 00:00:00");
	}

	private static final BigDecimal divide(BigDecimal dividend, BigDecimal divisor)
	{
		// Fixing the scale at 100 avoids the ArithmeticException BigDecimal.divide throws for a
		// non-terminating quotient such as 1/3; a zero divisor still throws.
		return dividend.divide(divisor, 100, BigDecimal.ROUND_HALF_EVEN);
	}

	private static final double divide(double dividend, double divisor)
	{
		// new BigDecimal(double) takes the binary value exactly; the long arguments of the msecTo
		// methods widen to double first, which is exact up to 2^53.
		return divide(new BigDecimal(dividend), new BigDecimal(divisor)).doubleValue();
	}
	
	public static final Date getCurrentDate()
	{
		// Calendar.getInstance already holds the current instant; setting the zone changes only
		// how fields would be read, so the returned Date is the current instant.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(getDefaultTimeZone());
		return calendar.getTime();
	}

	public static final Date getCurrentDate(String timeZone)
	{
		return getCurrentDate(timeZone, null);
	}

	/**
	 * Reads wall-clock fields in the chosen zone, shifted by the HOV offset, and rebuilds a Date
	 * from them through parseDate(int...), which interprets them in the JVM default zone.
	 * Formatting the result in the JVM zone therefore shows the chosen zone's local time, and the
	 * result is null if those fields do not exist in the JVM zone.
	 */
	public static final Date getCurrentDate(String timeZone, String horarioVerao)
	{
		Calendar calendar = Calendar.getInstance();
		// When timeZone fails StrUtils.isNotNull the configured zone is used; an unknown ID is
		// mapped to GMT by TimeZone.getTimeZone.
		if (StrUtils.isNotNull(timeZone))
		{
			calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
		}
		else
		{
			calendar.setTimeZone(getDefaultTimeZone());
		}
		if (StrUtils.isNotNull(horarioVerao))
		{
			// Text without the HOV prefix adds 0; the int cast holds offsets of up to about 24
			// days.
			calendar.add(Calendar.MILLISECOND, (int) DateUtils.parseHorarioVeraoToMsec(horarioVerao));
		}
		return parseDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.YEAR), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
	}
	
	/*--------------------------------------- SQL DATE ---------------------------------------*/

	public static final java.sql.Date getCurrentSqlDate()
	{
		// parseSqlDate keeps the whole instant, time of day included; truncSqlDate gives a
		// midnight value.
		return parseSqlDate(getCurrentDate());
	}

	/*--------------------------------------- SQL TIME ---------------------------------------*/

	public static final Time getCurrentSqlTime()
	{
		return parseSqlTime(getCurrentDate());
	}

	/*--------------------------------------- TIMESTAMP ---------------------------------------*/

	public static final Timestamp getCurrentSqlTimestamp()
	{
		return parseSqlTimestamp(getCurrentDate());
	}
	/*--------------------------------------- ADD SUBTRACT ---------------------------------------*/

	public static final Date subMinute(Date date, int minutes) { return addAmount(date, minutes*-1, Calendar.MINUTE); }
	
	/**
	 * The sub methods negate the amount and delegate to addAmount.
	 */
	public static final Date subHour(Date date, int hours) { return addAmount(date, hours*-1, Calendar.HOUR); }

	public static final Date subDay(Date date, int days) { return addAmount(date, days*-1, Calendar.DAY_OF_MONTH); }

	public static final Date subMonth(Date date, int months) { return addAmount(date, months*-1, Calendar.MONTH); }
	
	public static final Date subYear(Date date, int years) { return addAmount(date, years*-1, Calendar.YEAR); }

	/**
	 * Adds the time's hour, minute and second, read in the configured zone, as durations; a null
	 * time returns date unchanged. Applied to a midnight date this sets the time of day, which is
	 * how parseDate(Time) and the getNext methods build their results.
	 */
	public static final Date addTime(Date date, Time time)
	{
		if (time != null)
		{
			date = addHour(date, getHour(time));
			date = addMinute(date, getMinute(time));
			date = addSecond(date, getSecond(time));
		}
		return date;
	}
	
	/**
	 * Unlike addTime, returns null when either argument is null; only time's hour, minute and
	 * second are used, its date part and milliseconds are not.
	 */
	public static final Date concat(Date date, Date time)
	{
		Date finalDate = null;
		if(date != null && time != null)
		{
			finalDate = addHour(date, getHour(time));
			finalDate = addMinute(finalDate, getMinute(time));
			finalDate = addSecond(finalDate, getSecond(time));
		}
		return finalDate;
	}
	
	public static final Date addTime(Date date, int hours, int minutes, int second)
	{
		date = addHour(date, hours);
		date = addMinute(date, minutes);
		date = addSecond(date, second);
		return date;
	}

	public static final Date addMillisecond(Date date, int millisecond) { return addAmount(date, millisecond, Calendar.MILLISECOND); }
	
	public static final Date addSecond(Date date, int second) { return addAmount(date, second, Calendar.SECOND); }
	
	public static final Date addMinute(Date date, int minutes) { return addAmount(date, minutes, Calendar.MINUTE); }

	/**
	 * For add, Calendar.HOUR and HOUR_OF_DAY move the date by the same number of hours.
	 */
	public static final Date addHour(Date date, int hours) { return addAmount(date, hours, Calendar.HOUR); }

	public static final Date addDay(Date date, int days) { return addAmount(date, days, Calendar.DAY_OF_MONTH); }

	public static final Date addMonth(Date date, int months) { return addAmount(date, months, Calendar.MONTH); }

	public static final Date addYear(Date date, int years) { return addAmount(date, years, Calendar.YEAR); }
	
	/**
	 * Arithmetic runs in the configured zone, so adding days or months keeps local wall-clock time
	 * across a daylight saving change, while hours and smaller units move the instant by a fixed
	 * amount. Adding months pins the day to the target month's last day, so day 31 plus one month
	 * into a 30-day month gives day 30. A null date makes Calendar.setTime throw.
	 */
	public static final Date addAmount(Date date, int amount, int field)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(getDefaultTimeZone());
		calendar.setTime(date);
		calendar.add(field, amount);

		// The result is a new Date; the caller's date is not modified.
		Date newDate = new Date();
		newDate.setTime(calendar.getTime().getTime());
		return newDate;
	}
	
	/**
	 * Drops the time by formatting with the configured date mask and reparsing the text, giving
	 * midnight in the JVM default zone of the day seen in that zone. It depends on the mask
	 * producing text that parseDate(String) splits as day, month and year, or year first.
	 */
	public static final Date truncDate(Date date)
	{
		if (date != null)
		{
			return parseDate(new SimpleDateFormat(getDefaultFormatDate()).format(date));
		}
		return null;
	}

	public static final Date truncDate(java.sql.Date sqlDate)
	{
		return truncDate(parseDate(sqlDate));
	}

	public static final Date truncDate(Timestamp sqlTimestamp)
	{
		return truncDate(parseDate(sqlTimestamp));
	}
	
	public static final java.sql.Date truncSqlDate(java.sql.Date sqlDate)
	{
		if (sqlDate != null)
		{
			// Formats with the configured date mask and reparses, giving local midnight as a
			// java.sql.Date.
			return parseSqlDate(new SimpleDateFormat(getDefaultFormatDate()).format(sqlDate));
		}
		return null;
	}
	
	public static final java.sql.Date truncSqlDate(Date date)
	{
		return truncSqlDate(parseSqlDate(date));
	}
	
	public static final java.sql.Date truncSqlDate(Timestamp sqlTimestamp)
	{
		return truncSqlDate(parseSqlDate(sqlTimestamp));
	}
	
	public static final Timestamp truncSqlTimestamp(Timestamp sqlTimestamp)
	{
		if (sqlTimestamp != null)
		{
			// Formatting with only the date mask drops the time, so parseSqlTimestamp(String)
			// rebuilds the value at midnight.
			return parseSqlTimestamp(new SimpleDateFormat(getDefaultFormatDate()).format(sqlTimestamp));
		}
		return null;
	}
	
	/**
	 * Null passes through as null: parseSqlTimestamp(Date) returns null and truncSqlTimestamp
	 * checks for it.
	 */
	public static final Timestamp truncSqlTimestamp(Date date)
	{
		return truncSqlTimestamp(parseSqlTimestamp(date));
	}
	
	public static final Timestamp truncSqlTimestamp(java.sql.Date sqlDate)
	{
		return truncSqlTimestamp(parseSqlTimestamp(sqlDate));
	}
	
	/*--------------------------------------- GET (INT, LONG) ---------------------------------------*/

	public static final int getYear()
	{
		return getYear(getCurrentDate());
	}

	/**
	 * Fields are read in the configured zone, so near midnight the reported day or year can differ
	 * from what the JVM zone shows; a null date throws in Calendar.setTime.
	 */
	public static final int getYear(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(getDefaultTimeZone());
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR);
	}
	
	public static final int getMonth()
	{
		return getMonth(getCurrentDate());
	}

	public static final int getMonth(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(getDefaultTimeZone());
		calendar.setTime(date);
		// Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
		return calendar.get(Calendar.MONTH)+1;
	}

	public static final int getDay()
	{
		return getDay(getCurrentDate());
	}

	public static final int getDay(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(getDefaultTimeZone());
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static final long getTime()
	{
		return getTime(getCurrentDate());
	}

	public static final long getTime(Date date)
	{
		// Milliseconds since local midnight built from the fields, so any milliseconds are
		// dropped: 01:02:03 gives 3600000 + 120000 + 3000 = 3723000.
		return hourToMsec(getHour(date)) + minToMsec(getMinute(date)) + secToMsec(getSecond(date));
	}

	public static final int getHour()
	{
		return getHour(getCurrentDate());
	}

	public static final int getHour(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(getDefaultTimeZone());
		calendar.setTime(date);
		// HOUR_OF_DAY gives 0 to 23, unlike HOUR's 0 to 11.
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public static final int getMinute()
	{
		return getMinute(getCurrentDate());
	}

	public static final int getMinute(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(getDefaultTimeZone());
		calendar.setTime(date);
		return calendar.get(Calendar.MINUTE);
	}

	public static final int getSecond()
	{
		return getSecond(getCurrentDate());
	}

	public static final int getSecond(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(getDefaultTimeZone());
		calendar.setTime(date);
		return calendar.get(Calendar.SECOND);
	}

	public static final Long getLong()
	{
		return getLong(getCurrentDate());
	}

	/**
	 * Boxed so that a null date gives null instead of throwing.
	 */
	public static final Long getLong(Date date)
	{
		if (date != null)
		{
			return date.getTime();
		}
		return null;
	}
	
	/*--------------------------------------- CHANGE ---------------------------------------*/

	public static final Date changeDay(Date date, int day)
	{
		Calendar calendar = Calendar.getInstance();		
		calendar.setTimeZone(getDefaultTimeZone());		
		calendar.setTime(date);
		// Sets the new day while keeping year, month, hour, minute and second. Calendar is
		// lenient, so day 31 in a 30-day month rolls to day 1 of the next month, and day 0 gives
		// the previous month's last day. MILLISECOND is not among the fields set and keeps its
		// value.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), day, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
		return calendar.getTime();		
	}
	
	/*--------------------------------------- FORMAT ---------------------------------------*/

	public static final String formatTime(int hour, int minute, int second)
	{
		// No range check is made; the values go straight to StrUtils.lPad.
		String sHour = StrUtils.lPad(hour, 2, '0');
		String sMinute = StrUtils.lPad(minute, 2, '0');
		String sSecond = StrUtils.lPad(second, 2, '0');

		return new StringBuilder().append(sHour).append(":").append(sMinute).append(":").append(sSecond).toString();
	}

	public static final String formatTime(Date date)
	{
		return formatDateMask(date, getDefaultFormatTime());
	}

	public static final String formatDateTime(int day, int month, int year, int hour, int minute, int second)
	{
		// Joins formatDate and formatTime with a space, the layout DateMask.defaultFormatDateTime
		// describes.
		return new StringBuilder().append(formatDate(day, month, year)).append(" ").append(formatTime(hour, minute, second)).toString();
	}
	
	public static final String formatDateTime(Date date)
	{
		return formatDateMask(date, getDefaultFormatDateTime());
	}

	public static final String formatDate(int day, int month, int year)
	{
		String sDay = StrUtils.lPad(day, 2, '0');
		String sMonth = StrUtils.lPad(month, 2, '0');
		// Two-digit years pivot at 70: 69 becomes 2069 and 70 becomes 1970; negative years also
		// take the 2000 branch, so -1 becomes 1999.
		if (year<100)
		{
			if (year>=70) {	year += 1900; } 
			else { year += 2000; }
		}
		String sYear = StrUtils.lPad(year, 4, '0');

		return new StringBuilder().append(sDay).append("/").append(sMonth).append("/").append(sYear).toString();
	}
	
	public static final String formatDate(Date date)
	{
		return formatDateMask(date, getDefaultFormatDate());
	}
	
	public static final String formatDateMask(Date date, String mask)
	{
		return formatDateMask(date, mask, null);
	}
	
	/**
	 * Without a time zone SimpleDateFormat uses the JVM default zone, not the configured one. Any
	 * exception, such as IllegalArgumentException from an invalid mask, becomes null.
	 */
	public static final String formatDateMask(Date date, String mask, TimeZone timeZone)
	{
		try
		{
			if (mask == null)
			{
				mask = getDefaultFormatDateTime();
			}
			
			if (date == null)
			{
				return null;
			}
			// A new SimpleDateFormat on each call, since instances of that class are not
			// thread-safe.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mask);
			if (ObjUtils.isNotNull(timeZone))
			{
				simpleDateFormat.setTimeZone(timeZone);
			}
			return simpleDateFormat.format(date);
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public static String formatDateToW3c(Date date)
	{
		// No zone designator is written; the text is local time in the JVM default zone.
		return formatDateMask(date, "yyyy-MM-dd'T'HH:mm:ss");
	}
	
	public static String formatDateToUtc(Date date)
	{
		// With a four-digit year, Z writes the offset as a sign and four digits starting at index
		// 19, so index 22 falls between its hour and minute digits, where the colon goes, giving
		// an offset such as -03:00. The configured zone sets both the fields and the offset.
		String strDate = formatDateMask(date, "yyyy-MM-dd'T'HH:mm:ssZ", getDefaultTimeZone());
		return StrUtils.insertChar(strDate, ":", 22);
	}
	
	/*--------------------------------------- PARSE ---------------------------------------*/

	public static final Date parseDate(Long date)
	{
		if (date!=null)
		{
			return new Date(date);
		}
		return null;
	}
	
	public static final Date parseDate(Timestamp sqlTimestamp)
	{
		if (sqlTimestamp == null) { return null; }
		return new Date(sqlTimestamp.getTime());
	}
	
	public static final Date parseDate(java.sql.Date sqlDate)
	{
		if (sqlDate == null) { return null; }
		// Truncation makes the java.sql.Date overloads of isBetween, isMoreThan and isLessThan
		// compare by day only.
		return truncDate(new Date(sqlDate.getTime()));
	}

	public static final Date parseDate(Time sqlTime)
	{
		if (sqlTime != null)
		{
			// A Time becomes the base date plus its hour, minute and second, so all times land on
			// the same day and comparisons see only the time of day; milliseconds are dropped.
			return addTime(getBaseDate(), sqlTime);
		}
		return null;
	}

	public static final Timestamp parseSqlTimestamp(int day, int month, int year, int hour, int minute, int second)
	{
		// Goes through text and the strict tokenizer path, so invalid fields such as month 13 give
		// null instead of rolling over.
		return parseSqlTimestamp(formatDateTime(day, month, year, hour, minute, second));
	}

	public static final Timestamp parseSqlTimestamp(String date)
	{
		return parseSqlTimestamp(parseDate(date));
	}

	public static final Timestamp parseSqlTimestamp(Date date)
	{
		if (date == null) { return null; }
		return new Timestamp(date.getTime());
	}
	
	public static final java.sql.Date parseSqlDate(Date date)
	{
		if (date == null) { return null; }
		return new java.sql.Date(date.getTime());
	}
	
	public static final Time parseSqlTime(Date date)
	{
		if (date == null) { return null; }
		return new Time(date.getTime());
	}
	
	public static final java.sql.Date parseSqlDate(int day, int month, int year)
	{
		return parseSqlDate(formatDate(day, month, year));
	}
	
	public static final java.sql.Date parseSqlDate(String date)
	{
		return parseSqlDate(parseDate(date));
	}
	
	public static final Time parseSqlTime(int hour, int minute, int second)
	{
		// formatTime builds hour:minute:second text, matching the fixed time constant.
		// parseDate(String, String) is lenient, so hour 25 rolls into the next day instead of
		// failing.
		return parseSqlTime(parseDate(formatTime(hour, minute, second), DateMask.defaultFormatTime));
	}
	
	public static final Time parseSqlTime(String time)
	{
		Date dt = null;
		
		try
		{
			// Text three characters shorter than the configured time mask gets ':00' appended, so
			// HH:mm passes under the default HH:mm:ss; any other length mismatch returns null. A
			// ParseException is printed and leaves dt null, so the result is null. A null string
			// throws, since only ParseException is caught.
			if (time.length()+3==getDefaultFormatTime().length())
			{
				time+=":00";
			}
			if (time.length()!=getDefaultFormatTime().length())
			{ 
				return null; 
			}

			dt = new SimpleDateFormat(getDefaultFormatTime()).parse(time);			
			
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return parseSqlTime(dt);
	}
	
	public static Date parseW3cToDate(String w3cDate)
	{
		// The text is read as local time in the JVM default zone; a parse failure gives null.
		return parseDate(w3cDate, "yyyy-MM-dd'T'HH:mm:ss");
	}
	
	public static Date parseUtcToDate(String utcDate)
	{
		// Drops the character at index 22, where formatDateToUtc places the colon inside the
		// offset, leaving the sign and four digits that Z reads.
		String strDate = StrUtils.remove(utcDate, 22);
		return parseDate(strDate, "yyyy-MM-dd'T'HH:mm:ssZ");
	}
	
	/*--------------------------------------- DATE ---------------------------------------*/

	public static final Date parseDate(String date)
	{
		// Strict form: fields that would roll over make the result null.
		return parseDate(date, false);
	}
	
	public static final Date parseDate(int day, int month, int year, 
									   int hour, int minute, int second)
	{
		return parseDate(day, month, year, hour, minute, second, false);
	}

	public static final Date parseDate(int day, int month, int year, 
			   						   int hour, int minute, int second,
			   						   boolean ajusteDate)
	{
		// The pivot runs here as well as in formatDate so that the read-back check below compares
		// against the four-digit year the text will hold; without it, year 23 would never match.
		if (year<100)
		{
			if (year>=70) {	year += 1900; } 
			else { year += 2000; }
		}
		
		String date = formatDateTime(day, month, year, hour, minute, second);
		// The text comes from formatDateTime(int...), so the fixed constant, not the configured
		// mask, matches its layout. SimpleDateFormat is lenient and uses the JVM default zone, so
		// day 31 of month 4 parses as day 1 of month 5 instead of failing.
		Date dt = parseDate(date, DateMask.defaultFormatDateTime);
		
        // Fields are read back in the JVM default zone, the zone the parse used; any field that
        // rolled over makes the result null. With ajusteDate the rolled value is returned
        // unchecked.
        if (!ajusteDate)
        {
        	Calendar calendar = Calendar.getInstance();
        	calendar.setTimeZone(TimeZone.getDefault());
    		calendar.setTime(dt);
    		if (day!=calendar.get(Calendar.DAY_OF_MONTH)) { return null; }
    		if (month!=(calendar.get(Calendar.MONTH)+1)) { return null; }
    		if (year!=calendar.get(Calendar.YEAR)) { return null; }
    		// An hour mismatch passes when the requested hour is 0 or the read-back hour is 1,
    		// which covers a local midnight that a daylight saving change skips and lenient
    		// parsing moves to 01:00.
    		if (hour != calendar.get(Calendar.HOUR_OF_DAY) && hour != 0 && 1 != calendar.get(Calendar.HOUR_OF_DAY)) { return null; }
    		if (minute!=calendar.get(Calendar.MINUTE)) { return null; }
    		if (second!=calendar.get(Calendar.SECOND)) { return null; }
        }
                
		return dt;
	}
	
	/**
	 * Text starting with a letter is read as Date.toString output. Anything else is split into up
	 * to six numeric fields in day, month, year, hour, minute, second order; missing fields keep
	 * day 1, month 1, year 1970 and midnight. Values that fail StrUtils.isNotNull give null.
	 */
	public static final Date parseDate(String date, boolean ajusteDate)
	{
		if (StrUtils.isNotNull(date))
		{
			/* Date.toString text, always English: EEE MMM dd HH:mm:ss zzz yyyy */
			if (Character.isLetter(date.charAt(0)))
			{
				// The ParsePosition form of parse returns null on failure instead of throwing
				// ParseException.
				return new SimpleDateFormat(DateMask.formatString, Locale.US).parse(date, new java.text.ParsePosition(0));
			}
			else
			{
				try
				{
					int day, month, year, hour, minute, second;
					day = month = 1;
					hour = minute = second = 0;
					year = 1970;
					int var = 0;
					
					// Short text with a colon at index 2, such as 12:30 or 12:30:45, is treated as
					// a time, so filling starts at the hour slot (3) and the date keeps its
					// defaults. This check runs before trim, and text under three characters
					// throws here, which the catch turns into null.
					if (date.length()<=8)
					{
						if (date.charAt(2)==':')
						{
							var = 3;
						}
					}
					
					// Every accepted separator becomes '#', and the appended '#' flushes the last
					// field. Empty fields between repeated separators still advance var, so '1//2'
					// sets day 1 and year 2 and leaves month at 1.
					date = date.trim().replace("/", "#").replace("\\", "#").replace("-", "#").replace(".", "#").replace(":", "#").replace(" ", "#")+"#";
					String value = "";
					char ch;
					
					for (int i=0; i<date.length(); i++)
					{
						ch = date.charAt(i);
						if (ch=='#')
						{
							if (StrUtils.isNotNull(value))
							{
								// Slots beyond 5 are ignored, so trailing fields such as
								// milliseconds are dropped; a non-numeric field makes new Integer
								// throw, which the catch turns into null.
								switch (var)
								{
									case 0:
										day = new Integer(value);
										break;
									case 1: 
										month = new Integer(value);
										break;
									case 2:
										year = new Integer(value);
										break;
									case 3:
										hour = new Integer(value);
										break;
									case 4:
										minute = new Integer(value);
										break;
									case 5:
										second = new Integer(value);
										break;
								}
							}
							
							var++;
							value = "";
						}
						else
						{
							value += ch;
						}
					}
					
					// A first field above 31 is taken as a year written first, as in yyyy-MM-dd,
					// and swapped with the third; a first field of 1999 with a third of 5 gives
					// day 5 and year 1999.
					if (day>31)
					{
						int aux = day;
						day = year;
						year = aux;
					}
					return parseDate(day, month, year, hour, minute, second, ajusteDate);
				}
				catch (Exception e)
				{
					return null;
				}
			}
		}
		return null;
	}

	public static final Date parseDate(int day, int month, int year)
	{
		// Goes through formatDate and the tokenizer, so the time is midnight and invalid fields
		// give null.
		return parseDate(formatDate(day, month, year));
	}
	
	public static final Date parseDate(String date, String mask)
	{
		try
		{
			// Lenient by default, so out-of-range fields roll over here instead of failing; a null
			// string or mask, or a parse error, returns null.
			return new SimpleDateFormat(mask).parse(date);
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public static final Date parseDate(java.sql.Date sqlDate, Time sqlTime)
	{
		if (sqlDate != null)
		{
			// parseDate(java.sql.Date) truncates to midnight before the time is added; a null time
			// leaves midnight.
			return addTime(parseDate(sqlDate), sqlTime);
		}
		return null;
	}	
	
	public static final Date parseDate(Date datePart, Date timePart)
	{
		// The date part is reduced to local midnight and the time part to a java.sql.Time, whose
		// hour, minute and second are then added; a null date part gives null and a null time part
		// leaves midnight.
		return parseDate(parseSqlDate(truncDate(datePart)), parseSqlTime(timePart));
	}
	
	public static final Date parseDate(Date datePart, Time sqlTime)
	{
		return parseDate(parseSqlDate(truncDate(datePart)), sqlTime);
	}	
	
	/*--------------------------------------- INTERVAL ---------------------------------------*/

	public static final long getInterval(Timestamp initialTimestamp, java.sql.Date finalDate)
	{
		// The timestamp keeps its time of day while the final date is truncated to midnight.
		return getInterval(parseDate(initialTimestamp), parseDate(finalDate));
	}

	public static final long getInterval(Date initialDate, Date finalDate)
	{
		// finalDate minus initialDate in milliseconds, negative when final is earlier; a null
		// argument throws.
		return finalDate.getTime()-initialDate.getTime();
	}

	public static final long getInterval(java.sql.Date initialDate, java.sql.Date finalDate)
	{
		// Both values are truncated, so the result is whole local days in milliseconds, except
		// across a daylight saving change where one day has 23 or 25 hours.
		return getInterval(parseDate(initialDate), parseDate(finalDate));
	}

	/*--------------------------------------- CONVERSION ---------------------------------------*/

	public static final long nanoToMsec(long nano)
	{
		// Integer division truncates toward zero: 1999999 ns gives 1 ms.
		long baseCalc = 1000000;
		return nano/baseCalc;
	}
	
	public static final long secToMsec(long second)
	{
		long baseCalc = 1000;
		return second*baseCalc;
	}
	
	public static final Date msecToDate(long millisecond)
	{
		return new Date(millisecond);
	}
	
	public static final long minToMsec(long minute)
	{
		return minute*ONE_MINUTE;
	}
	
	public static final long hourToMsec(long hour)
	{
		return hour*ONE_HOUR;
	}

	public static final long dayToMsec(long day)
	{
		// 86400 seconds × 1000 = 86400000 ms per day, computed in long.
		long baseCalc = 86400;
		baseCalc *= 1000;
		return day*baseCalc;
	}

	public static final long weekToMsec(long week)
	{
		// 7 × 24 × 3600 × 1000 = 604800000 ms; baseCalc is long before the larger multiplications.
		long baseCalc = 7*24;
		baseCalc *= 3600;
		baseCalc *= 1000;
		return week*baseCalc;
	}
	
	public static final long monthToMsec(long month)
	{
		// A fixed 30-day month of 2592000000 ms, which exceeds Integer.MAX_VALUE, so the product
		// is built step by step in the long baseCalc rather than as one int expression.
		long baseCalc = 30*24;
		baseCalc *= 3600;
		baseCalc *= 1000;
		return month*baseCalc;
	}
	
	public static final long yearToMsec(long year)
	{
		// A fixed 365-day year with no leap days: 31536000000 ms.
		long baseCalc = 365*24;
		baseCalc *= 3600;
		baseCalc *= 1000;
		return year*baseCalc;
	}
	
	public static final long msecToSec(long millisecond)
	{
		long baseCalc = 1000;
		// The BigDecimal quotient is cast to long, truncating toward zero: 1999 gives 1 and -1500
		// gives -1.
		return (long)divide(millisecond, baseCalc);
	}
	
	public static final long msecToMin(long millisecond)
	{
		return (long)divide(millisecond, ONE_MINUTE);
	}

	public static final long msecToHour(long millisecond)
	{
		return (long)divide(millisecond, ONE_HOUR);
	}

	public static final long msecToDay(long millisecond)
	{
		long baseCalc = 86400;
		baseCalc *= 1000;
		// Truncation again: 86399999 ms, one short of a day, gives 0.
		return (long)divide(millisecond, baseCalc);
	}

	/**
	 * Portuguese day names keyed by Calendar's DAY_OF_WEEK constants; a null date means today, and
	 * getWeekDay's failure value 0 falls to the default and gives null.
	 */
	public static final String getNameWeekday(Date date)
	{
		switch (getWeekDay(date))
		{
			case Calendar.SUNDAY:
				return "domingo";
			case Calendar.MONDAY:
				return "segunda-feira";
			case Calendar.TUESDAY:
				return "terça-feira";
			case Calendar.WEDNESDAY:
				return "quarta-feira";
			case Calendar.THURSDAY:
				return "quinta-feira";
			case Calendar.FRIDAY:
				return "sexta-feira";
			case Calendar.SATURDAY:
				return "sábado";
			default:
				return null;
		}
	}

	/**
	 * getMonth returns 1 to 12, so each case is reachable; a null date throws inside getMonth.
	 */
	public static final String getNameMonth(Date date)
	{
		switch (getMonth(date)) 
		{
			case 1:
				return "janeiro";
			case 2:
				return "fevereiro";
			case 3:
				return "março";
			case 4:
				return "abril";
			case 5:
				return "maio";
			case 6:
				return "junho";
			case 7:
				return "julho";
			case 8:
				return "agosto";
			case 9:
				return "setembro";
			case 10:
				return "outubro";
			case 11:
				return "novembro";
			case 12:
				return "dezembro";
			default:
				return null;
		}
	}

	/**
	 * Returns Calendar's 1 (Sunday) to 7 (Saturday) in the configured zone; null means the current
	 * date, and any exception is printed and gives 0.
	 */
	public static final int getWeekDay(Date date)
	{
		try
		{
			if (date==null)
			{
				date = getCurrentDate();
			}
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeZone(getDefaultTimeZone());
			calendar.setTime(date);
			return calendar.get(Calendar.DAY_OF_WEEK);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return 0; 
	}
		
	/*--------------------------------------- GETNEXT ---------------------------------------*/

	public static final Date getNextDate(Time sqlTime)
	{
		if (sqlTime != null)
		{
			Date date = getCurrentDate();

			// A time of day already past moves the target to tomorrow, while an equal time stays
			// today; both sides go through parseDate(Time), so only hour, minute and second count.
			if (isLessThan(sqlTime, parseSqlTime(date)))
			{
				date = addDay(date, 1);
			}
			// Truncating to midnight and adding the time gives that wall-clock time on the chosen
			// day.
			return addTime(truncDate(date), sqlTime);
		}
		return null;
	}

	public static final Date getNextDay(int day)
	{
		return getNextDay(day, null);
	}
	
	/**
	 * Valid days are 1 to 31. If the given time has already passed today, the search starts
	 * tomorrow. A day already passed this month is looked for in the next one. The walk stops at
	 * the requested day or when it leaves the month searched, so 31 asked for in April gives 1 May.
	 */
	public static final Date getNextDay(int day, Time time)
	{
		if (day>0 && day<32)
		{
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeZone(getDefaultTimeZone());
			calendar.setTime(getCurrentDate());
			// month is zero-based as Calendar reports it; today is advanced together with the
			// calendar below so the next test sees the day the search starts from.
			int month = calendar.get(Calendar.MONTH);
			int today = calendar.get(Calendar.DAY_OF_MONTH);
			
			if (time != null && isMoreThan(parseSqlTime(calendar.getTime()), time))
			{
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				today++;
			}
			// month becomes the month the wanted day is looked for in; the loop's second test
			// stops the walk once the calendar reaches the month after it.
			if (today>day) { month = (month+1)%12; }
			
			while (calendar.get(Calendar.DAY_OF_MONTH)!=day && calendar.get(Calendar.MONTH)!=(month+1)%12)
			{
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			// A null time leaves the result at midnight.
			return addTime(truncDate(calendar.getTime()), time);
		}
		return null;
	}
	
	public static final Date getNextWeekDay(int weekDay)
	{
		return getNextWeekDay(weekDay, null);
	}
	
	public static final Date getNextWeekDay(int weekDay, Time time)
	{
		// Valid values are Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
		if (weekDay>0 && weekDay<8)
		{
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeZone(getDefaultTimeZone());
			calendar.setTime(getCurrentDate());
			
			if (time != null && isMoreThan(parseSqlTime(calendar.getTime()), time))
			{
				// Adding to DAY_OF_WEEK moves the date forward one day, so the loop below runs at
				// most six times; when today matches and the time has not passed, today is
				// returned.
				calendar.add(Calendar.DAY_OF_WEEK, 1);
			}
			
			while (calendar.get(Calendar.DAY_OF_WEEK) != weekDay)
			{
				calendar.add(Calendar.DAY_OF_WEEK, 1);
			}
			return addTime(truncDate(calendar.getTime()), time);
		}
		return null;
	}
	
	public static final Date getNextYearDay(int yearDay)
	{
		return getNextYearDay(yearDay, null);
	}
	
	/**
	 * The argument is matched against DAY_OF_YEAR, so 1 is 1 January and 366 waits for the next
	 * leap year. Valid days are 1 to 366.
	 */
	public static final Date getNextYearDay(int yearDay, Time time)
	{
		if (yearDay>0 && yearDay<367)
		{
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeZone(getDefaultTimeZone());
			calendar.setTime(getCurrentDate());
			
			if (time != null && isMoreThan(parseSqlTime(calendar.getTime()), time))
			{
				calendar.add(Calendar.DAY_OF_YEAR, 1);
			}
			
			// For 366 the walk goes one day at a time to the next leap year's last day, which can
			// take well over a thousand iterations.
			while (calendar.get(Calendar.DAY_OF_YEAR) != yearDay)
			{
				calendar.add(Calendar.DAY_OF_YEAR, 1);
			}
			return addTime(truncDate(calendar.getTime()), time);
		}
		return null;
	}

	/*--------------------------------------- IS TRUE/FALSE ---------------------------------------*/

	public static boolean isToday(Date date)
	{
		// Day, month and year are read in the configured zone for both sides; a null date throws
		// inside getDay.
		if (getDay(date) == getDay() && getMonth(date) == getMonth() && getYear(date) == getYear())
		{
			return true;
		}
		return false;
	}
	
	public static final boolean isWeekend(Date date)
	{
		// A null date is checked as today, and the failure value 0 is neither Sunday nor Saturday,
		// so isWeek reports it as a weekday.
		int day = getWeekDay(date);
		if (day==Calendar.SUNDAY || day==Calendar.SATURDAY)
		{
			return true;
		}
		return false;
	}
	
	public static final boolean isWeek(Date date)
	{ 
		return !isWeekend(date); 
	}
	
	/*--------------------------------------- VALIDATE ---------------------------------------*/
    
	public static final Date nvl(Date date)
	{ 
		// The one-argument nvl forms substitute the matching base value, built on each call from
		// the epoch day at local midnight; the two-argument forms return the given fallback, null
		// included.
		return nvl(date, getBaseDate()); 
	}
	
	public static final Date nvl(Date date, Date nullDate)
	{
		if (date==null)
		{
			return nullDate;
		}
		return date;
	}
	
	public static final java.sql.Date nvl(java.sql.Date date)
	{ 
		return nvl(date, getBaseSqlDate()); 
	}
	
	public static final java.sql.Date nvl(java.sql.Date date, java.sql.Date nullDate)
	{
		if (date==null)
		{
			return nullDate;
		}
		return date;
	}
	
	public static final Time nvl(Time time)
	{ 
		return nvl(time, getBaseSqlTime()); 
	}
	
	public static final Time nvl(Time time, Time nullTime)
	{
		if (time==null)
		{
			return nullTime;
		}
		return time;
	}
	
	public static final Timestamp nvl(Timestamp timestamp)
	{ 
		return nvl(timestamp, getBaseTimestamp()); 
	}
	
	public static final Timestamp nvl(Timestamp timestamp, Timestamp nullTimestamp)
	{
		if (timestamp==null)
		{
			return nullTimestamp;
		}
		return timestamp;
	}
	
	public static final boolean isValidDate(String date)
	{
		// Valid means the strict parseDate(String) path returns a Date, so fields that would roll
		// over, such as day 30 of month 2, are rejected.
		if (parseDate(date)!=null)
		{
			return true;
		}
		return false;
	}
	
	public static final boolean isNotValidDate(String date)
	{ 
		return !isValidDate(date); 
	}
	
	/**
	 * Any non-null value counts as valid; only the String overload inspects content.
	 */
	public static final boolean isValidDate(Timestamp date)
	{
		if (date!=null)
		{
			return true;
		}
		return false;
	}
	
	public static final boolean isNotValidDate(Timestamp date)
	{ 
		return !isValidDate(date); 
	}
	
	public static final boolean isValidDate(Date date)
	{
		if (date!=null)
		{
			return true;
		}
		return false;
	}
	
	public static final boolean isNotValidDate(Date date)
	{ 
		return !isValidDate(date); 
	}
	
	public static final boolean isValidDate(java.sql.Date date)
	{
		if (date!=null)
		{
			return true;
		}
		return false;
	}
	
	public static final boolean isNotValidDate(java.sql.Date date)
	{ 
		return !isValidDate(date); 
	}
	
	/**
	 * Spaces are dropped; any other non-digit, or no digit at all, turns the whole value into "-1",
	 * which no time accepts.
	 */
	private static final String getValidNumber(String value)
	{
		// An empty value counts as zero.
		if (value.isEmpty()) { return "0"; }

		String newValue = value.replace(" ", "");

		if (Pattern.compile("[0-9]+").matcher(newValue).matches())
		{
			return newValue;
		}
		return "-1";
	}
	
	public static final boolean isValidTime(Time time)
	{
		if (time != null)
		{
			return true;
		}
		return false;
	}
	
	public static final boolean isValidTime(String time)
	{		
		// Accepts HH:mm or HH:mm:ss by length alone; the characters at indexes 2 and 5 are not
		// inspected, so any separator passes. ' 9:30' loses its space and gives hour 9, while
		// '12:5x' gives minute -1 and fails. A null string throws.
		if (time.length()==5)
		{
			int hours = Integer.parseInt(getValidNumber(time.substring(0, 2)));
			int minutes = Integer.parseInt(getValidNumber(time.substring(3, 5)));

			return isValidTime(hours, minutes, 0);
		}
		else if (time.length()==8)
		{
			int hours = Integer.parseInt(getValidNumber(time.substring(0, 2)));
			int minutes = Integer.parseInt(getValidNumber(time.substring(3, 5)));
			int seconds = Integer.parseInt(getValidNumber(time.substring(6, 8)));

			return isValidTime(hours, minutes, seconds);
		}
		return false;
	}
	
	public static final boolean isNotValidTime(Time time)
	{
		return !isValidTime(time);
	}
	
	public static final boolean isNotValidTime(String time)
	{
		return !isValidTime(time);
	}
	
	public static final boolean isValidTime(int hour, int minute, double second)
	{
		// Hours 0 to 23, minutes 0 to 59, and seconds from 0 up to but not including 60, so
		// fractional seconds such as 59.5 pass.
		if (hour >= 0 && hour < 24)
		{
			if (minute >= 0 && minute < 60)
			{
				if (second < 0 || second >= 60)
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}

		return true;
	}
	
	public static final boolean isNotValidTime(int hour, int minute, double second)
	{
		return !isValidTime(hour, minute, second);
	}
	
	/*--------------------------------------- ISBETWEEN ---------------------------------------*/

	public static final boolean isBetween(Date initialDate, Date finalDate, Date dateToCompare)
	{
		// Strict at both ends, so a value equal to either bound is outside. Under the null-first
		// ordering, a null initial date acts as no lower bound, while a null final date or a null
		// compared value gives false.
		if (isLessThan(initialDate, dateToCompare) && isMoreThan(finalDate, dateToCompare))
		{
			return true;
		}
		return false;
	}

	public static final boolean isBetweenInclusive(Date initialDate, Date finalDate, Date dateToCompare)
	{
		// Equal bounds count as inside; a null initial date again means no lower bound, and a null
		// final date gives false for any non-null value.
		if (isLessThanInclusive(initialDate, dateToCompare) && isMoreThanInclusive(finalDate, dateToCompare))
		{
			return true;
		}
		return false;
	}

	public static final boolean isBetween(Time initialTime, Time finalTime, Time timeToCompare)
	{
		// All three times are placed on the same base day, so a range whose final time is earlier
		// than its initial time, as when it wraps past midnight, contains nothing.
		return isBetween(parseDate(initialTime), parseDate(finalTime), parseDate(timeToCompare));
	}
	
	public static final boolean isBetweenInclusive(Time initialTime, Time finalTime, Time timeToCompare)
	{
		return isBetweenInclusive(parseDate(initialTime), parseDate(finalTime), parseDate(timeToCompare));
	}

	public static final boolean isBetween(java.sql.Date initialDate, java.sql.Date finalDate, java.sql.Date dateToCompare)
	{
		// parseDate truncates each java.sql.Date, so only the day matters.
		return isBetween(parseDate(initialDate), parseDate(finalDate), parseDate(dateToCompare));
	}
	
	public static final boolean isBetweenInclusive(java.sql.Date initialDate, java.sql.Date finalDate, java.sql.Date dateToCompare)
	{
		return isBetweenInclusive(parseDate(initialDate), parseDate(finalDate), parseDate(dateToCompare));
	}
	
	/*--------------------------------------- ISMORETHAN ---------------------------------------*/

	public static final boolean isMoreThan(Date date, Date dateToCompare)
	{
		// Null sorts before every date: both null gives false, only dateToCompare null gives true,
		// and only date null gives false. The other comparison methods keep the same ordering.
		if (date == null && dateToCompare == null)
		{
			return false;
		}
		else if (date != null && dateToCompare == null)
		{
			return true;
		}
		else if (date == null && dateToCompare != null)
		{
			return false;
		}

		if (date.after(dateToCompare))
		{
			return true;
		}
		return false;
	}

	public static final boolean isMoreThan(java.sql.Date date, java.sql.Date dateToCompare)
	{
		return isMoreThan(parseDate(date), parseDate(dateToCompare));
	}

	public static final boolean isMoreThan(Timestamp timestamp, Timestamp timestampToCompare)
	{
		return isMoreThan(parseDate(timestamp), parseDate(timestampToCompare));
	}

	public static final boolean isMoreThan(Time time, Time timeToCompare)
	{
		return isMoreThan(parseDate(time), parseDate(timeToCompare));
	}
	
	/*--------------------------------------- ISMORETHANINCLUSIVE ---------------------------------------*/

	public static final boolean isMoreThanInclusive(Date date, Date dateToCompare)
	{
		// Same null-first ordering, with two nulls counted as equal and so true.
		if (date == null && dateToCompare == null)
		{
			return true;
		}
		else if (date != null && dateToCompare == null)
		{
			return true;
		}
		else if (date == null && dateToCompare != null)
		{
			return false;
		}

		if (date.equals(dateToCompare) || date.after(dateToCompare))
		{
			return true;
		}
		return false;
	}

	public static final boolean isMoreThanInclusive(java.sql.Date date, java.sql.Date dateToCompare)
	{
		return isMoreThanInclusive(parseDate(date), parseDate(dateToCompare));
	}

	public static final boolean isMoreThanInclusive(Timestamp timestamp, Timestamp timestampToCompare)
	{
		return isMoreThanInclusive(parseDate(timestamp), parseDate(timestampToCompare));
	}

	public static final boolean isMoreThanInclusive(Time time, Time timeToCompare)
	{
		return isMoreThanInclusive(parseDate(time), parseDate(timeToCompare));
	}

	/*--------------------------------------- ISLESSTHAN ---------------------------------------*/

	public static final boolean isLessThan(Date date, Date dateToCompare)
	{
		// Mirror of isMoreThan under the null-first ordering: a null date is less than any
		// non-null one, and two nulls give false.
		if (date == null && dateToCompare == null)
		{
			return false;
		}
		else if (date != null && dateToCompare == null)
		{
			return false;
		}
		else if (date == null && dateToCompare != null)
		{
			return true;
		}

		if (date.before(dateToCompare))
		{
			return true;
		}
		return false;
	}
	
	public static final boolean isLessThan(java.sql.Date date, java.sql.Date dateToCompare)
	{
		return isLessThan(parseDate(date), parseDate(dateToCompare));
	}

	public static final boolean isLessThan(Timestamp timestamp, Timestamp timestampToCompare)
	{
		return isLessThan(parseDate(timestamp), parseDate(timestampToCompare));
	}

	public static final boolean isLessThan(Time time, Time timeToCompare)
	{
		return isLessThan(parseDate(time), parseDate(timeToCompare));
	}
	
	/*--------------------------------------- ISLESSTHANINCLUSIVE ---------------------------------------*/

	public static final boolean isLessThanInclusive(Date date, Date dateToCompare)
	{
		// Two nulls count as equal here too, so they give true.
		if (date == null && dateToCompare == null)
		{
			return true;
		}
		else if (date != null && dateToCompare == null)
		{
			return false;
		}
		else if (date == null && dateToCompare != null)
		{
			return true;
		}

		if (date.equals(dateToCompare) || date.before(dateToCompare))
		{
			return true;
		}
		return false;
	}

	public static final boolean isLessThanInclusive(java.sql.Date date, java.sql.Date dateToCompare)
	{
		return isLessThanInclusive(parseDate(date), parseDate(dateToCompare));
	}

	public static final boolean isLessThanInclusive(Timestamp timestamp, Timestamp timestampToCompare)
	{
		return isLessThanInclusive(parseDate(timestamp), parseDate(timestampToCompare));

	}

	public static final boolean isLessThanInclusive(Time time, Time timeToCompare)
	{
		return isLessThanInclusive(parseDate(time), parseDate(timeToCompare));

	}
	
	public static final String getLongDate(Date date)
	{
		// Portuguese long form from fields in the configured zone; day 5 of month 3 gives '5 de
		// março de' followed by the year, with the day not padded.
		return new StringBuilder().append(getDay(date)).append(" de ").append(getNameMonth(date)).append(" de ").append(getYear(date)).toString();
	}
	
}
