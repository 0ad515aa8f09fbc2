/*
 * Extends org.json's JSONObject so that every key passes through formatKey, which upper-cases it
 * unless the object is case-sensitive; by default, keys are therefore matched without regard to
 * case. Writes and reads both normalize the key, so a value stored under "name" is found by "Name"
 * or "NAME". Arrays, byte arrays and dates are stored as strings built by the static format
 * helpers, with ';' as the default separator. The get methods parse those strings back using the
 * same conventions. The caseSensitive flag governs every key operation and is passed on to nested
 * objects built by getJSONExtObject, getJSONExtObjectList and optJSONObject.
 */
package javax.commons.core.object;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.commons.core.util.ColUtils;
import javax.commons.core.util.DateUtils;
import javax.commons.core.util.ObjUtils;
import javax.commons.core.util.StrUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONExtObject extends JSONObject
{
	/**
	 * Read by formatKey on every key access; false means keys are stored and looked up
	 * upper-cased.
	 */
	private boolean caseSensitive = false;
	
	/**
	 * Selects the text pattern used by formatDateTime and parseDateTime; the TMZ variants add time
	 * zone text after the time.
	 */
	public enum DateType
	{
		DATE, DATE_TIME, TIME, TMZ_DATE_TIME, TMZ_TIME
	}

	public JSONExtObject()
	{
		this(false);
	}

	public JSONExtObject(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}

	public JSONExtObject(JSONExtObject jObject, String[] names)
	{
		this(jObject, names, false);
	}
	
	/**
	 * Copies only the listed names; each value is read through jObject.opt, so jObject's own key
	 * mode applies there, while the copy is stored under this object's mode.
	 */
	public JSONExtObject(JSONExtObject jObject, String[] names, boolean caseSensitive)
	{
		this(caseSensitive);
		for (int i = 0; i < names.length; ++i)
		{
			try
			{
				// putOnce is not overridden, so the key is formatted here. When not
				// case-sensitive, names "a" and "A" both become "A", the second putOnce throws as
				// a duplicate, and the catch skips it.
				this.putOnce(formatKey(names[i]), jObject.opt(names[i]));
			}
			catch (Exception e)
			{
				// Ignora a chave que não pôde ser copiada
			}
		}
	}

	public JSONExtObject(JSONTokener jTokener) throws JSONException
	{
		this(jTokener, false);
	}

	/**
	 * Parses JSON object text the way org.json's own tokener constructor does, but routes each key
	 * through formatKey before storing it.
	 */
	public JSONExtObject(JSONTokener jTokener, boolean caseSensitive) throws JSONException
	{
		this();		
		char c;
		String key;
		// Set after this() so that formatKey, called in the loop below, already uses the requested
		// mode.
		this.caseSensitive = caseSensitive;

		if (jTokener.nextClean() != '{')
			throw jTokener.syntaxError("A JSONObject text must begin with '{'");
		
		while (true)
		{
			c = jTokener.nextClean();
			switch (c)
			{
				// nextClean returns 0 at the end of input, so text that runs out before the
				// closing brace is rejected.
				case 0:
					throw jTokener.syntaxError("A JSONObject text must end with '}'");
				case '}':
					return;
				default:
					jTokener.back();
					// nextValue reads a quoted or unquoted token; toString turns it into the key
					// text.
					key = jTokener.nextValue().toString();
			}

			// The key is followed by ':'.

			c = jTokener.nextClean();
			if (c != ':')
				throw jTokener.syntaxError("Expected a ':' after a key");

			// putOnce rejects a repeated key; when not case-sensitive, this includes keys
			// differing only in case, so {"a":1,"A":2} throws.
			this.putOnce(formatKey(key), jTokener.nextValue());

			// Pairs are separated by ','. We will also tolerate ';'.

			switch (jTokener.nextClean())
			{
				case ';':
				case ',':
					// A separator followed directly by '}' ends the object, so a trailing comma as
					// in {"a":1,} is accepted.
					if (jTokener.nextClean() == '}')
						return;
					// Pushes back the character read so that the next iteration reads it as the
					// start of the next key.
					jTokener.back();
					break;
				case '}':
					return;
				default:
					throw jTokener.syntaxError("Expected a ',' or '}'");
			}
		}
	}

	public JSONExtObject(String source) throws JSONException
	{
		this(new JSONTokener(source));
	}

	public JSONExtObject(String source, boolean caseSensitive) throws JSONException
	{
		this(new JSONTokener(source), caseSensitive);
	}
	
	/**
	 * Every key-based method calls this; in the default mode "name" becomes "NAME" through
	 * String.toUpperCase.
	 */
	private String formatKey(String key)
	{
		if (!this.caseSensitive)
		{
			return key.toUpperCase();
		}
		return key;
	}
	
	/**
	 * Returns null when ObjUtils.isNotNull rejects the value; otherwise the type picks the
	 * pattern, and DATE_TIME gives 19 characters shaped yyyy-MM-ddTHH:mm:ss.
	 */
	public static String formatDateTime(Date value, DateType type)
	{
		String date = null;
		if (ObjUtils.isNotNull(value))
		{
			switch (type)
			{
				case DATE:
					date = DateUtils.formatDateMask(value, "yyyy-MM-dd");
					break;

				case TIME:
					date = DateUtils.formatDateMask(value, "HH:mm:ss");
					break;

				case DATE_TIME:
					date = DateUtils.formatDateMask(value, "yyyy-MM-dd'T'HH:mm:ss");
					break;

				// The time text, DateUtils.getTimeZone and DateUtils.getHorarioVerao are joined
				// with no separator between them.
				case TMZ_TIME:
					date = DateUtils.formatDateMask(value, "HH:mm:ss") + DateUtils.getTimeZone() + DateUtils.getHorarioVerao();
					break;

				case TMZ_DATE_TIME:
					date = DateUtils.formatDateMask(value, "yyyy-MM-dd'T'HH:mm:ss") + DateUtils.getTimeZone() + DateUtils.getHorarioVerao();
					break;
			}
		}
		return date;
	}

	public static String formatArray(short[] value)
	{
		return formatArray(value, ";");
	}

	/**
	 * The result is always bracketed; "[]" stands for a value that ColUtils.isNull reports, and
	 * getBytes64 reads "[]" back as an empty array.
	 */
	public static String formatArray(short[] value, String token)
	{
		return ColUtils.isNull(value) ? "[]" : "[" + ObjUtils.bytes64ToStrArray(value, token) + "]";
	}

	public static String formatArray(byte[] value)
	{
		return formatArray(value, ";");
	}

	/**
	 * Same layout as the short[] form; getBytes reads it back.
	 */
	public static String formatArray(byte[] value, String token)
	{
		return ColUtils.isNull(value) ? "[]" : "[" + ObjUtils.bytesToStrArray(value, token) + "]";
	}

	public static String formatArray(Object[] value)
	{
		return formatArray(value, ";");
	}

	/**
	 * Appends each element's toString followed by the token, then trims the last token: for {1, 2}
	 * with ";", the text goes from "[1;2;" to "[1;2]".
	 */
	public static String formatArray(Object[] value, String token)
	{
		String array = "[";
		if (ColUtils.isNotNull(value))
		{
			for (Object obj : value)
			{
				array += obj.toString() + token;
			}
			// Drops the token that was appended after the final element and closes the bracket.
			array = array.substring(0, array.length() - token.length()) + "]";
		}
		else
		{
			array += "]";
		}
		return array;
	}
	
	public static String formatArray(List value)
	{
		return formatArray(value, ";");
	}

	/**
	 * Same joining as the Object[] overload, applied in list order.
	 */
	public static String formatArray(List value, String token)
	{
		String array = "[";
		if (ColUtils.isNotNull(value))
		{
			for (Object obj : value)
			{
				array += obj.toString() + token;
			}
			array = array.substring(0, array.length() - token.length()) + "]";
		}
		else
		{
			array += "]";
		}
		return array;
	}
	
	/**
	 * Inverse of formatDateTime for the three plain types; TMZ types, and text that
	 * StrUtils.isNotNull rejects, give null.
	 */
	public static Date parseDateTime(String value, DateType type)
	{
		if (StrUtils.isNotNull(value))
		{
			switch (type)
			{
				case DATE:
					return DateUtils.parseDate(value, "yyyy-MM-dd");
					
				case TIME:
					return DateUtils.parseDate(value, "HH:mm:ss");

				case DATE_TIME:
					return DateUtils.parseDate(value, "yyyy-MM-dd'T'HH:mm:ss");
			}			
		}
		return null;
	}
	
	public boolean isCaseSensitive()
	{
		return caseSensitive;
	}

	/**
	 * Only later lookups are affected; keys already stored keep their stored case, so after
	 * switching to true, a key stored as "NAME" is not found by "name".
	 */
	public void setCaseSensitive(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}

	/**
	 * **********************************************************************************************************************************************
	 * PUT
	 * **********************************************************************************************************************************************
	 */
	public JSONExtObject put(String key, boolean value) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), value);
	}

	/**
	 * Goes through the List overload, so a list of JSON objects is stored as a list and any other
	 * list is stored as ';'-joined text.
	 */
	public JSONExtObject put(String key, Collection value) throws JSONException
	{
		return put(key, ColUtils.toList(value));
	}

	public JSONExtObject put(String key, double value) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), value);
	}

	public JSONExtObject put(String key, int value) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), value);
	}

	public JSONExtObject put(String key, long value) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), value);
	}

	/**
	 * Stored as a one-character string; getChar and getCharacter read it back by taking its first
	 * character.
	 */
	public JSONExtObject put(String key, char value) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), value + "");
	}

	public JSONExtObject put(String key, Character value) throws JSONException
	{
		// String concatenation turns a null Character into the text "null".
		return (JSONExtObject) super.put(formatKey(key), value + "");
	}

	public JSONExtObject put(String key, Map value) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), value);
	}

	/**
	 * Object arrays reaching this general overload are sent to the Object[] overload so they get
	 * the same formatting; other values go to JSONObject.put unchanged.
	 */
	public JSONExtObject put(String key, Object value) throws JSONException
	{
		if (value instanceof Object[])
		{
			return put(key, (Object[]) value);
		}
		return (JSONExtObject) super.put(formatKey(key), value);
	}

	/**
	 * Stored as bracketed ';'-separated text rather than as a JSON array; getBytes parses that
	 * form.
	 */
	public JSONExtObject put(String key, byte[] value) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), formatArray(value));
	}

	public JSONExtObject put(String key, short[] value) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), formatArray(value));
	}

	public JSONExtObject put(String key, JSONExtObject value) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), value);
	}

	public JSONExtObject put(String key, JSONObject value) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), value);
	}

	/**
	 * Only the first element decides: if it is a JSONObject (a JSONExtObject is one), the array is
	 * stored as is; otherwise it becomes text, so {"x", "y"} is stored as "[x;y]".
	 */
	public JSONExtObject put(String key, Object[] value) throws JSONException
	{
		if (ColUtils.isNotNull(value) && (value[0] instanceof JSONExtObject || value[0] instanceof JSONObject))
		{
			return (JSONExtObject) super.put(formatKey(key), value);
		}
		return (JSONExtObject) super.put(formatKey(key), formatArray(value));
	}

	/**
	 * Same first-element rule as the Object[] overload; getList reads back the text form.
	 */
	public JSONExtObject put(String key, List value) throws JSONException
	{
		if (ColUtils.isNotNull(value) && (value.get(0) instanceof JSONExtObject || value.get(0) instanceof JSONObject))
		{
			return (JSONExtObject) super.put(formatKey(key), value);
		}
		return (JSONExtObject) super.put(formatKey(key), formatArray(value));
	}

	/**
	 * Stores formatDateTime's text; a null date yields null, and JSONObject.put with a null value
	 * removes the key instead of storing it.
	 */
	public JSONExtObject put(String key, Date value, DateType type) throws JSONException
	{
		return (JSONExtObject) super.put(formatKey(key), formatDateTime(value, type));
	}

	public JSONExtObject put(String key, Date value) throws JSONException
	{
		return put(key, value, DateType.DATE_TIME);
	}

	/**
	 * Converted through DateUtils.parseDate and stored with the date-only pattern, which is the
	 * form getSqlDate reads.
	 */
	public JSONExtObject put(String key, java.sql.Date value) throws JSONException
	{
		return put(key, DateUtils.parseDate(value), DateType.DATE);
	}

	/**
	 * Stored with the time-only pattern, which is the form getSqlTime reads.
	 */
	public JSONExtObject put(String key, Time value) throws JSONException
	{
		return put(key, DateUtils.parseDate(value), DateType.TIME);
	}

	public JSONExtObject put(String key, Time value, DateType type) throws JSONException
	{
		return put(key, DateUtils.parseDate(value), type);
	}

	/**
	 * The DATE_TIME pattern stops at seconds, so the fractional seconds of the Timestamp are not
	 * stored.
	 */
	public JSONExtObject put(String key, Timestamp value) throws JSONException
	{
		return put(key, DateUtils.parseDate(value), DateType.DATE_TIME);
	}

	public JSONExtObject put(String key, Timestamp value, DateType type) throws JSONException
	{
		return put(key, DateUtils.parseDate(value), type);
	}

	/**
	 * **********************************************************************************************************************************************
	 * PUT
	 * **********************************************************************************************************************************************
	 */
	public JSONExtObject putOpt(String key, Object value) throws JSONException
	{
		// Only the key is formatted here; the skipping of null values is JSONObject.putOpt's
		// behaviour.
		return (JSONExtObject) super.putOpt(formatKey(key), value);
	}

	public JSONExtObject append(String key, Object value) throws JSONException
	{
		// JSONObject.append adds the value to the array under the formatted key, creating the
		// array if the key is absent.
		return (JSONExtObject) super.append(formatKey(key), value);
	}

	/**
	 * **********************************************************************************************************************************************
	 * GET
	 * **********************************************************************************************************************************************
	 */
	public Object get(String key) throws JSONException
	{
		// Each get override formats the key first, so the lookup matches how it was stored; a
		// missing key makes the superclass throw JSONException.
		return super.get(formatKey(key));
	}

	public double getDouble(String key) throws JSONException
	{
		return super.getDouble(formatKey(key));
	}

	public int getInt(String key) throws JSONException
	{
		return super.getInt(formatKey(key));
	}

	/**
	 * Returns the first character of the stored text; an empty string makes charAt throw
	 * StringIndexOutOfBoundsException.
	 */
	public char getChar(String key) throws JSONException
	{
		return super.getString(formatKey(key)).charAt(0);
	}

	public Character getCharacter(String key) throws JSONException
	{
		String result =  super.getString(formatKey(key));
		if(result == null)
			return null;
		return result.charAt(0);
	}
	
	/**
	 * Splits text of the form "[{...},{...}]" back into objects by scanning for each closing brace
	 * and counting nested opening braces before it.
	 */
	public List<JSONExtObject> getJSONExtObjectList(String key) throws JSONException
	{
		String value = super.getString(formatKey(key));

		// Only text wrapped in square brackets is split; anything else gives null.
		if (value.startsWith("[") && value.endsWith("]"))
		{
			value = value.substring(1, value.length() - 1);

			List<JSONExtObject> list = new ArrayList();
			while (StrUtils.isNotNull(value))
			{
				int open = 0;
				int close = 0;
				int idxFin = 0;
				int idxPrv = 0;
				
				while (true)
				{
					idxFin++;
					idxFin = value.indexOf("}", idxFin);
					int idx = StrUtils.lastLowerIndexOf(value, "{", idxFin);
					// With no '}' and no '{' left, the rest of the text becomes the final item.
					if (idxFin == -1 && idx == -1)
					{
						idxFin = value.length();
						break;
					}					
					// Counting starts after idxPrv, which begins at 0, so the object's own opening
					// brace at position 0 is not counted; open therefore counts only nested
					// braces.
					if (idx > idxPrv)
					{
						// Counts every "{" opened since the last one counted, not just one.
						open += StrUtils.charOccurrence(value.substring(idxPrv + 1, idx + 1), "{");
						idxPrv = idx;
					}
					// Equal counts mean this '}' closes the outer brace; idxFin moves past it so
					// that the substring includes it.
					if (open == close)
					{
						idxFin++;
						break;
					}
					// Otherwise, this '}' closes a nested brace, and the search resumes after it.
					close++;
				}
				list.add(new JSONExtObject(value.substring(0, idxFin), isCaseSensitive()));
				// Skips exactly one character after the object, the separator, so that for
				// {"a":1},{"b":2} the next pass starts at {"b":2}.
				if (idxFin + 1 < value.length())
				{
					value = value.substring(idxFin + 1, value.length());
				}
				else
				{
					break;
				}
			}
			// Returns null instead of the list when ColUtils.isNull reports the list.
			return ColUtils.isNull(list) ? null : list;
		}
		return null;
	}

	public JSONExtObject[] getJSONExtObjectArray(String key) throws JSONException
	{
		List<JSONExtObject> list = getJSONExtObjectList(key);
		// A null result from the list method passes through unchanged.
		return list == null ? null : list.toArray(new JSONExtObject[0]);
	}
	
	public JSONObject getJSONObject(String key) throws JSONException
	{
		return super.getJSONObject(formatKey(key));
	}

	public JSONExtObject getJSONExtObject(String key) throws JSONException
	{
		// Re-parses the stored text, so nested keys follow this object's case mode.
		return new JSONExtObject(super.getString(formatKey(key)), isCaseSensitive());
	}

	public long getLong(String key) throws JSONException
	{
		return super.getLong(formatKey(key));
	}

	public String getString(String key) throws JSONException
	{
		return super.getString(formatKey(key));
	}

	public Date getDate(String key) throws JSONException
	{
		return parseDateTime(super.getString(formatKey(key)), DateType.DATE);
	}

	public Date getDateTime(String key) throws JSONException
	{
		return parseDateTime(super.getString(formatKey(key)), DateType.DATE_TIME);
	}

	public java.sql.Date getSqlDate(String key) throws JSONException
	{
		return DateUtils.parseSqlDate(parseDateTime(super.getString(formatKey(key)), DateType.DATE));
	}

	public Time getSqlTime(String key) throws JSONException
	{
		return DateUtils.parseSqlTime(parseDateTime(super.getString(formatKey(key)), DateType.TIME));
	}

	public Timestamp getSqlTimestamp(String key) throws JSONException
	{
		return DateUtils.parseSqlTimestamp(parseDateTime(super.getString(formatKey(key)), DateType.DATE_TIME));
	}

	/**
	 * Picks the zone suffix by total length. 37 characters is read as a TMZ_DATE_TIME value and
	 * loses its 19-character date-time prefix; 26 is read as a TMZ_TIME value and loses its
	 * 8-character time prefix. Both leave an 18-character suffix; any other length gives null.
	 */
	public String getTMZ(String key) throws JSONException
	{
		String value = super.getString(formatKey(key));
		if (value.length() == 37)
		{
			return value.substring(19);
		}
		if (value.length() == 26)
		{
			return value.substring(8);
		}
		return null;
	}
	
	/**
	 * Interprets getTMZ's suffix through DateUtils; returns null when no suffix is found, and
	 * getHorarioVerao below follows the same path.
	 */
	public String getTimeZone(String key) throws JSONException
	{
		String value = getTMZ(key);
		if(StrUtils.isNotNull(value))
		{
			return DateUtils.parseTMZtoTimeZone(value);
		}
		return null;
	}
	
	public String getHorarioVerao(String key) throws JSONException
	{
		String value = getTMZ(key);
		if(StrUtils.isNotNull(value))
		{
			return DateUtils.parseTMZtoHorarioVerao(value);
		}
		return null;
	}
	
	/**
	 * Reverses formatArray(byte[]): "[]", of length 2, gives an empty array; other bracketed text
	 * is passed whole, brackets included, to ObjUtils.strArrayToBytes with ';'.
	 */
	public byte[] getBytes(String key) throws JSONException
	{
		String value = super.getString(formatKey(key));
		if (value.startsWith("[") && value.endsWith("]"))
		{
			return value.length() == 2 ? new byte[0] : ObjUtils.strArrayToBytes(value, ";");
		}
		return null;
	}

	public short[] getBytes64(String key) throws JSONException
	{
		String value = super.getString(formatKey(key));
		if (value.startsWith("[") && value.endsWith("]"))
		{
			// Same decoding as getBytes, but for the short[] text written by formatArray(short[]).
			return value.length() == 2 ? new short[0] : ObjUtils.strArrayToBytes64(value, ";");
		}
		return null;
	}

	public Object[] getArray(String key) throws JSONException
	{
		// Converts getList's strings with ColUtils.toArray.
		return ColUtils.toArray(getList(key));
	}

	public List getList(String key) throws JSONException
	{
		// Separators are rewritten to ';' before splitting. If the text contains "," between
		// quotes, only those separators change, so a comma inside a quoted item survives;
		// otherwise every comma becomes ';'.
		String value = super.getString(formatKey(key));
		if(value.contains("\",\""))
		{
			value = value.replace("\",\"", "\";\"");
		}
		else
		{
			value = value.replace(",", ";");
		}
		// The rewrite above runs first; text that is not bracketed then gives null.
		if (value.startsWith("[") && value.endsWith("]"))
		{
			value = value.substring(1, value.length() - 1);
			List<String> result = new ArrayList();
			for(String local : ColUtils.strArrayToList(value))
			{
				// Strips one pair of surrounding double quotes from each item.
				if (local.startsWith("\"") && local.endsWith("\""))
				{
					local = local.substring(1, local.length() - 1);
				}
				result.add(local);
			}	
			return result;
		}
		return null;
	}
	
	/**
	 * **********************************************************************************************************************************************
	 * OTHER
	 * **********************************************************************************************************************************************
	 */
	public boolean has(String key)
	{
		return super.has(formatKey(key));
	}

	public boolean isNull(String key)
	{
		return super.isNull(formatKey(key));
	}

	public boolean isEmpty()
	{
		if(super.length() == 0)
			return true;
		return false;
	}
	
	public Object opt(String key)
	{
		return super.opt(formatKey(key));
	}

	public boolean optBoolean(String key)
	{
		return super.optBoolean(formatKey(key));
	}

	public boolean optBoolean(String key, boolean defaultValue)
	{
		return super.optBoolean(formatKey(key), defaultValue);
	}

	public double optDouble(String key)
	{
		return super.optDouble(formatKey(key));
	}

	public double optDouble(String key, double defaultValue)
	{
		return super.optDouble(formatKey(key), defaultValue);
	}

	public int optInt(String key)
	{
		return super.optInt(formatKey(key));
	}

	public int optInt(String key, int defaultValue)
	{
		return super.optInt(formatKey(key), defaultValue);
	}

	public JSONArray optJSONArray(String key)
	{
		return super.optJSONArray(formatKey(key));
	}

	public JSONExtObject optJSONObject(String key)
	{
		// A nested org.json JSONObject, as parsed from text, is re-read as a JSONExtObject.
		JSONObject value = super.optJSONObject(formatKey(key));
		try
		{
			// A JSONExtObject is returned as is; any other JSONObject is rebuilt from its text so
			// that its keys get this object's formatting, and a parse failure yields null instead
			// of an exception.
			return value == null || value instanceof JSONExtObject ? (JSONExtObject) value : new JSONExtObject(value.toString(), isCaseSensitive());
		}
		catch (JSONException e)
		{
			return null;
		}
	}

	public long optLong(String key)
	{
		return super.optLong(formatKey(key));
	}

	public long optLong(String key, long defaultValue)
	{
		return super.optLong(formatKey(key), defaultValue);
	}

	public String optString(String key)
	{
		return super.optString(formatKey(key));
	}

	public String optString(String key, String defaultValue)
	{
		return super.optString(formatKey(key), defaultValue);
	}

	public Object remove(String key)
	{
		return super.remove(formatKey(key));
	}

	public String[] getKeys()
	{
		// Returns the keys as stored, already formatted; JSONObject.getNames gives null for an
		// object with no keys.
		return getNames(this);
	}
}
