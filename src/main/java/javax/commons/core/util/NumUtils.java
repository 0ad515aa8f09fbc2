/*
 * Static helpers for boxed numbers and BigDecimal: arithmetic that tolerates null, ordering and
 * equality tests, fixed-precision and mask formatting, parsing text with fallbacks, and small
 * predicates and defaults. Each typed overload checks for null, wraps its operands in BigDecimal
 * and passes them to one BigDecimal method per operation. It then narrows the result with
 * doubleValue, longValue or intValue, so the Integer and Long variants drop any fraction at that
 * step. truncate and round are built from multiply, divide, getLongPart and getDecimalPart, and
 * every format overload ends in format(String, int). All methods are static and keep no state
 * between calls.
 */
package javax.commons.core.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.Random;

import javax.commons.core.tool.WrapperCast;

/**
 * Holds no instance fields; every method is static and is reached through the class name.
 */
public class NumUtils implements Serializable {

    /**
     * Private so that code outside this class cannot create instances.
     */
    private NumUtils() {
    }

    /**
     * Inner holder of DecimalFormat patterns for formatMask. The constants differ only in the
     * number of '0' fraction digits, one through nine, so each fixes exactly that many decimals
     * and pads with zeros. As compile-time constants they are read as
     * NumUtils.NumberMask.patternTwo without an instance.
     */
    public final class NumberMask {
        /**
         * Each ',' groups three digits, and the '0' before the point keeps a leading zero for
         * values under one. Under DecimalFormat's default half-even rounding, 0.25 formats as 0.2
         * and 0.75 as 0.8, using the default locale's separators.
         */
        public static final String patternOne = "###,###,###,###,###,##0.0";
        public static final String patternTwo = "###,###,###,###,###,##0.00";
        public static final String patternThree = "###,###,###,###,###,##0.000";
        public static final String patternFour = "###,###,###,###,###,##0.0000";
        public static final String patternFive = "###,###,###,###,###,##0.00000";
        public static final String patternSix = "###,###,###,###,###,##0.000000";
        public static final String patternSeven = "###,###,###,###,###,##0.0000000";
        public static final String patternEight = "###,###,###,###,###,##0.00000000";
        public static final String patternNine = "###,###,###,###,###,##0.000000000";
    }

    /**
     * Whole-number DecimalFormat patterns for formatMask; with no decimal point in the pattern,
     * any fraction is rounded away half-even, so 2.5 gives 2 and 3.5 gives 4.
     */
    public final class IntegerMask {
        /**
         * Uses only '#' digits, so no integer digit is forced by the pattern itself.
         */
        public static final String patternNull = "###,###,###,###,###,###";
        /**
         * Same grouping as patternNull, but the trailing '0' requires at least one integer digit;
         * a Double 1234.5 through formatMask gives 1,234 after half-even rounding, locale
         * separators aside.
         */
        public static final String patternOne = "###,###,###,###,###,##0";
    }

    /**
     * Precision 0 makes the multiplier 1.0, so the result is the Long part from getLongPart
     * converted back to Double.
     */
    public static final Double truncate(Double value) {
        return truncate(value, 0);
    }

    /**
     * Scales the value up by 10^precision, takes its Long part through getLongPart and scales back
     * down with the BigDecimal divide. Since the Long part carries no fraction, digits past the
     * precision do not survive. Null input returns null before any arithmetic.
     */
    public static final Double truncate(Double value, int precision) {
        if (ObjUtils.isNull(value)) {
            return null;
        }

        // Math.pow gives 100.0 for precision 2 and 0.1 for precision -1, so a negative precision
        // works on tens instead of decimals.
        Double multiplier = Math.pow(10, precision);

        // The scaled product comes from multiply(Double, Double) and the division back from
        // divide(Double, Double), both done in BigDecimal; only the Long part of the product
        // reaches the division.
        return divide(getLongPart(multiply(multiplier, value)).doubleValue(), multiplier);
    }

    public static final Double round(Double value) {
        return round(value, 0);
    }

