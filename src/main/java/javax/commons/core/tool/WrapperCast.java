package javax.commons.core.tool;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import javax.commons.core.util.BoolUtils;
import javax.commons.core.util.DateUtils;

/**
 * Conversões estáticas entre os tipos wrapper, textos, números e datas. As formas wrapper devolvem
 * null para null; as formas primitivas devolvem 0, false ou '\0'. Textos numéricos são lidos como
 * em NumUtils (vírgula decimal e pontos de milhar) e datas através de DateUtils.
 */
public class WrapperCast {

	private WrapperCast() {
		super();
	}

	/**
	 * Números em texto Java simples (ponto decimal, sem agrupamento nem expoente), datas no formato
	 * "dd/MM/yyyy HH:mm:ss" que DateUtils.parseDate lê de volta.
	 */
	public static final String toString(Object value) {
		if (value == null || value instanceof String) {
			return (String) value;
		}
		try {
			if (value instanceof BigDecimal) {
				return ((BigDecimal) value).toPlainString();
			}
			if (value instanceof Double || value instanceof Float) {
				return new BigDecimal(value.toString()).toPlainString();
			}
		} catch (NumberFormatException e) {
			// NaN e infinito ficam com o texto do Java
		}
		if (value instanceof Date) {
			return DateUtils.formatDateMask((Date) value, DateUtils.DateMask.defaultFormatDateTime);
		}
		return value.toString();
	}

	/**
	 * Texto numérico em qualquer das formas para "[-]digitos[.digitos]": com vírgula, ela é o separador
	 * decimal e os pontos agrupam milhares; sem vírgula os pontos ficam.
	 */
	public static final String getValidTextNumber(String value) {
		if (value == null) {
			return null;
		}
		value = value.trim();
		if (value.indexOf(',') >= 0) {
			value = value.replace(".", "").replace(',', '.');
		}
		return value;
	}

	/**
	 * O texto como Integer.parseInt e Long.parseLong o aceitam: a parte decimal é descartada.
	 */
	public static final String getValidTextInteger(String value) {
		value = getValidTextNumber(value);
		if (value != null && value.indexOf('.') >= 0) {
			value = value.substring(0, value.indexOf('.'));
			if (value.isEmpty() || value.equals("-")) {
				value = value + "0";
			}
		}
		return value;
	}

	/**
	 * Null, texto vazio ou "null" não têm valor.
	 */
	private static final boolean isEmptyText(Object value) {
		return value == null || (value instanceof CharSequence
				&& (value.toString().trim().isEmpty() || value.toString().trim().equalsIgnoreCase("null")));
	}

	public static final BigDecimal toBigDecimal(Object value) {
		if (isEmptyText(value)) {
			return null;
		}
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		if (value instanceof Date) {
			return BigDecimal.valueOf(((Date) value).getTime());
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO;
		}
		return new BigDecimal(getValidTextNumber(toString(value)));
	}

	public static final Boolean toBoolean(Object value) {
		if (value == null || value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Character) {
			return BoolUtils.isYesOrNull(((Character) value).charValue());
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue() != 0;
		}
		return BoolUtils.isYesOrNull(value.toString().trim());
	}

	public static final boolean toBooleanValue(Object value) {
		return Boolean.TRUE.equals(toBoolean(value));
	}

	public static final Character toCharacter(Object value) {
		if (value == null || value instanceof Character) {
			return (Character) value;
		}
		String text = toString(value);
		return text.isEmpty() ? null : text.charAt(0);
	}

	public static final char toCharValue(Object value) {
		Character ch = toCharacter(value);
		return ch == null ? '\0' : ch;
	}

	public static final Byte toByte(Object value) {
		BigDecimal number = toBigDecimal(value);
		return number == null ? null : number.byteValue();
	}

	public static final byte toByteValue(Object value) {
		Byte number = toByte(value);
		return number == null ? 0 : number;
	}

