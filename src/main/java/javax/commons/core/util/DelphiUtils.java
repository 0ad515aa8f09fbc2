package javax.commons.core.util;

import java.text.DecimalFormat;
import java.util.Date;

import javax.commons.core.tool.WrapperCast;

public class DelphiUtils {
	private DelphiUtils() {};
	
	private static final Date baseDate = DateUtils.parseDate("30/12/1899 00:00:00");
	private static final long baseTime = 8640;
	
	public static final String replicate(String value, int size) {
		String result = "";
		if (size > 0) {
			// size <= 0 gives "". replicate("ab", 3) gives "ababab".
			result = value;
			for (int i = 0; i<size-1; i++) {
				result = result + value;
			}
			return result;
		}
		return result;
	}
	
	public static final String formatFloat(String mask, double value) {
		DecimalFormat df = new DecimalFormat(mask);
		return df.format(value);
	}
	
	public static final String copy(String value, int index, int count) {
		if (!StrUtils.isNull(value) && count != 0) {
			int idxIni = index;
			// index is 1-based, as in Delphi Copy. copy("abcdef", 2, 3) uses substring(1, 4),
			// giving "bcd". An end past the length is cut to the length.
			if (idxIni > 0){
				idxIni--;
			}
			int idxFin = idxIni + count;
			if (value.length() < idxFin) {
				idxFin = value.length();
			}
			return value.substring(idxIni, idxFin);
		}
		return null;
	}
	
	/*
	 * Data no formato TDateTime do Delphi: parte inteira em dias desde 30/12/1899, parte decimal fracao do dia.
	 */
	public static final double dateToFloat(Date date) {
		// Whole calendar days: the interval between the two midnights is rounded, as in summer
		// time it is one hour short.
		long dDate = Math.round(DateUtils.getInterval(baseDate, DateUtils.truncDate(date)) / (double) DateUtils.dayToMsec(1));
		// Dividing seconds by 8640 and then by 10 divides by 86400, so 43200 seconds becomes 0.5.
		double dTime = NumUtils.divide(NumUtils.divide((double) DateUtils.msecToSec(DateUtils.getTime(date)), baseTime), 10L).doubleValue();
		return dDate+dTime; 
	}
	
	/*
	 * Converte um TDateTime do Delphi em Date.
	 */
	public static final Date floatToDate(double date) {
		long intPart = NumUtils.getIntegerPart(date);
		// Reverses dateToFloat. A fraction of 0.5 times 86400 gives 43200 seconds, set as the
		// wall-clock time 12:00:00 on the day that the whole days reach.
		double decPart = NumUtils.round(NumUtils.getDecimalPart(date).doubleValue() * 10 * baseTime,0);
		Date dDate = DateUtils.addDay(baseDate, (int)intPart);
		int seconds = WrapperCast.toIntValue(decPart);
		return DateUtils.parseDate(DateUtils.getDay(dDate), DateUtils.getMonth(dDate), DateUtils.getYear(dDate), seconds / 3600, seconds / 60 % 60, seconds % 60, true);
	}
}