    /**
     * Rounds to the given number of decimals by scaling, splitting off the fraction, and moving
     * the Long part by one when that fraction reaches a half in either direction. Null returns
     * null, and any exception inside the try makes the method return the input unchanged.
     */
    public static final Double round(Double value, int precision) {
        try {
            if (ObjUtils.isNull(value)) {
                return null;
            }

            // Same scale factor as truncate: 10^precision, for example 1000.0 for three decimals.
            Double multiplier = Math.pow(10, precision);

            Double newValue = multiply(value, multiplier);
            // The remainder is the scaled value minus its Long part, computed by the BigDecimal
            // subtract; it has to be taken before newValue is overwritten on the next line.
            Double decimal = getDecimalPart(newValue);
            newValue = getLongPart(newValue).doubleValue();

            // Both thresholds are inclusive. With Long part 314 and remainder 0.5 the value
            // becomes 315; with -314 and -0.5 it becomes -315. A remainder strictly between -0.5
            // and 0.5 keeps the Long part.
            if (decimal >= 0.5) {
                newValue = newValue + 1;

            } else if (decimal <= -0.5) {
                newValue = newValue - 1;
            }

            // Dividing by the same multiplier restores the scale, for example 315 / 100.0 gives
            // 3.15.
            return divide(newValue, multiplier);

        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Pads or cuts the decimal digits of a numeric string to exactly precision places without
     * rounding, working on the text from WrapperCast.getValidTextNumber. Extra digits are removed
     * one character at a time from the end and missing ones are appended as '0'. A trailing
     * decimal point left behind is dropped at the end.
     */
    public static final String format(String value, int precision) {
        value = WrapperCast.getValidTextNumber(value);
        int lastIndex = 0;
        // realPrec first holds the position of the first '.', or -1 when the text has none.
        int realPrec = value.indexOf('.');
        // With no point, the whole precision is appended as zeros: "12" with precision 2 becomes
        // "12." and then "12.00". With precision 0 no point is added and nothing is appended.
        if (realPrec == -1) {
            realPrec = precision;
            if (precision > 0) {
                value += ".";
            }
        } else {
            // number of decimal digits to append (positive) or remove (negative)
            realPrec = value.length() - realPrec;
            // Worked numbers: "3.14159" has its point at 1 and length 7, giving 7 - 1 = 6, then 2
            // - 6 + 1 = -3 for precision 2.
            realPrec = precision - realPrec + 1;
        }
        // A negative count removes that many trailing characters. The -3 above cuts "3.14159" to
        // "3.14", and "3.149" with precision 2 becomes "3.14", not "3.15".
        if (realPrec < 0) {
            for (int i = 0; i > realPrec; i--) {
                lastIndex = value.length() - 1;
                value = StrUtils.remove(value, lastIndex);
            }
        } else {
            // A positive count appends zeros: "3.1" with precision 3 gives 3 - 2 + 1 = 2, so the
            // text becomes "3.100".
            for (int i = 0; i < realPrec; i++) {
                value += '0';
            }
        }
        // Precision 0 on "3.7" removes the single '7' and leaves "3.", so this step trims the
        // point to give "3".
        if (value.charAt(value.length() - 1) == '.') {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * Converts through WrapperCast.toString and formats that text; null returns null and never
     * reaches the String overload.
     */
    public static final String format(Long value, int precision) {
        if (value != null) {
            return format(WrapperCast.toString(value), precision);
        } else {
            return null;
        }
    }

    public static final String format(Integer value, int precision) {
        if (value != null) {
            return format(WrapperCast.toString(value), precision);
        } else {
            return null;
        }
    }

    /**
     * The Double is formatted from its WrapperCast.toString text, so the digits that get cut or
     * padded are those of that text.
     */
    public static final String format(Double value, int precision) {
        if (value != null) {
            return format(WrapperCast.toString(value), precision);
        } else {
            return null;
        }
    }

    /**
     * This overload has no null guard, so value must be non-null; it formats the text from
     * BigDecimal.toString.
     */
    public static final String format(BigDecimal value, int precision) {
        return format(value.toString(), precision);
    }

    /**
     * Two-decimal default; null returns null before the two-argument BigDecimal overload is
     * reached.
     */
    public static final String format(BigDecimal value) {
        if (value != null) {
            return format(value, 2);
        } else {
            return null;
        }
    }

    /**
     * Two-decimal default for Double; the one-argument Long, Integer and String overloads below do
     * the same.
     */
    public static final String format(Double value) {
        if (value != null) {
            return format(value, 2);
        } else {
            return null;
        }
    }

    public static final String format(Long value) {
        if (value != null) {
            return format(value, 2);
        } else {
            return null;
        }
    }

    public static final String format(Integer value) {
        if (value != null) {
            return format(value, 2);
        } else {
            return null;
        }
    }

    public static final String format(String value) {
        if (value != null) {
            return format(value, 2);
        } else {
            return null;
        }
    }

    /**
     * Formats with java.text.DecimalFormat using mask as the pattern, such as a NumberMask or
     * IntegerMask constant; the default locale's symbols and half-even rounding apply. A mask that
     * StrUtils.isNull reports falls back to WrapperCast.toString, and a null value returns null.
     */
    public static final String formatMask(BigDecimal value, String mask) {
        if (value == null) {
            return null;
        }
        if (StrUtils.isNull(mask)) {
            return WrapperCast.toString(value);
        }
        // A new DecimalFormat is built on each call, so no formatter instance is shared between
        // callers; a malformed pattern makes the constructor throw IllegalArgumentException.
        DecimalFormat df = new DecimalFormat(mask);
        return df.format(value);
    }

    /**
     * The Long, Integer and Double variants repeat the null and blank-mask checks, then wrap the
     * value in BigDecimal and reuse the BigDecimal overload.
     */
    public static final String formatMask(Long value, String mask) {
        if (value == null) {
            return null;
        }
        if (StrUtils.isNull(mask)) {
            return WrapperCast.toString(value);
        }

        return formatMask(new BigDecimal(value, MathContext.UNLIMITED), mask);
    }

    public static final String formatMask(Integer value, String mask) {
        if (value == null) {
            return null;
        }
        if (StrUtils.isNull(mask)) {
            return WrapperCast.toString(value);
        }

        return formatMask(new BigDecimal(value, MathContext.UNLIMITED), mask);
    }

    public static final String formatMask(Double value, String mask) {
        if (value == null) {
            return null;
        }
        if (StrUtils.isNull(mask)) {
            return WrapperCast.toString(value);
        }

        // new BigDecimal(double) keeps the exact binary value, so the mask rounds that value. With
        // patternTwo, 0.125 is exact and gives 0.12 under half-even, while 2.675 is stored
        // slightly below and gives 2.67. NaN or an infinite value throws NumberFormatException
        // here.
        return formatMask(new BigDecimal(value, MathContext.UNLIMITED), mask);
    }

    /**
     * Sums exactly with MathContext.UNLIMITED. A null first operand or null element counts as zero
     * through nvl, and an empty varargs list returns the first operand, or zero if it was null.
     * The varargs array itself must not be null.
     */
    public static final BigDecimal add(BigDecimal operator1, BigDecimal... operators2) {
        operator1 = nvl(operator1);
        operator1.setScale(100);
        // Each addition returns a new BigDecimal, so operator1 is reassigned on every pass.
        for (BigDecimal value : operators2) {
            operator1 = operator1.add(nvl(value), MathContext.UNLIMITED);
        }

        return operator1;
    }

    /**
     * Adds left to right, building each BigDecimal from the operand's WrapperCast.toString text
     * instead of its binary expansion, and converts back to Double after every step. A null first
     * operand or null array returns null; null elements count as zero.
     */
    public static final Double add(Double operator1, Double... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        // Because doubleValue runs inside the loop, the running total is rounded to a double after
        // each addend, not only at the end.
        for (Double value : operators2) {
            operator1 = add(new BigDecimal(WrapperCast.toString(operator1), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(nvl(value)), MathContext.UNLIMITED)).doubleValue();
        }
        return operator1;
    }

    public static final Double add(Double operator1, Long... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Long value : operators2) {
            operator1 = add(new BigDecimal(WrapperCast.toString(operator1), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(nvl(value)), MathContext.UNLIMITED)).doubleValue();
        }
        return operator1;
    }

    public static final Double add(Double operator1, Integer... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Integer value : operators2) {
            operator1 = add(new BigDecimal(WrapperCast.toString(operator1), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(nvl(value)), MathContext.UNLIMITED)).doubleValue();
        }
        return operator1;
    }

    /**
     * The Long sum is computed in BigDecimal and narrowed with longValue at each step; a sum past
     * Long.MAX_VALUE keeps only the low 64 bits, so add(Long.MAX_VALUE, 1L) yields Long.MIN_VALUE.
     */
    public static final Long add(Long operator1, Long... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Long value : operators2) {
            operator1 = add(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).longValue();
        }
        return operator1;
    }

    /**
     * Double addends enter through new BigDecimal(double), and longValue drops the fraction after
     * each step. add(1L, 0.6, 0.6) gives 1.6 → 1, then 1.6 → 1 again, so the result is 1, not 2.
     */
    public static final Long add(Long operator1, Double... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Double value : operators2) {
            operator1 = add(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).longValue();
        }
        return operator1;
    }