	public static final Short toShort(Object value) {
		BigDecimal number = toBigDecimal(value);
		return number == null ? null : number.shortValue();
	}

	public static final short toShortValue(Object value) {
		Short number = toShort(value);
		return number == null ? 0 : number;
	}

	public static final Integer toInteger(Object value) {
		BigDecimal number = toBigDecimal(value);
		return number == null ? null : number.intValue();
	}

	public static final int toIntValue(Object value) {
		Integer number = toInteger(value);
		return number == null ? 0 : number;
	}

	public static final Long toLong(Object value) {
		BigDecimal number = toBigDecimal(value);
		return number == null ? null : number.longValue();
	}

	public static final long toLongValue(Object value) {
		Long number = toLong(value);
		return number == null ? 0 : number;
	}

	public static final Float toFloat(Object value) {
		BigDecimal number = toBigDecimal(value);
		return number == null ? null : number.floatValue();
	}

	public static final float toFloatValue(Object value) {
		Float number = toFloat(value);
		return number == null ? 0 : number;
	}

	public static final Double toDouble(Object value) {
		BigDecimal number = toBigDecimal(value);
		return number == null ? null : number.doubleValue();
	}

	public static final double toDoubleValue(Object value) {
		Double number = toDouble(value);
		return number == null ? 0 : number;
	}

	/**
	 * Números são milissegundos; textos passam por DateUtils.parseDate e, se não forem data, dão null.
	 */
	public static final Date toDate(Object value) {
		if (isEmptyText(value)) {
			return null;
		}
		if (value instanceof Date) {
			return new Date(((Date) value).getTime());
		}
		if (value instanceof Number) {
			return new Date(((Number) value).longValue());
		}
		return DateUtils.parseDate(value.toString().trim());
	}

	public static final java.sql.Date toSqlDate(Object value) {
		Date date = toDate(value);
		return date == null ? null : new java.sql.Date(date.getTime());
	}

	public static final Time toSqlTime(Object value) {
		Date date = toDate(value);
		return date == null ? null : new Time(date.getTime());
	}

	public static final Timestamp toSqlTimestamp(Object value) {
		Date date = toDate(value);
		return date == null ? null : new Timestamp(date.getTime());
	}

	/**
	 * Converte o valor para o tipo informado. Tipo nulo ou valor já do tipo voltam sem mudança; null,
	 * texto vazio ou "null" dão null; um valor que não se converte lança ClassCastException.
	 */
	public static final Object castTo(Class type, Object value) {
		if (type == null || value == null) {
			return value;
		}
		if (type.isPrimitive()) {
			type = org.apache.commons.lang3.ClassUtils.primitiveToWrapper(type);
		}
		if (type.isInstance(value)) {
			return value;
		}
		if (isEmptyText(value)) {
			return null;
		}
		Object result;
		try {
			if (type == String.class) {
				result = toString(value);
			} else if (type == Integer.class) {
				result = toInteger(value);
			} else if (type == Long.class) {
				result = toLong(value);
			} else if (type == Double.class) {
				result = toDouble(value);
			} else if (type == Float.class) {
				result = toFloat(value);
			} else if (type == Short.class) {
				result = toShort(value);
			} else if (type == Byte.class) {
				result = toByte(value);
			} else if (type == BigDecimal.class) {
				result = toBigDecimal(value);
			} else if (type == Boolean.class) {
				result = toBoolean(value);
			} else if (type == Character.class) {
				result = toCharacter(value);
			} else if (type == Date.class) {
				result = toDate(value);
			} else if (type == java.sql.Date.class) {
				result = toSqlDate(value);
			} else if (type == Time.class) {
				result = toSqlTime(value);
			} else if (type == Timestamp.class) {
				result = toSqlTimestamp(value);
			} else {
				result = null;
			}
		} catch (RuntimeException e) {
			result = null;
		}
		if (result == null) {
			throw new ClassCastException("Não é possível converter " + value.getClass().getName() + " para " + type.getName());
		}
		return result;
	}
}