    public static final Long add(Long operator1, Integer... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Integer value : operators2) {
            operator1 = add(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).longValue();
        }
        return operator1;
    }

    /**
     * Integer sums are narrowed with intValue after each step, keeping the low 32 bits, so
     * add(Integer.MAX_VALUE, 1) gives Integer.MIN_VALUE.
     */
    public static final Integer add(Integer operator1, Integer... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Integer value : operators2) {
            operator1 = add(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).intValue();
        }
        return operator1;
    }

    /**
     * As with the Long form, each Double addend's fraction is lost at intValue: add(2, 0.5, 0.5)
     * returns 2.
     */
    public static final Integer add(Integer operator1, Double... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Double value : operators2) {
            operator1 = add(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).intValue();
        }
        return operator1;
    }

    public static final Integer add(Integer operator1, Long... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Long value : operators2) {
            operator1 = add(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).intValue();
        }
        return operator1;
    }

    /**
     * Mirrors the BigDecimal add: nulls count as zero, subtraction is exact and runs left to
     * right, and the varargs array must not be null.
     */
    public static final BigDecimal subtract(BigDecimal operator1, BigDecimal... operators2) {
        operator1 = nvl(operator1);
        operator1.setScale(100);
        for (BigDecimal value : operators2) {
            operator1 = operator1.subtract(nvl(value), MathContext.UNLIMITED);
        }

        return operator1;
    }

    /**
     * Subtracts each Double from the running total using BigDecimal built from
     * WrapperCast.toString text, and returns to Double after each step; a null first operand or
     * null array gives null.
     */
    public static final Double subtract(Double operator1, Double... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Double value : operators2) {
            operator1 = subtract(new BigDecimal(WrapperCast.toString(operator1), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(nvl(value)), MathContext.UNLIMITED)).doubleValue();
        }
        return operator1;
    }

    public static final Double subtract(Double operator1, Long... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Long value : operators2) {
            operator1 = subtract(new BigDecimal(WrapperCast.toString(operator1), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(nvl(value)), MathContext.UNLIMITED)).doubleValue();
        }
        return operator1;
    }

    public static final Double subtract(Double operator1, Integer... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Integer value : operators2) {
            operator1 = subtract(new BigDecimal(WrapperCast.toString(operator1), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(nvl(value)), MathContext.UNLIMITED)).doubleValue();
        }
        return operator1;
    }

    /**
     * The Long result is narrowed at each step with longValue; subtract(Long.MIN_VALUE, 1L) wraps
     * to Long.MAX_VALUE.
     */
    public static final Long subtract(Long operator1, Long... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Long value : operators2) {
            operator1 = subtract(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).longValue();
        }
        return operator1;
    }

    /**
     * longValue truncates toward zero, so subtract(5L, 0.5) yields 4 (from 4.5) and subtract(0L,
     * 0.5) yields 0 (from -0.5).
     */
    public static final Long subtract(Long operator1, Double... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Double value : operators2) {
            operator1 = subtract(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).longValue();
        }
        return operator1;
    }

    public static final Long subtract(Long operator1, Integer... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Integer value : operators2) {
            operator1 = subtract(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).longValue();
        }
        return operator1;
    }

    /**
     * The Integer difference is narrowed with intValue at each step, with the same 32-bit wrap on
     * overflow.
     */
    public static final Integer subtract(Integer operator1, Integer... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Integer value : operators2) {
            operator1 = subtract(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).intValue();
        }
        return operator1;
    }

    public static final Integer subtract(Integer operator1, Double... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Double value : operators2) {
            operator1 = subtract(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).intValue();
        }
        return operator1;
    }

    public static final Integer subtract(Integer operator1, Long... operators2) {
        if (operator1 == null || operators2 == null) {
            return null;
        }
        for (Long value : operators2) {
            operator1 = subtract(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(nvl(value), MathContext.UNLIMITED)).intValue();
        }
        return operator1;
    }

    /**
     * Divides at scale 100 with half-even rounding of the last digit, so a quotient that never
     * terminates, such as 1/3, does not throw. A zero divisor still throws ArithmeticException,
     * and a null operand throws NullPointerException.
     */
    public static final BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
        return dividend.divide(divisor, 100, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * Double division that returns null on a null operand. Operands become BigDecimal from their
     * WrapperCast.toString text, and the 100-digit quotient is rounded to the nearest double, so
     * 1.0 / 3.0 gives 0.3333333333333333.
     */
    public static final Double divide(Double dividend, Double divisor) {
        if (dividend == null || divisor == null) {
            return null;
        }
        return divide(new BigDecimal(WrapperCast.toString(dividend), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(divisor), MathContext.UNLIMITED)).doubleValue();
    }

    public static final Double divide(Double dividend, Long divisor) {
        if (dividend == null || divisor == null) {
            return null;
        }
        return divide(new BigDecimal(WrapperCast.toString(dividend), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(divisor), MathContext.UNLIMITED)).doubleValue();
    }

    public static final Double divide(Double dividend, Integer divisor) {
        if (dividend == null || divisor == null) {
            return null;
        }
        return divide(new BigDecimal(WrapperCast.toString(dividend), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(divisor), MathContext.UNLIMITED)).doubleValue();
    }

    /**
     * The quotient is narrowed with longValue, which truncates toward zero: 7 / 2 gives 3 and -7 /
     * 2 gives -3.
     */
    public static final Long divide(Long dividend, Long divisor) {
        if (dividend == null || divisor == null) {
            return null;
        }
        return divide(new BigDecimal(dividend, MathContext.UNLIMITED), new BigDecimal(divisor, MathContext.UNLIMITED)).longValue();
    }

    /**
     * The Double divisor enters as its exact binary value before truncation, so 10L / 0.1 gives
     * 99.999999999999994448… and then 99.
     */
    public static final Long divide(Long dividend, Double divisor) {
        if (dividend == null || divisor == null) {
            return null;
        }
        return divide(new BigDecimal(dividend, MathContext.UNLIMITED), new BigDecimal(divisor, MathContext.UNLIMITED)).longValue();
    }

    public static final Long divide(Long dividend, Integer divisor) {
        if (dividend == null || divisor == null) {
            return null;
        }
        return divide(new BigDecimal(dividend, MathContext.UNLIMITED), new BigDecimal(divisor, MathContext.UNLIMITED)).longValue();
    }

    /**
     * Integer operands but a Long result, truncated the same way; 7 / 2 gives 3L.
     */
    public static final Long divide(Integer dividend, Integer divisor) {
        if (dividend == null || divisor == null) {
            return null;
        }
        return divide(new BigDecimal(dividend, MathContext.UNLIMITED), new BigDecimal(divisor, MathContext.UNLIMITED)).longValue();
    }

    /**
     * Same exact-binary divisor and truncation as divide(Long, Double), returning Long.
     */
    public static final Long divide(Integer dividend, Double divisor) {
        if (dividend == null || divisor == null) {
            return null;
        }
        return divide(new BigDecimal(dividend, MathContext.UNLIMITED), new BigDecimal(divisor, MathContext.UNLIMITED)).longValue();
    }

    public static final Long divide(Integer dividend, Long divisor) {
        if (dividend == null || divisor == null) {
            return null;
        }
        return divide(new BigDecimal(dividend, MathContext.UNLIMITED), new BigDecimal(divisor, MathContext.UNLIMITED)).longValue();
    }

    /**
     * Exact product with no MathContext; the scale of the result is the sum of the operand scales,
     * so 1.5 × 2.25 = 3.375. Null on either side returns null.
     */
    public static final BigDecimal multiply(BigDecimal operator1, BigDecimal operator2) {
        if (operator1 == null || operator2 == null) {
            return null;
        }
        return operator1.multiply(operator2);
    }

    /**
     * The Double product is computed from the operands' WrapperCast.toString text, then rounded
     * once to a double.
     */
    public static final Double multiply(Double operator1, Double operator2) {
        if (operator1 == null || operator2 == null) {
            return null;
        }
        return multiply(new BigDecimal(WrapperCast.toString(operator1), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(operator2), MathContext.UNLIMITED)).doubleValue();
    }

    public static final Double multiply(Double operator1, Long operator2) {
        if (operator1 == null || operator2 == null) {
            return null;
        }
        return multiply(new BigDecimal(WrapperCast.toString(operator1), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(operator2), MathContext.UNLIMITED)).doubleValue();
    }

    public static final Double multiply(Double operator1, Integer operator2) {
        if (operator1 == null || operator2 == null) {
            return null;
        }
        return multiply(new BigDecimal(WrapperCast.toString(operator1), MathContext.UNLIMITED), new BigDecimal(WrapperCast.toString(operator2), MathContext.UNLIMITED)).doubleValue();
    }

    /**
     * The Long product is narrowed with longValue, so a product past the long range keeps only its
     * low 64 bits.
     */
    public static final Long multiply(Long operator1, Long operator2) {
        if (operator1 == null || operator2 == null) {
            return null;
        }
        return multiply(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(operator2, MathContext.UNLIMITED)).longValue();
    }

    /**
     * The Double factor keeps its exact binary value and longValue truncates. 3L × 0.1 is
     * 0.3000000000000000166… and yields 0, while 10L × 0.1 yields 1.
     */
    public static final Long multiply(Long operator1, Double operator2) {
        if (operator1 == null || operator2 == null) {
            return null;
        }
        return multiply(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(operator2, MathContext.UNLIMITED)).longValue();
    }

    public static final Long multiply(Long operator1, Integer operator2) {
        if (operator1 == null || operator2 == null) {
            return null;
        }
        return multiply(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(operator2, MathContext.UNLIMITED)).longValue();
    }

    /**
     * The Integer product is narrowed with intValue; multiply(65536, 65536) is 4294967296, whose
     * low 32 bits give 0.
     */
    public static final Integer multiply(Integer operator1, Integer operator2) {
        if (operator1 == null || operator2 == null) {
            return null;
        }
        return multiply(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(operator2, MathContext.UNLIMITED)).intValue();
    }

    /**
     * Fractions are lost at intValue: multiply(3, 0.5) gives 1.
     */
    public static final Integer multiply(Integer operator1, Double operator2) {
        if (operator1 == null || operator2 == null) {
            return null;
        }
        return multiply(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(operator2, MathContext.UNLIMITED)).intValue();
    }

    public static final Integer multiply(Integer operator1, Long operator2) {
        if (operator1 == null || operator2 == null) {
            return null;
        }
        return multiply(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(operator2, MathContext.UNLIMITED)).intValue();
    }

    /**
     * True for zero and any positive value; null gives false. The Long and Double variants below
     * take the same path into the BigDecimal form.
     */
    public static final boolean isMoreThanZeroInclusive(Integer value) {
        if (value == null) {
            return false;
        } else {
            return isMoreThanZeroInclusive(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanZeroInclusive(Long value) {
        if (value == null) {
            return false;
        } else {
            return isMoreThanZeroInclusive(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    /**
     * The Double converts via new BigDecimal(double), which throws NumberFormatException for NaN
     * or an infinite value instead of returning false.
     */
    public static final boolean isMoreThanZeroInclusive(Double value) {
        if (value == null) {
            return false;
        } else {
            return isMoreThanZeroInclusive(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    /**
     * Compares against an exact zero through isMoreThanInclusive; compareTo ignores scale, so 0.00
     * counts as zero.
     */
    public static final boolean isMoreThanZeroInclusive(BigDecimal value) {
        if (value == null) {
            return false;
        } else {
            return isMoreThanInclusive(value, new BigDecimal(0, MathContext.UNLIMITED));
        }
    }

    /**
     * Strict test: zero and null both give false; isMoreThanZero(0) is false and isMoreThanZero(1)
     * is true.
     */
    public static final boolean isMoreThanZero(Integer value) {
        if (value == null) {
            return false;
        } else {
            return isMoreThanZero(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanZero(Long value) {
        if (value == null) {
            return false;
        } else {
            return isMoreThanZero(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanZero(Double value) {
        if (value == null) {
            return false;
        } else {
            return isMoreThanZero(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanZero(BigDecimal value) {
        if (value == null) {
            return false;
        } else {
            return isMoreThan(value, new BigDecimal(0, MathContext.UNLIMITED));
        }
    }

    /**
     * Mixed-type comparisons are all widened to BigDecimal first, so isMoreThan(3, 2L) and
     * isMoreThan(3, 2.0) agree; a null on either side gives false, not an exception.
     */
    public static final boolean isMoreThan(Integer value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThan(Integer value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    /**
     * The Double side is compared by its exact binary value, so isMoreThan(1, 0.9999999999999999)
     * is true.
     */
    public static final boolean isMoreThan(Integer value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThan(Long value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThan(Long value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThan(Long value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    /**
     * Two Doubles compare by their binary values; NaN or infinity fails in new BigDecimal(double)
     * with NumberFormatException.
     */
    public static final boolean isMoreThan(Double value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThan(Double value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThan(Double value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    /**
     * Core strict comparison that every typed isMoreThan overload reaches. compareTo treats
     * numerically equal values of different scale as equal, so 2.0 is not more than 2.00.
     */
    public static final boolean isMoreThan(BigDecimal value, BigDecimal valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            if (value.compareTo(valueToCompare) > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Inclusive variants follow the isMoreThan pattern with >= 0 at the end. A null on either side
     * still returns false, so isMoreThanInclusive(null, null) is false while isEquals(null, null)
     * is true.
     */
    public static final boolean isMoreThanInclusive(Integer value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanInclusive(Integer value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanInclusive(Integer value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanInclusive(Long value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanInclusive(Long value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanInclusive(Long value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanInclusive(Double value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanInclusive(Double value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isMoreThanInclusive(Double value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isMoreThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    /**
     * Core inclusive comparison: true when compareTo is zero or positive, so 2.0 against 2.00
     * passes.
     */
    public static final boolean isMoreThanInclusive(BigDecimal value, BigDecimal valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            if (value.compareTo(valueToCompare) >= 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Strict less-than on Double pairs; null on either side gives false. The Long and Integer
     * overloads below differ only in the wrapper type that is converted.
     */
    public static final boolean isLessThan(Double value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThan(Double value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThan(Double value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThan(Integer value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThan(Integer value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThan(Integer value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThan(Long value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThan(Long value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThan(Long value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    /**
     * Core strict less-than; equal values, including different scales such as 5 and 5.0, give
     * false.
     */
    public static final boolean isLessThan(BigDecimal value, BigDecimal valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            if (value.compareTo(valueToCompare) < 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Inclusive less-than with the same null rule, so isLessThanInclusive(null, 1) is false.
     */
    public static final boolean isLessThanInclusive(Integer value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanInclusive(Integer value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanInclusive(Integer value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanInclusive(Long value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanInclusive(Long value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanInclusive(Long value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanInclusive(Double value, Double valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanInclusive(Double value, Integer valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanInclusive(Double value, Long valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            return isLessThanInclusive(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    /**
     * True when compareTo is zero or negative.
     */
    public static final boolean isLessThanInclusive(BigDecimal value, BigDecimal valueToCompare) {
        if (value == null || valueToCompare == null) {
            return false;
        } else {
            if (value.compareTo(valueToCompare) <= 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Strict test: zero gives false and null gives false, so this is not the negation of
     * isMoreThanZeroInclusive.
     */
    public static final boolean isLessThanZero(Integer value) {
        if (value == null) {
            return false;
        } else {
            return isLessThanZero(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanZero(Long value) {
        if (value == null) {
            return false;
        } else {
            return isLessThanZero(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanZero(Double value) {
        if (value == null) {
            return false;
        } else {
            return isLessThanZero(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanZero(BigDecimal value) {
        if (value == null) {
            return false;
        } else {
            return isLessThan(value, new BigDecimal(0, MathContext.UNLIMITED));
        }
    }

    /**
     * True for zero and negatives, false for null.
     */
    public static final boolean isLessThanZeroInclusive(Integer value) {
        if (value == null) {
            return false;
        } else {
            return isLessThanZeroInclusive(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanZeroInclusive(Long value) {
        if (value == null) {
            return false;
        } else {
            return isLessThanZeroInclusive(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanZeroInclusive(Double value) {
        if (value == null) {
            return false;
        } else {
            return isLessThanZeroInclusive(new BigDecimal(value, MathContext.UNLIMITED));
        }
    }

    public static final boolean isLessThanZeroInclusive(BigDecimal value) {
        if (value == null) {
            return false;
        } else {
            return isLessThanInclusive(value, new BigDecimal(0, MathContext.UNLIMITED));
        }
    }

    /**
     * Null handling differs from the ordering tests: two nulls are equal and one null is unequal;
     * otherwise the values are compared numerically in BigDecimal.
     */
    public static final boolean isEquals(Double value, Double valueToCompare) {
        if (value == null && valueToCompare == null) {
            return true;
        } else if (value == null) {
            return false;
        } else if (valueToCompare == null) {
            return false;
        } else {
            // The exact binary conversion makes isEquals(0.1, 0.1) true, while a Double 0.3 and
            // the double sum of 0.1 and 0.2 compare as different.
            return isEquals(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isEquals(Double value, Long valueToCompare) {
        if (value == null && valueToCompare == null) {
            return true;
        } else if (value == null) {
            return false;
        } else if (valueToCompare == null) {
            return false;
        } else {
            // Mixed types compare by value: isEquals(2.0, 2L) is true, even though Double.equals
            // applied to a Long would be false.
            return isEquals(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isEquals(Double value, Integer valueToCompare) {
        if (value == null && valueToCompare == null) {
            return true;
        } else if (value == null) {
            return false;
        } else if (valueToCompare == null) {
            return false;
        } else {
            return isEquals(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isEquals(Long value, Long valueToCompare) {
        if (value == null && valueToCompare == null) {
            return true;
        } else if (value == null) {
            return false;
        } else if (valueToCompare == null) {
            return false;
        } else {
            return isEquals(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isEquals(Long value, Double valueToCompare) {
        if (value == null && valueToCompare == null) {
            return true;
        } else if (value == null) {
            return false;
        } else if (valueToCompare == null) {
            return false;
        } else {
            return isEquals(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isEquals(Long value, Integer valueToCompare) {
        if (value == null && valueToCompare == null) {
            return true;
        } else if (value == null) {
            return false;
        } else if (valueToCompare == null) {
            return false;
        } else {
            return isEquals(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isEquals(Integer value, Integer valueToCompare) {
        if (value == null && valueToCompare == null) {
            return true;
        } else if (value == null) {
            return false;
        } else if (valueToCompare == null) {
            return false;
        } else {
            return isEquals(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isEquals(Integer value, Double valueToCompare) {
        if (value == null && valueToCompare == null) {
            return true;
        } else if (value == null) {
            return false;
        } else if (valueToCompare == null) {
            return false;
        } else {
            return isEquals(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isEquals(Integer value, Long valueToCompare) {
        if (value == null && valueToCompare == null) {
            return true;
        } else if (value == null) {
            return false;
        } else if (valueToCompare == null) {
            return false;
        } else {
            return isEquals(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    /**
     * compareTo is used rather than BigDecimal.equals, so 2.0 and 2.00 are equal here although
     * their scales differ.
     */
    public static final boolean isEquals(BigDecimal value, BigDecimal valueToCompare) {
        if (value == null && valueToCompare == null) {
            return true;
        } else if (value == null) {
            return false;
        } else if (valueToCompare == null) {
            return false;
        } else {
            if (value.compareTo(valueToCompare) == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the negation of isEquals for the same arguments: two nulls give false, one null
     * gives true, and otherwise compareTo decides.
     */
    public static final boolean isDifferentThan(Double value, Double valueToCompare) {
        if (value == null && valueToCompare == null) {
            return false;
        } else if (value == null) {
            return true;
        } else if (valueToCompare == null) {
            return true;
        } else {
            return isDifferentThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isDifferentThan(Double value, Long valueToCompare) {
        if (value == null && valueToCompare == null) {
            return false;
        } else if (value == null) {
            return true;
        } else if (valueToCompare == null) {
            return true;
        } else {
            return isDifferentThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isDifferentThan(Double value, Integer valueToCompare) {
        if (value == null && valueToCompare == null) {
            return false;
        } else if (value == null) {
            return true;
        } else if (valueToCompare == null) {
            return true;
        } else {
            return isDifferentThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isDifferentThan(Long value, Long valueToCompare) {
        if (value == null && valueToCompare == null) {
            return false;
        } else if (value == null) {
            return true;
        } else if (valueToCompare == null) {
            return true;
        } else {
            return isDifferentThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isDifferentThan(Long value, Double valueToCompare) {
        if (value == null && valueToCompare == null) {
            return false;
        } else if (value == null) {
            return true;
        } else if (valueToCompare == null) {
            return true;
        } else {
            return isDifferentThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isDifferentThan(Long value, Integer valueToCompare) {
        if (value == null && valueToCompare == null) {
            return false;
        } else if (value == null) {
            return true;
        } else if (valueToCompare == null) {
            return true;
        }
        return isDifferentThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
    }

    public static final boolean isDifferentThan(Integer value, Integer valueToCompare) {
        if (value == null && valueToCompare == null) {
            return false;
        } else if (value == null) {
            return true;
        } else if (valueToCompare == null) {
            return true;
        } else {
            return isDifferentThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isDifferentThan(Integer value, Double valueToCompare) {
        if (value == null && valueToCompare == null) {
            return false;
        } else if (value == null) {
            return true;
        } else if (valueToCompare == null) {
            return true;
        } else {
            return isDifferentThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    public static final boolean isDifferentThan(Integer value, Long valueToCompare) {
        if (value == null && valueToCompare == null) {
            return false;
        } else if (value == null) {
            return true;
        } else if (valueToCompare == null) {
            return true;
        } else {
            return isDifferentThan(new BigDecimal(value, MathContext.UNLIMITED), new BigDecimal(valueToCompare, MathContext.UNLIMITED));
        }
    }

    /**
     * Core inequality; 2.0 and 2.00 are not different because compareTo ignores scale.
     */
    public static final boolean isDifferentThan(BigDecimal value, BigDecimal valueToCompare) {
        if (value == null && valueToCompare == null) {
            return false;
        } else if (value == null) {
            return true;
        } else if (valueToCompare == null) {
            return true;
        } else {
            if (value.compareTo(valueToCompare) != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Multiplies by a fixed factor and casts to int, which truncates toward zero: 2.0 gives 75.59…
     * and returns 75. Results beyond the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE
     * under the cast.
     */
    public static final int centimetersToPixels(double centimeters) {
        return (int) (centimeters * 37.795275591);
    }

    /**
     * Multiplies the twips by a fixed factor and truncates through the cast: 100 gives 6.6666667
     * and returns 6, 15 gives 1.000000005 and returns 1, and 14 returns 0.
     */
    public static final int twipsToPixels(int twips) {
        return (int) (twips * 0.066666667);
    }

    /**
     * Null and false both map to 0, and true maps to 1.
     */
    public static final int boolToInt(Boolean bool) {
        if (bool == null) {
            return 0;
        } else {
            if (bool == true) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public static final int boolToInt(boolean bool) {
        if (bool == true) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Only 1 maps to true; 0, 2 and negatives map to false, so intToBool(boolToInt(b)) gives back
     * b, but an arbitrary int does not survive the reverse trip.
     */
    public static final boolean intToBool(int value) {
        if (value == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts only runs of unsigned ASCII digits, so "-5", "1.0" and "1,000" are false. There is
     * no length limit, so a true result does not mean the text fits in an int or long. Text that
     * StrUtils.isNull reports returns false before the regex is tried.
     */
    public static final boolean isInteger(String value) {
        if (StrUtils.isNull(value)) {
            return false;
        } else {
            try {
                return java.util.regex.Pattern.compile("[0-9]*").matcher(value).matches();
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * True for any non-null Long; the value itself is not inspected. The Integer overload below
     * works the same way, and nvl, nvlMin and the Integer isBetween helpers use these as null
     * checks.
     */
    public static final boolean isInteger(Long value) {
        if (value != null) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean isInteger(Integer value) {
        if (value != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A non-null Double counts as whole when round(value, 0) returns an equal Double, so 3.0
     * passes.
     */
    public static final boolean isInteger(Double value) {
        if (ObjUtils.isNotNull(value)) {
            Double valorArredondado = round(value, 0);
            if (value.equals(valorArredondado)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two stages: the raw text must consist only of digits, commas, dots and hyphens,
     * then the text from WrapperCast.getValidTextNumber must parse with Double.parseDouble. Any
     * exception, including the NullPointerException that Pattern.matcher throws for null, yields
     * false.
     */
    public static final boolean isNumber(String value) {
        try {
            // The character class admits digits, ',', '.' and '-' in any order and count.
            if (!java.util.regex.Pattern.compile("[0-9,\\.,-]*").matcher(value).matches()) {
                return false;
            } else {
                Double.parseDouble(WrapperCast.getValidTextNumber(value));
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The Double and Float overloads only test for null, so NaN and infinities count as numbers.
     */
    public static final boolean isNumber(Double value) {
        if (value != null) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean isNumber(Float value) {
        if (value != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Normalises with getValidTextNumber, checks the result with isNumber (which normalises again)
     * and parses it. Anything that fails isNumber raises NumberFormatException, so this method
     * never returns null.
     */
    public static final Double getValidNumberNotNull(String value) throws NumberFormatException {
        value = WrapperCast.getValidTextNumber(value);

        if (NumUtils.isNumber(value)) {
            return Double.parseDouble(value);
        } else {
            throw new NumberFormatException("Valor inválido.");
        }
    }

    /**
     * Never throws for bad text: any parse or conversion failure returns 0.0, so callers cannot
     * tell the text "0" from input that does not parse.
     */
    public static final Double getValidNumber(String value) {
        try {
            return getValidNumber(Double.parseDouble(WrapperCast.getValidTextNumber(value)));
        } catch (Exception e) {
            return new Double(0);
        }
    }

    /**
     * Only a zero-length string maps to null. A null argument throws NullPointerException from
     * isEmpty, and text that Double.parseDouble rejects throws from there.
     */
    public static final Double getValidNumberOrNull(String value) {
        if (value.isEmpty()) {
            return null;
        }
        return getValidNumber(Double.parseDouble(WrapperCast.getValidTextNumber(value)));
    }

    /**
     * Null becomes a new Double 0.0, and a non-null value is returned as the same object; the
     * Integer, Long and Float overloads do the same with their own zero.
     */
    public static final Double getValidNumber(Double value) {
        if (value == null) {
            return new Double(0);
        } else {
            return value;
        }
    }

    public static final Integer getValidNumber(Integer value) {
        if (value == null) {
            return new Integer(0);
        } else {
            return value;
        }
    }

    public static final Long getValidNumber(Long value) {
        if (value == null) {
            return new Long(0);
        } else {
            return value;
        }
    }

    public static final Float getValidNumber(Float value) {
        if (value == null) {
            return new Float(0);
        } else {
            return value;
        }
    }

    /**
     * The BigDecimal is parsed from the normalised text with unlimited precision; any exception
     * returns zero.
     */
    public static final BigDecimal getValidBigDecimal(String value) {
        try {
            return getValidBigDecimal(new BigDecimal(WrapperCast.getValidTextNumber(value), MathContext.UNLIMITED));
        } catch (Exception e) {
            return new BigDecimal(0, MathContext.UNLIMITED);
        }
    }

    /**
     * Parses the text from WrapperCast.getValidTextInteger with Integer.parseInt; any exception
     * returns 0, including the overflow exception parseInt throws for digits beyond the int range.
     */
    public static final Integer getValidInteger(String value) {
        try {
            return getValidInteger(Integer.parseInt(WrapperCast.getValidTextInteger(value)));
        } catch (Exception e) {
            return new Integer(0);
        }
    }

    /**
     * Long counterpart of getValidInteger: failures, including overflow past the long range, give
     * 0L.
     */
    public static final Long getValidLong(String value) {
        try {
            return getValidLong(Long.parseLong(WrapperCast.getValidTextInteger(value)));
        } catch (Exception e) {
            return new Long(0);
        }
    }

    public static final Long getValidLong(Long value) {
        if (value == null) {
            return new Long(0);
        } else {
            return value;
        }
    }

    public static final BigDecimal getValidBigDecimal(BigDecimal value) {
        if (value == null) {
            return new BigDecimal(0, MathContext.UNLIMITED);
        } else {
            return value;
        }
    }

    public static final Integer getValidInteger(Integer value) {
        if (value == null) {
            return new Integer(0);
        } else {
            return value;
        }
    }

    /**
     * An empty string gives null, and anything else goes through WrapperCast.toIntValue with its
     * result boxed; a null argument throws from isEmpty.
     */
    public static final Integer getValidIntegerOrNull(String value) {
        if (value.isEmpty()) {
            return null;
        }
        return WrapperCast.toIntValue(WrapperCast.getValidTextInteger(value));
    }

    /**
     * Long counterpart with the same empty-string and null-argument behaviour.
     */
    public static final Long getValidLongOrNull(String value) {
        if (value.isEmpty()) {
            return null;
        }
        return WrapperCast.toLongValue(WrapperCast.getValidTextInteger(value));
    }

    public static final Integer getIntegerPart(Double value) {
        return WrapperCast.toInteger(value);
    }

    public static final int getIntegerPart(double value) {
        return WrapperCast.toIntValue(value);
    }

    /**
     * truncate, round and getDecimalPart all rely on this to split off the whole part of a Double.
     */
    public static final Long getLongPart(Double value) {
        return WrapperCast.toLong(value);
    }

    /**
     * Returns the text before the first '.'. The text must contain a point; otherwise indexOf
     * returns -1 and substring throws StringIndexOutOfBoundsException. getLongPart(String) below
     * is identical.
     */
    public static final String getIntegerPart(String value) {
        return value.substring(0, value.indexOf("."));
    }

    public static final String getLongPart(String value) {
        return value.substring(0, value.indexOf("."));
    }

    /**
     * The fraction is the value minus its Long part, computed through the BigDecimal subtract on
     * the operands' text. For 3.75 with Long part 3 this is 0.75, and the sign follows the value:
     * -3.75 with Long part -3 gives -0.75.
     */
    public static final Double getDecimalPart(Double value) {
        return subtract(value, getLongPart(value).doubleValue());
    }

    /**
     * Prefixes "0." to everything after the first '.': "3.75" gives "0.75", and "-3.75" also gives
     * "0.75". Without a point indexOf is -1, so the whole text follows the prefix and "12" gives
     * "0.12".
     */
    public static final String getDecimalPart(String value) {
        return "0." + value.substring(value.indexOf(".") + 1, value.length());
    }

    /**
     * isLong guards all three values, then min <= value <= max is checked by unboxed comparison,
     * so (1, 5, 5) is true. When min exceeds max, no value qualifies.
     */
    public static final boolean isBetweenInclusive(Long min, Long max, Long value) {
        // isLong parses the WrapperCast.toString text of each value and turns any failure into
        // false.
        if (isLong(min) && isLong(max) && isLong(value)) {
            if (value >= min && value <= max) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Strict bounds: (1, 5, 5) and (1, 5, 1) are false and (1, 5, 3) is true; adjacent bounds such
     * as (1, 2, x) admit nothing.
     */
    public static final boolean isBetweenExclusive(Long min, Long max, Long value) {
        if (isLong(min) && isLong(max) && isLong(value)) {
            if (value > min && value < max) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The Integer form uses isInteger, which is a plain null check, so any null gives false.
     */
    public static final boolean isBetweenInclusive(Integer min, Integer max, Integer value) {
        if (isInteger(min) && isInteger(max) && isInteger(value)) {
            if (value >= min && value <= max) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Strict Integer range with the same null rule.
     */
    public static final boolean isBetweenExclusive(Integer min, Integer max, Integer value) {
        if (isInteger(min) && isInteger(max) && isInteger(value)) {
            if (value > min && value < max) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Fixed codes: isYes tests 1, isNo tests 0 and isCancel tests 2; any other int fails all
     * three.
     */
    public static boolean isYes(int value) {
        if (value == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNo(int value) {
        if (value == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCancel(int value) {
        if (value == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same character set as isNumber's first stage (digits, ',', '.', '-') but has no
     * parse step, so "1-2" and "..." are accepted; text that StrUtils.isNull reports is rejected
     * first.
     */
    public static boolean isDigit(String s) {
        if (StrUtils.isNull(s)) {
            return false;
        }
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("[0-9,\\.\\-]*");
        java.util.regex.Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * Divides by 100 in BigDecimal: 25.0 gives 0.25, and null gives null.
     */
    public static Double getPercent(Double value) {
        return divide(value, new Double(100));
    }

    public static boolean isNull(Double value) {
        return ObjUtils.isNull(value);
    }

    public static boolean isNull(Long value) {
        return ObjUtils.isNull(value);
    }

    /**
     * Double.equals is used, so only positive 0.0 counts as zero; -0.0 is neither null nor equal
     * and returns false.
     */
    public static boolean isNullOrZero(Double value) {
        if (ObjUtils.isNull(value) || (ObjUtils.isNotNull(value) && value.equals(0.0)) ? true : false) {
            return true;
        }
        return false;
    }

    /**
     * Long form: true for null or 0L.
     */
    public static boolean isNullOrZero(Long value) {
        if (ObjUtils.isNull(value) || (ObjUtils.isNotNull(value) && value.equals(0L)) ? true : false) {
            return true;
        }
        return false;
    }

    /**
     * There is no null check, so a null value throws NullPointerException. The Double form matches
     * only 0.0 under Double.equals, not -0.0.
     */
    public static boolean isZero(Double value) {
        return value.equals(0.0);
    }

    public static boolean isZero(Long value) {
        return value.equals(0L);
    }

    public static boolean isZero(Integer value) {
        return value.equals(0);
    }

    /**
     * Positive values are negated; zero and negatives come back unchanged, and null throws from
     * intValue.
     */
    public static Integer convertNumberToNegative(Integer value) {
        if (value.intValue() > 0) {
            return value * -1;
        } else {
            return value;
        }
    }

    /**
     * Null and values at or below zero are returned as given, since isMoreThanZero is false for
     * them; positive values are multiplied by -1.0.
     */
    public static Double convertNumberToNegative(Double value) {
        if (isMoreThanZero(value)) {
            return multiply(value, new Double(-1));
        } else {
            return value;
        }
    }

    /**
     * Works on the long remainder, which is -1 for odd negatives in Java, so isPair(-3) is false
     * and isPair(-4) is true; null throws.
     */
    public static boolean isPair(Integer value) {
        return isZero(value.longValue() % 2L);
    }

    /**
     * Negation of the same test: isUnpair(-3) is true because -3 % 2 is -1, not zero.
     */
    public static boolean isUnpair(Integer value) {
        return !isZero(value.longValue() % 2L);
    }

    /**
     * Null starts from 0 and returns 1; the sum is narrowed with longValue, so inc(Long.MAX_VALUE)
     * wraps to Long.MIN_VALUE.
     */
    public static final Long inc(Long operator1) {
        if (operator1 == null) {
            operator1 = 0L;
        }

        return add(new BigDecimal(operator1, MathContext.UNLIMITED), new BigDecimal(1, MathContext.UNLIMITED)).longValue();
    }

    /**
     * Nulls become 0 before the comparison, so getGreater(null, -5) is 0; on a tie value2 is
     * returned.
     */
    public static final Integer getGreater(Integer value1, Integer value2) {
        value1 = getValidInteger(value1);
        value2 = getValidInteger(value2);

        if (isMoreThan(value1, value2)) {
            return value1;
        } else {
            return value2;
        }
    }

    public static final Long getGreater(Long value1, Long value2) {
        value1 = getValidLong(value1);
        value2 = getValidLong(value2);

        if (isMoreThan(value1, value2)) {
            return value1;
        } else {
            return value2;
        }
    }

    /**
     * Double form of the same rule, with 0.0 in place of null.
     */
    public static final Double getGreaterNumber(Double value1, Double value2) {
        value1 = getValidNumber(value1);
        value2 = getValidNumber(value2);

        if (isMoreThan(value1, value2)) {
            return value1;
        } else {
            return value2;
        }
    }

    /**
     * Nulls become 0, and the values are widened to long for isLessThan(Long, Long). On a tie
     * value2 is returned; getLower(null, 3) gives 0.
     */
    public static final Integer getLower(Integer value1, Integer value2) {
        value1 = getValidInteger(value1);
        value2 = getValidInteger(value2);

        if (isLessThan(value1.longValue(), value2.longValue())) {
            return value1;
        } else {
            return value2;
        }
    }

    public static final Long getLower(Long value1, Long value2) {
        value1 = getValidLong(value1);
        value2 = getValidLong(value2);

        if (isLessThan(value1, value2)) {
            return value1;
        } else {
            return value2;
        }
    }

    /**
     * Double form of the same rule, with 0.0 in place of null.
     */
    public static final Double getLower(Double value1, Double value2) {
        value1 = getValidNumber(value1);
        value2 = getValidNumber(value2);

        if (isLessThan(value1, value2)) {
            return value1;
        } else {
            return value2;
        }
    }

    /**
     * Negates through multiply(Double, Double); null returns null.
     */
    public static final Double getOpositeNumber(Double value) {
        return multiply(value, -1D);

    }

    /**
     * Negates through the Long multiply, then narrows with WrapperCast.toInteger.
     * Integer.MIN_VALUE becomes 2147483648 in the long step before that narrowing, and null throws
     * from longValue.
     */
    public static final Integer getOpositeNumber(Integer value) {
        return WrapperCast.toInteger(multiply(value.longValue(), -1L));

    }

    /**
     * Zero counts as positive; null gives false.
     */
    public static final boolean isPositive(Double value) {
        return isMoreThanInclusive(value, new Double(0));
    }

    /**
     * Plain negation of isPositive, so it is true for values below zero and also for null.
     */
    public static final boolean isNegative(Double value) {
        return !isPositive(value);
    }

    /**
     * Zero is grouped with the positives, so (0.0, 5.0) is true and (0.0, -1.0) is false. A null
     * pairs with any negative value because isNegative(null) is true.
     */
    public static final boolean isSameSignals(Double value1, Double value2) {
        if ((isPositive(value1) && isPositive(value2)) || (isNegative(value1) && isNegative(value2))) {
            return true;
        }
        return false;
    }

    /**
     * Requires digits, a '.', then at least one character from a class that admits digits and '+'.
     * "1.5" passes, while "1.", ".5" and "-1.5" do not; text that StrUtils.isNotNull rejects
     * returns false.
     */
    public static final boolean isFloat(String value) {
        if (StrUtils.isNotNull(value)) {
            java.util.regex.Pattern p = java.util.regex.Pattern.compile("[0-9]+\\.[0-9+0-9]+");
            java.util.regex.Matcher m = p.matcher(value);

            if (m.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the text WrapperCast.toString gives for the value; any exception returns false.
     */
    private static boolean isLong(Long value) {
        try {
            Long.parseLong(WrapperCast.toString(value));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Objects.equals lets null match null, so isEquals(null, 1, null) is true. An empty list gives
     * false, and a null array throws at targets.length.
     */
    public static final boolean isEquals(Integer source, Integer... targets) {
        if (targets.length == 0) {
            return false;
        }
        for (Integer num : targets) {
            if (Objects.equals(num, source)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Solves the proportion x1 : y1 = x2 : y2 for one unknown passed as null. When x1 or y2 is
     * missing the result is y1 × x2 divided by the other of that pair; when y1 or x2 is missing it
     * is x1 × y2 divided by the other of that pair. With all four values set the factors stay
     * null, so multiply and divide both return null.
     */
    public static final Double ruleOfThree(Double x1, Double y1, Double x2, Double y2) {
        Double divisor = null;
        Double factor1 = null;
        Double factor2 = null;

        // Example: x1 null, y1 10, x2 4, y2 2 gives divisor 2 and 10 × 4 / 2 = 20.
        if (x1 == null || y2 == null) {
            if (x1 == null) {
                divisor = y2;
            } else {
                divisor = x1;
            }

            factor1 = y1;
            factor2 = x2;
        }

        // When y1 or x2 is missing, the other member of that pair is the divisor and x1 × y2 is
        // the product. If a null was also found above, this block overwrites all three.
        if (y1 == null || x2 == null) {
            // Example: x1 20, y1 null, x2 4, y2 2 gives divisor 4 and 20 × 2 / 4 = 10.
            if (y1 == null) {
                divisor = x2;
            } else {
                divisor = y1;
            }

            factor1 = x1;
            factor2 = y2;
        }

        // A zero divisor throws ArithmeticException from the BigDecimal divide; a null divisor or
        // factor makes the result null.
        Double result = multiply(factor1, factor2);
        return divide(result, divisor);
    }

    /**
     * The single-argument nvl overloads replace null with a zero of the same type through the
     * getValid helpers.
     */
    public static final BigDecimal nvl(BigDecimal source) {
        return getValidBigDecimal(source);
    }

    public static final Integer nvl(Integer source) {
        return getValidInteger(source);
    }

    /**
     * The two-argument nvl overloads return source unless it is null, and otherwise nullValue,
     * which may itself be null. The Float and Double forms use isNumber as the same null test.
     */
    public static final Integer nvl(Integer source, Integer nullValue) {
        if (isInteger(source)) {
            return source;
        } else {
            return nullValue;
        }
    }

    public static final Long nvl(Long source) {
        return getValidLong(source);
    }

    public static final Long nvl(Long source, Long nullValue) {
        if (isInteger(source)) {
            return source;
        } else {
            return nullValue;
        }
    }

    public static final Float nvl(Float source) {
        return getValidNumber(source);
    }

    public static final Float nvl(Float source, Float nullValue) {
        if (isNumber(source)) {
            return source;
        } else {
            return nullValue;
        }
    }

    public static final Double nvl(Double source) {
        return getValidNumber(source);
    }

    public static final Double nvl(Double source, Double nullValue) {
        if (isNumber(source)) {
            return source;
        } else {
            return nullValue;
        }
    }

    /**
     * Lower-bounded default: source is kept only when it is non-null and at least nullValue, so
     * nvlMin(7, 5) is 7, nvlMin(3, 5) is 5 and nvlMin(null, 5) is 5. A null nullValue with a
     * non-null source throws from longValue.
     */
    public static final Integer nvlMin(Integer source, Integer nullValue) {
        if (isInteger(source) && isMoreThanInclusive(source.longValue(), nullValue.longValue())) {
            return source;
        } else {
            return nullValue;
        }
    }

    public static final Long nvlMin(Long source, Long nullValue) {
        if (isInteger(source) && isMoreThanInclusive(source, nullValue)) {
            return source;
        } else {
            return nullValue;
        }
    }

    /**
     * Float operands are widened exactly to double before the comparison, so 0.1f is compared as
     * 0.100000001490116….
     */
    public static final Float nvlMin(Float source, Float nullValue) {
        if (isNumber(source) && isMoreThanInclusive(source.doubleValue(), nullValue.doubleValue())) {
            return source;
        } else {
            return nullValue;
        }
    }

    /**
     * Double form; source must be at least nullValue by exact binary value.
     */
    public static final Double nvlMin(Double source, Double nullValue) {
        if (isNumber(source) && isMoreThanInclusive(source, nullValue)) {
            return source;
        } else {
            return nullValue;
        }
    }

    /**
     * Returns a value in [start, limit], inclusive at both ends: for 1 and 6, nextInt(6) gives
     * 0–5, and adding 1 gives 1–6. When ObjUtils.isNull(start, limit) holds, the result is null.
     */
    public static final Integer randomInt(Integer start, Integer limit) {
        if (ObjUtils.isNull(start, limit)) {
            return null;
        }

        // A new Random with a default seed is created on each call.
        Random rand = new Random();
        // The bound limit - start + 1 must be positive, so limit must be at least start, or
        // Random.nextInt throws IllegalArgumentException. A span wider than the int range
        // overflows the bound in int arithmetic.
        return rand.nextInt((limit - start) + 1) + start;
    }
}
