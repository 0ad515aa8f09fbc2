/*
 * Static helpers for Java strings, built around one emptiness rule: isNull and isNotNull treat
 * null, whitespace-only text and the literal "null" in any case as empty, and many other methods
 * check their input with them first. Text editing rests on index arithmetic and on replace(String,
 * String, String). The cleaning chains adjusteValue, removeSpecialChar and translate call that
 * replace many times and end in removeUsupportedValues. splitToList breaks a token-separated
 * expression into a list, and the *ToExpression methods join values back with the same token. The
 * class keeps no mutable state, only separator and charset constants, so its calls need no
 * particular order.
 */
package javax.commons.core.util;

import java.awt.Color;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.commons.core.tool.CryptTool;
import javax.commons.core.tool.WrapperCast;
import javax.swing.ListModel;

import org.apache.commons.io.IOUtils;

/**
 * Every member is static. The protected constructor can only be reached from a subclass or from
 * code in the same package.
 */
public class StrUtils implements Serializable {

	/**
	 * Default token for splitToList(String). An expression such as "a;b;c" splits into three
	 * elements with it.
	 */
	public static final String	DEFAULT_TOKEN = ";";
	public static final String	DEFAULT_SEPARATOR = "=";
	public static final String CHARSET_UTF8		= "UTF-8";
	public static final String CHARSET_ISO88591	= "ISO-8859-1";
	/**
	 * fromBytes and toBytes use ISO-8859-1, which maps each char to exactly one byte. A char above
	 * 255 has no byte there, so getBytes writes the charset's replacement byte and the text cannot
	 * round-trip.
	 */
	public static final String CHARSET_DEFAULT	= CHARSET_ISO88591;
	
	protected StrUtils() {
		super();
	}

	/**
	 * Strips punctuation and every space through removeSpecialChar, then tests for blank text. For
	 * example, "( )" becomes "" and returns true, while "a.-b" becomes "ab" and returns false.
	 */
	public static final boolean isNullOnlyAlfa(String string) {
		string = removeSpecialChar(string);
		if (string!=null && string.trim().length()>0) {
			return false;
		} 
		
		return true;
	}
	
	/**
	 * Returns false at the first element that still has content after stripping. An empty array
	 * returns true, and so does an array where every element is empty.
	 */
	public static final boolean isNullOnlyAlfa(String... strings) {
		for (String string : strings) {
			if (isNotNullOnlyAlfa(string)) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Gives the same result as the varargs isNullOnlyAlfa: true only when every element is empty
	 * after stripping.
	 */
	public static final boolean isAllNullOnlyAlfa(String... strings) {
		for (String string : strings) {
			if (isNotNullOnlyAlfa(string)) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Unlike the single-argument isNullOnlyAlfa, this also counts the stripped text "null" as
	 * empty. For example, "N-u.l,l" strips to "Null" and returns false.
	 */
	public static final boolean isNotNullOnlyAlfa(String string) {
		string = removeSpecialChar(string);
		if (string!=null && string.trim().length()>0 && !string.equalsIgnoreCase("null")) {
			return true;
		} 
		
		return false;
	}
	
	/**
	 * True only when every element has content after stripping. An empty array gives true.
	 */
	public static final boolean isNotNullOnlyAlfa(String... strings) {
		for (String string : strings) {
			if (isNullOnlyAlfa(string)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Uses the same rule as isNull(String), applied to the builder's current text. A null builder
	 * counts as empty.
	 */
	public static final boolean isNull(final StringBuilder string) {
		if (ObjUtils.isNull(string)) {
			return true;
		}
		
		final String text = string.toString();
		if (text!=null && text.trim().length()>0 && !text.equalsIgnoreCase("null")) {
			return false;
		} 
		
		return true;
	}
	
	/**
	 * This is the central emptiness rule. Null, text that trims to nothing, and "null"/"NULL" are
	 * all empty. Leading and trailing spaces around other text do not make it empty.
	 */
	public static final boolean isNull(final String string) {
		if (string!=null && string.trim().length()>0 && !string.equalsIgnoreCase("null")) {
			return false;
		} 
		
		return true;
	}
	
	/**
	 * True only if no element is non-empty. The loop returns false at the first element with
	 * content, and an empty array yields true.
	 */
	public static final boolean isNull(final String... strings) {
		for (String string : strings) {
			if (isNotNull(string)) {
				return false;
			}
		}
		
		return true;
	}
	
	public static final boolean isAllNull(final String... strings) {
		for (String string : strings) {
			if (isNotNull(string)) {
				return false;
			}
		}
		
		return true;
	}
	

	/**
	 * Mirror of isNull(StringBuilder). A null builder counts as not having content.
	 */
	public static final boolean isNotNull(final StringBuilder string) {
		if (ObjUtils.isNull(string)) {
			return false;
		}
		
		final String text = string.toString();
		if (text!=null && text.trim().length()>0 && !text.equalsIgnoreCase("null")) {
			return true;
		} 
		
		return false;
	}

	public static final boolean isNotNull(final String string) {
		if (string!=null && string.trim().length()>0 && !string.equalsIgnoreCase("null")) {
			return true;
		} 
		
		return false;
	}
	
	/**
	 * Every element must have content. Because of this, isNotNull(value, oldChar) in the replace
	 * helpers requires both arguments to be non-empty.
	 */
	public static final boolean isNotNull(final String... strings) {
		for (String string : strings) {
			if (isNull(string)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Counts non-overlapping matches, because each search resumes after the previous match. For
	 * example, "aaaa" with "aa" finds positions 0 and 2 and returns 2. Blank text returns 0.
	 */
	public static final int charOccurrence(final String value, final String charSequence) {
		int count = 0;
		
		if (value!=null && value.trim().length()!=0 && charSequence!=null) {
			int lastPos = 0;
			while (true) {
				int pos = value.indexOf(charSequence, lastPos);
				if (pos < 0) {
					break;
				}

				lastPos = pos + charSequence.length();
				count++;
			}			
		}
		
		return count;
	}

	/**
	 * Returns the start index of the charOccurrence-th match, counting from 1. For "a;b;c" with
	 * ";" and 2, the first match is at 1, the search resumes at 2, and the second match is at 3,
	 * which is returned. Too few matches gives -1, and a count below 1 gives -1. Blank value or
	 * null charSequence skips the loop and returns 0.
	 */
	public static final int posCharOccurrence(final String value, final String charSequence, final int charOccurrence) {
		if (charOccurrence < 1) {
			return -1;
		}
		
		int count = 0;
		
		if (value!=null && value.trim().length()!=0 && charSequence!=null) {
			int lastPos = 0;
			while (true) {
				int pos = value.indexOf(charSequence, lastPos);
				if (pos >= 0) {
					lastPos = pos + charSequence.length();
					count++;
					
					if (count == charOccurrence) {
						return pos;
					}
				} else {
					return -1;
				}
			}			
		}
		
		return count;
	}

	/**
	 * Drops the single char at index. An index at or past the end returns the text unchanged.
	 */
	public static final String remove(final String value, final int index) {
		if (index < value.length()) {
			return value.substring(0, index) + value.substring(index + 1);
		}
		
		return value;
	}
	
	/**
	 * Removes the half-open range [initialIndex, finalIndex). For example, "abcdef" with 1 and 3
	 * gives "a" + "def" = "adef". Empty text, a negative start or an end before the start return
	 * the value unchanged.
	 */
	public static final String remove(final String value, final int initialIndex, final int finalIndex) {
		if (isNull(value)) {
			return value;
		} else if (initialIndex < 0) {
			return value;
		} else if (finalIndex < initialIndex) {
			return value;
		} 
		
		return value.substring(0, initialIndex) + value.substring(finalIndex, value.length());
	}
	
	/**
	 * Finds matches on an uppercased copy and substitutes into the real text, so unmatched parts
	 * keep their case. The next search starts just after the inserted text, so that text is not
	 * searched again. Matching begins at fromIndex.
	 */
	public static final String replaceFromIndexIgnoreCase(String value, final int fromIndex, final String oldChar, final String newChar) {
		if (isNotNull(value, oldChar)) {
			int from = fromIndex;
			while (true) {
				final int idx = value.toUpperCase().indexOf(oldChar.toUpperCase(), from);
				if (idx>-1) {
					value = replace(value, idx, idx + oldChar.length(), newChar);
					from = idx + String.valueOf(newChar).length();
				} else {
					break;
				}
			}
		}
		
		return value;
	}

	/**
	 * Replaces the span from the first start marker through the end of the first end marker found
	 * after it. For example, "x[a]y" with "[", "]" and "Z" gives idx1 1 and idx2 3, and
	 * replace(value, 1, 4, "Z") yields "xZy". A missing start marker makes idx1 -1, and the
	 * index-based replace returns the text unchanged for a negative start.
	 */
	public static final String replaceIgnoreCase(String value, final String initialOldChar, final String finalOldChar, final String newChar) {
		if (isNotNull(value) && initialOldChar!=null && finalOldChar!=null) {
			final String valueUpper = value.toUpperCase();
			final int idx1 = valueUpper.indexOf(initialOldChar.toUpperCase());
			final int idx2 = valueUpper.indexOf(finalOldChar.toUpperCase(), idx1+1);
			if (idx2>idx1) {
				value = replace(value, idx1, idx2 + finalOldChar.length(), newChar);
			}
		}
		
		return value;
	}

	/**
	 * Case-sensitive form of the marker-span replace. Only the first start marker and the first
	 * end marker after it are used.
	 */
	public static final String replace(String value, final String initialOldChar, final String finalOldChar, final String newChar) {
		if (isNotNull(value) && initialOldChar!=null && finalOldChar!=null) {
			final int idx1 = value.indexOf(initialOldChar);
			final int idx2 = value.indexOf(finalOldChar, idx1+1);
			if (idx2>idx1) {
				value = replace(value, idx1, idx2 + finalOldChar.length(), newChar);
			}
		}
		
		return value;
	}

	/**
	 * The containsValueIgnoreCase check guarantees idx is not -1 before the range replace. Only
	 * the first match is substituted.
	 */
	public static final String replaceFirstIgnoreCase(String value, final String oldChar, final String newChar) {
		if (isNotNull(value, oldChar) && containsValueIgnoreCase(value, oldChar)) {
			final int idx = value.toUpperCase().indexOf(oldChar.toUpperCase());
			value = replace(value, idx, idx + oldChar.length(), newChar);
		}
		
		return value;
	}

	/**
	 * Rebuilds the text as prefix + newChar + suffix. For example, "abcdef" with 2, 4 and "X"
	 * gives "abXef". Empty text, a negative start or an end before the start leave the value as it
	 * is.
	 */
	public static final String replace(String value, final int initialIndex, final int finalIndex, final String newChar) {
		if (isNull(value)) {
			return value;
		} else if (initialIndex < 0) {
			return value;
		} else if (finalIndex < initialIndex) {
			return value;
		} 
		
		return value.substring(0, initialIndex) + newChar + value.substring(finalIndex, value.length());
	}
	
	/**
	 * Converts both chars to one-char strings and runs the full left-to-right replace.
	 */
	public static final String replace(final String value, final Character oldChar, final Character newChar) {
		return replace(value, oldChar.toString(), newChar.toString());
	}
	
	/**
	 * Replaces every match, scanning left to right on the rebuilt string. The scan resumes right
	 * after the inserted text: "aXa" with X -> YY gives pos 1, lastPos 1 + 2 = 3, so the inserted
	 * "YY" is not scanned again.
	 */
	public static final String replace(final String value, final String oldChar, final String newChar) {
		if (value==null || value.length()==0 || oldChar==null || newChar==null) {
			return value;
		}
		
		String str = value;
		int lastPos = 0;
		while (true) {
			int pos = str.indexOf(oldChar, lastPos);
			if (pos < 0) {
				break;
			}

			str = str.substring(0, pos) + newChar + str.substring(pos + oldChar.length());
			lastPos = pos + newChar.length();
		}
		
		return str;
	}

	/**
	 * Searches an uppercased copy on each pass but cuts from the working string, so only the
	 * matches are replaced. For example, "aXbx" with "x" and "-" gives "a-b-". The scan resumes
	 * after the inserted text.
	 */
	public static final String replaceIgnoreCase(final String value, final String oldChar, final String newChar) {
		if (value==null || value.length()==0 || oldChar==null || newChar==null) {
			return value;
		}
		
		String str = value;
		int lastPos = 0;
		while (true) {
			int pos = str.toUpperCase().indexOf(oldChar.toUpperCase(), lastPos);
			if (pos < 0) {
				break;
			}

			str = str.substring(0, pos) + newChar + str.substring(pos + oldChar.length());
			lastPos = pos + newChar.length();
		}
		
		return str;
	}
	
	/**
	 * The ints are cast to char, so only the low 16 bits of each value are used.
	 */
	public static final String replace(final String value, final int oldChar, final int newChar) {
		return replace(value, new Character((char) oldChar), new Character((char) newChar));
	}
	
	/**
	 * Removes [indexInitial, indexFinal) with no range checks. Only null or whitespace-only text
	 * is returned untouched.
	 */
	public static final String removeChar(String string, int indexInitial, int indexFinal) {
		if (string==null || string.trim().length()==0) {
			return string;
		}
		
		return string.substring(0, indexInitial) + string.substring(indexFinal);
	}
	
	/**
	 * Reads a tag's value from text like "a=1;b=22". The value starts one char after the tag,
	 * skipping the separator, and ends at the next token. For "a=1;b=22;" with tag "b", posStart
	 * is 4+1+1 = 6 and posEnd is 8, giving "22". The tag matches its first occurrence anywhere,
	 * including inside another key or value. An empty value returns null.
	 */
	public static String getStringTag(String text, String tag, String token) {
		if (isNotNull(text)) {
			if (text.substring(text.length()-1, text.length())!=token) {
				text += token;
			}
			
			int posStart = text.indexOf(tag);
			if (posStart>-1) {
				posStart+=tag.length()+1;
				int posEnd = text.indexOf(token, posStart);
				if (posEnd > posStart) {
					return text.substring(posStart, posEnd);
				}
			}
		}
		
		return null;
	}

	/**
	 * Finds positions in the uppercased copy but cuts the value from the original text, so the
	 * returned value keeps its case. The token is appended to both copies, which keeps their
	 * indexes aligned.
	 */
	public static String getStringTagIgnoreCase(String text, String tag, String token) {
		if (isNotNull(text)) {
			String textUpper = text.toUpperCase();
			if (textUpper.substring(textUpper.length()-1, textUpper.length())!=token.toUpperCase()) {
				text += token;
				textUpper += token.toUpperCase();
			}
			
			int posStart = textUpper.indexOf(tag.toUpperCase());
			if (posStart>-1) {
				posStart+=tag.length()+1;
				int posEnd = textUpper.indexOf(token.toUpperCase(), posStart);
				if (posEnd > posStart) {
					return text.substring(posStart, posEnd);
				}
			}
		}
		
		return null;
	}
	
	public static final List<String> splitToList(String expression) {
		return splitToList(expression, DEFAULT_TOKEN);
	}
	
	/**
	 * Repeated tokens are first collapsed and one leading and one trailing token removed. For
	 * example, "a;;b;" becomes "a;b;", then "a;b", then ["a","b"]. Elements are not trimmed, so "
	 * x " is kept as it is. Empty input or a null token returns null.
	 */
	public static final List<String> splitToList(String expression, final String token) {
		if (isNull(expression) || token==null) {
			return null;
		} 
		
		final List<String> list = new ArrayList<>();
		
		//Trata separador duplicado (";;")
		while (expression.contains(token + token)) {
			expression = expression.replace(token + token, token);
		}

		if (isNotNull(expression)) {
			if (expression.startsWith(token)) {
				expression = expression.substring(token.length());
			}
			
			if (expression.endsWith(token)) {
				expression = expression.substring(0, expression.length()-token.length());
			}
			
			//Transforma expressão em lista
			while (true) {
				int idx = expression.indexOf(token);
				if (idx>0) {
					list.add(expression.substring(0, idx));
					expression = expression.substring(idx + token.length(), expression.length());
				} else {
					break;
				}
			}		

			list.add(expression);
		}
		
		//Se a lista estiver vazia
		if (ColUtils.isNull(list)) {
			return null;
		}
		
		return list;
	}
	
	/**
	 * splitToList returns null for empty input, and that null is passed to ColUtils.toListModel.
	 */
	public static final ListModel splitToListModel(final String expression, final String token) {
		return ColUtils.toListModel(splitToList(expression, token));
	}
	
	/**
	 * Gives an array in split order, or null whenever splitToList gives null.
	 */
	public static final String[] splitToArray(String expression, final String token) {
		final List<String> list = splitToList(expression, token);
		if (list!=null) {
			return list.toArray(new String[list.size()]);
		}
		
		return null;
	}

	/**
	 * Puts the token only between elements, never after the last one, so "a;b" splits back into
	 * the same elements. Each element is rendered through WrapperCast.toString. A null model
	 * returns null, and an empty model returns "".
	 */
	public static final String listModelToExpression(final ListModel listModel, final String token) {
		if (listModel!=null) {
			final StringBuilder sb = new StringBuilder();
			for (int i=0; i<listModel.getSize(); i++) {
				if (i > 0) {
					sb.append(token);
				}
				
				sb.append(WrapperCast.toString(listModel.getElementAt(i)));
			}
			
			return sb.toString();
		}
		
		return null;
	}

	/**
	 * Uses the same joining rule as listModelToExpression, applied to an array. A null array
	 * returns null, and an empty array returns "".
	 */
	public static final String arrayToExpression(final Object[] array, final String token) {
		if (array!=null) {
			final StringBuilder sb = new StringBuilder();
			for (int i=0; i<array.length; i++) {
				if (i > 0) {
					sb.append(token);
				}
				
				sb.append(WrapperCast.toString(array[i]));
			}
			
			return sb.toString();
		}
		
		return null;
	}

	/**
	 * Uses the same joining rule for a List, reading elements by index.
	 */
	public static final String listToExpression(final List list, final String token) {
		if (list!=null) {
			final StringBuilder sb = new StringBuilder();
			for (int i=0; i<list.size(); i++) {
				if (i > 0) {
					sb.append(token);
				}
				
				sb.append(WrapperCast.toString(list.get(i)));
			}
			
			return sb.toString();
		}
		
		return null;
	}

	/**
	 * Writes "R,G,B" in decimal without spaces, for example "255,128,0". Alpha is not written, and
	 * stringToColor reads this format.
	 */
	public static final String colorToString(final Color color) {
		String colorRGB=null;
		colorRGB = String.valueOf(color.getRed());
		colorRGB += "," + String.valueOf(color.getGreen());
		colorRGB += "," + String.valueOf(color.getBlue());

		return colorRGB;
	}

	/**
	 * Red is the text before the first comma, green the text between the first and last commas,
	 * and blue the text after the last comma. Each part is trimmed, so "10, 20 ,30" parses. Any
	 * exception returns null, such as null input, text that is not a number, or "1,2" (where the
	 * first and last commas coincide). A component outside 0..255 also returns null.
	 */
	public static final Color stringToColor(final String colorRGB) {
		try {
			final String colorR = colorRGB.substring(0, colorRGB.indexOf(",")).trim();
			final String colorG = colorRGB.substring(colorRGB.indexOf(",") + 1, colorRGB.lastIndexOf(",")).trim();
			final String colorB = colorRGB.substring(colorRGB.lastIndexOf(",") + 1, colorRGB.length()).trim();

			final int icolorR = Integer.parseInt(colorR);
			final int icolorG = Integer.parseInt(colorG);
			final int icolorB = Integer.parseInt(colorB);
			
			if (icolorR < 0 || icolorR > 255 || icolorG < 0 || icolorG > 255 || icolorB < 0 || icolorB > 255) {
				return null;
			}

			return new Color(icolorR, icolorG, icolorB);

		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Both empty input and all-digit input return true. Character.isDigit also accepts digits from
	 * non-Latin scripts.
	 */
	public static final boolean isOnlyNumbers(final String text) {
		if (isNotNull(text)) {
			final char[] ch = text.toCharArray();

			for (int i = 0; i < ch.length; i++) {
				if (!Character.isDigit(ch[i])) {
					return false;
				}
			}
			
			return true;
		}
		
		return true;
	}


	/**
	 * Keeps only ASCII 0-9, so "(11) 9-8" gives "1198". Empty input gives null.
	 */
	public static final String getOnlyNumbers(final String text) {
		if (isNotNull(text)) {
			return text.replaceAll("[^0-9]", "");
		}
		
		return null;
	}

	/**
	 * The whole text must be ASCII letters. Empty text is false through isValidPattern.
	 */
	public static final boolean hasOnlyLetters(final String sentence) {
		return isValidPattern(sentence, "[a-zA-Z]+");
	}
	
	public static final boolean hasOnlyNumbers(final String sentence) {
		return isValidPattern(sentence, "[0-9]+");
	}
	
	/**
	 * Inserts before position index, so "abc" with "-" and 1 gives "a-bc".
	 */
	public static final String insertChar(final String value, final String charSequence, final int index) {
		return value.substring(0, index) + charSequence + value.substring(index);
	}
	
	public static final boolean lengthBetween(final int size, final String value) {
		return lengthBetween(size, size, value);
	}

	/**
	 * Empty text fails here, while lengthBetweenWithNull accepts it. The length is measured on the
	 * untrimmed value.
	 */
	public static final boolean lengthBetween(final int minSize, final int maxSize, final String value) {
		if (isNull(value)) {
			return false;
		}
		
		return lengthBetweenWithNull(minSize, maxSize, value);
	}

	public static final boolean lengthBetweenWithNull(final int size, final String value) {
		return lengthBetweenWithNull(size, size, value);
	}

	/**
	 * Empty text passes. Otherwise the raw length must lie in [minSize, maxSize], both ends
	 * included.
	 */
	public static final boolean lengthBetweenWithNull(final int minSize, final int maxSize, final String value) {
		if (isNull(value)) {
			return true;
		} 
		
		if (value.length()>=minSize && value.length()<=maxSize) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Decodes one byte per char with CHARSET_DEFAULT. A null or empty array gives null, not "".
	 */
	public static final String fromBytes(final byte[] bytes) {
		if (bytes==null || bytes.length<=0) {
			return null;
		}
		
		try {
			return new String(bytes, CHARSET_DEFAULT);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static final String fromBytes64(final short[] bytes64) {
		return fromBytes(ObjUtils.bytes64ToBytes(bytes64));
	}
	
	/**
	 * Empty text, including "null", gives null rather than an empty array.
	 */
	public static final byte[] toBytes(final String value) {
		if (isNull(value)) {
			return null;
		}
		
		try {
			return value.getBytes(CHARSET_DEFAULT);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
	
	public static final short[] toBytes64(final String value) {
		return ObjUtils.bytesToBytes64(toBytes(value));
	}
	
	/**
	 * Builds text like "{1,-2,3}" with signed decimal values. The length check after "{" puts a
	 * comma before every value except the first. A null or empty array leaves "", which isNull
	 * turns into null.
	 */
	public static final String toString(final byte[] bytes) {
		String array = "";
		if (bytes!=null && bytes.length>0) {
			array += "{";
			for (byte b : bytes) {
				if (array.length()>1) {
					array += ",";
				}
				
				array += b;
			}
			array+="}";
		}
		
		
		if (isNull(array)) {
			return null;
		}

		return array;
	}
	
	public static final String toString(final short[] bytes64) {
		return toString(ObjUtils.bytes64ToBytes(bytes64));
	}
	
	/**
	 * commons-io IOUtils.toString(InputStream) decodes with the platform default charset. Any
	 * exception is swallowed and null is returned.
	 */
	public static final String toString(final InputStream inputStream) {
		try {
			return IOUtils.toString(inputStream);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Empty text gives null instead of an empty stream.
	 */
	public static final InputStream toInputStream(final String string) {
		if (isNotNull(string)) {
			return IOUtils.toInputStream(string);
		}
		
		return null;
	}
	
	/**
	 * Appends putChar size times. A size of zero or less gives "".
	 */
	public static final String pad(final long size, final Character putChar) {
		String value = "";
		for (int i = 0; i < size; i++) {
			value += putChar;
		}
		
		return value;
	}

	public static final String rPad(final int value, final long size, final Character putChar){
		String strValue = String.valueOf(value); 
		return rPad(strValue, size, putChar);
	}
	
	/**
	 * Null text is first replaced by a single putChar. Shorter text is filled on the right until
	 * it reaches size, so "ab", 4, '*' gives "ab**". Longer text is not cut.
	 */
	public static final String rPad(String value, final long size, final Character putChar){
		if (value==null) {
			value = putChar.toString();
		} 
		
		if (value.length()<size) {
			while (value.length()<size) {
				value += putChar;
			}
			
			return value;
		}
		
		return value;
	}

	public static final String lPad(final long value, final long size, final Character putChar){
		String strValue = String.valueOf(value); 
		return lPad(strValue, size, putChar);
	}

	/**
	 * Fills on the left, so "7", 3, '0' gives "007". Text already at or over size is returned as
	 * is.
	 */
	public static final String lPad(String value, final long size, final Character putChar){
		if (value==null) {
			value = putChar.toString();
		} 
		
		if (value.length()<size) {
			while (value.length()<size) {
				value = putChar + value;
			}
			
			return value;
		}
		
		return value;
	}
	
	public static final String allTrim(final String value){
		return rTrim(lTrim(value));
	}

	public static final String allTrim(final String value, final Character removeChar){
		return rTrim(lTrim(value, removeChar), removeChar);
	}

	/**
	 * Removes leading char 32 (space) and char 160, instead of the chars String.trim removes.
	 */
	public static final String lTrim(final String value){
		return lTrim(value, (char) 160, (char) 32);
	}
	
	/**
	 * The loop stops as soon as the rest is empty under isNotNull. So "  " with spaces is returned
	 * unchanged, and "**null" with '*' stops at "null".
	 */
	public static final String lTrim(String value, final Character... removeChars){
		while (isNotNull(value) && isEquals(value.charAt(0), removeChars)) {
			value = value.substring(1);
		}
		
		return value;
	}
	
	public static final String rTrim(final String value){
		return rTrim(value, (char) 160, (char) 32);
	}

	/**
	 * Trims from the end under the same isNotNull stop rule as lTrim.
	 */
	public static final String rTrim(String value, final Character... removeChars){
		while (isNotNull(value) && isEquals(value.charAt(value.length()-1), removeChars)) {
			value = value.substring(0, (value.length()-1));
		}
		
		return value;
	}
	
	
	public static final String removeLineBreak(final String string) {
		return replaceLineBreak(string, "");
	}
	
	/**
	 * The regex matches real CR, LF and TAB, and also the two-char escaped forms backslash-r,
	 * backslash-n and backslash-t. newString is a replaceAll replacement, so any $ or backslash in
	 * it is treated as a group reference or escape.
	 */
	public static final String replaceLineBreak(String string, final String newString) {
		if (string!=null) {
			//retira quebra de linha
			string = string.replaceAll("(\\r|\\\\r|\\n|\\\\n|\\\\t|\\t)", newString);
		}
		
		return string;
	}

	/**
	 * Doubles each single quote, so "O'Neil" becomes "O''Neil".
	 */
	public static final String removeApostrophe(String string) {
		if (string!=null) {
			//duplica aspas simples
			if (string.indexOf("'")>-1) {
				string = string.replaceAll("'", "''");
			}
		}
		
		return string;
	}

	/**
	 * Deletes every double-quote char. Empty text is returned unchanged.
	 */
	public static final String removeQuotes(String string) {
		if (!StrUtils.isNull(string)) {
			string = string.replaceAll("\"", "");
		}
		
		return string;
	}

	
	/**
	 * Handles control chars 0-31 one code at a time. Codes 9 and 11-15 become a space, and every
	 * other code in that range, including line feed 10, is removed. Four further code points are
	 * then mapped to a space or a single letter. Each step runs a full replace over the text.
	 */
	private static final String removeUsupportedValues(String value) {
		if (value!=null) {
			int i = 0;
			for (i = 0; i<=31; i++) {
				switch (i) {
				case 9:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					//TAB e demais: viram espaço
					value = replace(value, Character.toString((char) i), " ");
					break;
					
				default:
					value = replace(value, Character.toString((char) i), "");
					break;
				}
			}
			
			value = replace(value, Character.toString((char) 160), " ");
			value = replace(value, Character.toString((char) 176), " ");
			value = replace(value, Character.toString((char) 195), "A");
			value = replace(value, Character.toString((char) 201), "E");			
		}
		
		return value;
	}

	/**
	 * Null gives null. Other empty text (blank or "null") gives "" when ObjUtils.isNotNull accepts
	 * it. Double spaces are collapsed before the spaces around '-', '/' and '\' are dropped, so a
	 * single pass is enough. For example, "a - b\n/ c" becomes "a - b / c" and then "a-b/c".
	 */
	public static final String adjusteValue(String value) {
		if (isNull(value)) {
			if (ObjUtils.isNotNull(value)) {
				return "";
			}
			
			return null;
		}		
		
		String str = value;
		
		str = replace(str, "\n", " ");
		str = replace(str, "\r", " ");
		str = replace(str, "\t", " ");
		str = replace(str, "\"", "");
		
		str = replaceWhile(str, "  ", " ");
		
		str = replace(str, " -", "-");
		str = replace(str, "- ", "-");

		str = replace(str, " /", "/");
		str = replace(str, "/ ", "/");

		str = replace(str, " \\", "\\");
		str = replace(str, "\\ ", "\\");

		return removeUsupportedValues(str);
	}

	/**
	 * Removes the listed punctuation, then runs the control-char cleanup. The order matters: the
	 * cleanup turns tabs into spaces, and the final replace then deletes all spaces, so "Ab-1
	 * (x)\t" gives "Ab1x".
	 */
	public static final String removeSpecialChar(String value) {
		if (isNull(value)) {
			if (ObjUtils.isNotNull(value)) {
				return "";
			}
			
			return null;
		}		
		
		String str = value;
		
		str = replace(str, "\n", "");
		str = replace(str, "\r", "");
		str = replace(str, "\"", "");
		str = replace(str, "\\", "");
		str = replace(str, "'", "");
		str = replace(str, ".", "");
		str = replace(str, ",", "");
		str = replace(str, "/", "");
		str = replace(str, "-", "");
		str = replace(str, "_", "");
		str = replace(str, "(", "");
		str = replace(str, ")", "");

		str = removeUsupportedValues(str);
		str = replaceWhile(str, "  ", " ");
		str = replace(str, " ", "");
		
		return str;
	}

	/**
	 * Folds the listed accented letters and symbols to plain ASCII text, for example "Ação" to
	 * "Acao". It then cleans control chars and finally keeps only printable ASCII.
	 */
	public static final String translate(String value) {
		if (isNull(value)) {
			return value;
		}		
		
		String str = value;
		
		str = replace(str, "á", "a");
		str = replace(str, "Á", "A");
		str = replace(str, "â", "a");
		str = replace(str, "Â", "A");
		str = replace(str, "ã", "a");
		str = replace(str, "Ã", "A");
		str = replace(str, "à", "a");
		str = replace(str, "À", "A");
		str = replace(str, "é", "e");
		str = replace(str, "É", "E");
		str = replace(str, "ê", "e");
		str = replace(str, "Ê", "E");
		str = replace(str, "í", "i");
		str = replace(str, "Í", "I");
		str = replace(str, "ï", "i");
		str = replace(str, "Ï", "I");
		str = replace(str, "î", "i");
		str = replace(str, "Î", "I");
		str = replace(str, "ó", "o");
		str = replace(str, "Ó", "O");
		str = replace(str, "ô", "o");
		str = replace(str, "Ô", "O");
		str = replace(str, "õ", "o");
		str = replace(str, "Õ", "O");
		str = replace(str, "ú", "u");
		str = replace(str, "Ú", "U");
		str = replace(str, "ü", "u");
		str = replace(str, "Ü", "U");
		str = replace(str, "ç", "c");
		str = replace(str, "Ç", "C");
		str = replace(str, "Ñ", "NAO");
		str = replace(str, "ñ", "nao");
		str = replace(str, String.valueOf((char) 8211), "-");
		str = replace(str, String.valueOf((char) 186), "o.");
		str = replace(str, String.valueOf((char) 170), "a.");
		str = replace(str, String.valueOf((char) 176), "o.");
		str = replace(str, String.valueOf((char) 178), ".2");
		str = replace(str, String.valueOf((char) 179), ".3");
		str = replace(str, String.valueOf((char) 180), "");
		str = replace(str, String.valueOf((char) 96), "");
		str = replace(str, String.valueOf((char) 126), "");
		str = replace(str, String.valueOf((char) 168), "");
		str = replace(str, String.valueOf((char) 94), "");
		str = replace(str, String.valueOf((char) 174), "");
		str = replace(str, String.valueOf((char) 167), "");
		str = replace(str, String.valueOf((char) 189), "1/2");
		str = replace(str, String.valueOf((char) 188), "1/4");
		str = replace(str, String.valueOf((char) 190), "3/4");
		str = replace(str, String.valueOf((char) 248), "");
		
		// The control-char cleanup has to run before toUTF8. Otherwise tabs would become '?'
		// instead of spaces. Any char not folded above, such as 'ß', still ends up as '?'.
		str = removeUsupportedValues(str);
		
		str = toUTF8(str);
		
		return str;
	}
	
	/**
	 * Trims, left-pads to size, then keeps only the rightmost size chars. So "7", 3, '0' gives
	 * "007", and "12345" with 3 gives "345".
	 */
	public static final String lAdjust(final String string, final int size, final Character putChar) {
		String value = string.trim();
		value = lPad(value, size, putChar);
		
		final int beginIndex = value.length() - size;
		if (beginIndex > 0) {
			value = value.substring(beginIndex);
		}
		
		return value;
	}
	
	/**
	 * Only a real null is replaced. Unlike isNull, "" and "null" are returned as they are.
	 */
	public static final String nvl(final String string, final String nullCase) {
		if (string!=null) {
			return string;
		}
		
		return nullCase;
	}
	
	public static final String nvl(final String string) {
		return nvl(string, "");
	}
	
	public static final String ifNotNullAddL(final String string, final String add) {
		return ifNotNullAddL(string, add, string);
	}
	
	/**
	 * Prefixes add only when the text has content. Otherwise defaultValue is returned, which is
	 * the input itself in the two-argument form.
	 */
	public static final String ifNotNullAddL(final String string, final String add, final String defaultValue) {
		if (isNotNull(string)) {
			return add + string;
		}
		
		return defaultValue;
	}

	public static final String ifNotNullAddR(final String string, final String add) {
		return ifNotNullAddR(string, add, string);
	}

	public static final String ifNotNullAddR(final String string, final String add, final String defaultValue) {
		if (isNotNull(string)) {
			return string + add;
		}
		
		return defaultValue;
	}
	
	/**
	 * Maps every empty form, including the text "null", to "".
	 */
	public static final String getValidString(final String value) {
		if (isNull(value)) {
			return "";
		}
		
		return value;
	}
	
	/**
	 * Keeps the last size chars, so "abcdef" with 2 gives "ef". Shorter or null text is returned
	 * as is.
	 */
	public static final String lTrunc(String value, final int size) {
		if (value!=null && value.length()>size) {
			final int startChar = value.length() - size;
			return value.substring(startChar);
		}

		return value;
	}


	/**
	 * Keeps the first size chars, so "abcdef" with 2 gives "ab".
	 */
	public static final String rTrunc(String value, final int size) {
		if (value!=null && value.length()>size) {
			return value.substring(0, size);
		}

		return value;
	}
	
	/**
	 * Looks only for ASCII letters. Without DOTALL, '.' does not match line terminators, so "x\n"
	 * returns false.
	 */
	public static final boolean containsLetter(final String word){
		if (word == null) {
			return false;
		}
		
		return Pattern.compile(".*[a-zA-Z].*").matcher(word).matches();
	}
	
	/**
	 * Plain substring test, so an empty value is always contained. A null on either side gives
	 * false.
	 */
	public static final boolean containsValue(final String sentence , final String value) {
		if (sentence==null || value== null) {
			return false;
		} 
		
		return sentence.contains(value);
	}
	
	/**
	 * Returns true at the first contained value. A null element is not contained, and a null or
	 * empty array gives false.
	 */
	public static final boolean containsValue(final String sentence , final String... values) {
		if (values==null) {
			return false;
		} 
		
		if (values.length == 0) { 
			return false;
		}
		
		for (String currentValue : values) {
			if (containsValue(sentence, currentValue)) {
				return true;
			}
		}
		
		return false;
	}

	public static final boolean containsValue(final String sentence , final Collection<String> values) {
		if (ColUtils.isNull(values)) {
			return false;
		} 
		
		for (String value : values) {
			if (containsValue(sentence, value)) {
				return true;
			}
		}
		
		return false;
	}	
	
	/**
	 * Both sides are uppercased before the substring test.
	 */
	public static final boolean containsValueIgnoreCase(final String sentence , final String value) {
		if (sentence==null || value== null) {
			return false;
		} 
		
		return containsValue(sentence.toUpperCase(), value.toUpperCase());
	}	
	
	public static final boolean containsValueIgnoreCase(final String sentence , final String... values) {
		if (ColUtils.isNull(values)) {
			return false;
		} 
		
		for (String value : values) {
			if (containsValueIgnoreCase(sentence, value)) {
				return true;
			}
		}
		
		return false;
	}

	public static final boolean containsValueIgnoreCase(final String sentence , final Collection<String> values) {
		if (ColUtils.isNull(values)) {
			return false;
		} 
		
		for (String value : values) {
			if (containsValueIgnoreCase(sentence, value)) {
				return true;
			}
		}
		
		return false;
	}	
	
	/**
	 * Every value must be contained. A null element makes the result false, because containsValue
	 * rejects null.
	 */
	public static final boolean containsAllValues(final String sentence , final String... values) {
		if (ColUtils.isNull(values)) {
			return false;
		} 
		
		for (String value : values) {
			if (!containsValue(sentence, value)) {
				return false;
			}
		}
		
		return true;
	}

	public static final boolean containsAllValues(final String sentence , final Collection<String> values) {
		if (ColUtils.isNull(values)) {
			return false;
		} 
		
		for (String value : values) {
			if (!containsValue(sentence, value)) {
				return false;
			}
		}
		
		return true;
	}	
	
	public static final boolean containsAllValuesIgnoreCase(final String sentence , final String... values) {
		if (ColUtils.isNull(values)) {
			return false;
		} 
		
		for (String value : values) {
			if (!containsValueIgnoreCase(sentence, value)) {
				return false;
			}
		}
		
		return true;
	}

	public static final boolean containsAllValuesIgnoreCase(final String sentence , final Collection<String> values) {
		if (ColUtils.isNull(values)) {
			return false;
		} 
		
		for (String value : values) {
			if (!containsValueIgnoreCase(sentence, value)) {
				return false;
			}
		}
		
		return true;
	}	
	
	/**
	 * Casts the long's int value to char, which keeps the low 16 bits, so 97 gives "a". Null gives
	 * null.
	 */
	public static final String toASCII(final Long decimal) {
		if (decimal==null) {
			return null;
		}
		
		return new Character((char) decimal.intValue()).toString();
	}	

	public static final String toASCII(final long decimal) {
		return toASCII(new Long(decimal));
	}	
	
	/**
	 * Returns the UTF-16 code unit of the char. Null gives 0.
	 */
	public static final int toASCII(final Character ch) {
		if (ch==null) {
			return 0;
		}
		
		return (int) ch;
	}

	public static int toASCII(char ch) {
		return toASCII(new Character(ch));
	}

	/**
	 * Letters and digits from any script, plus whitespace, are accepted. So "Ação 1" passes and
	 * "a-b" fails. Empty text fails.
	 */
	public static final boolean isValidAlphaNumeric(final String value) {
		if (isNull(value)) {
			return false;
		} 
		
		for (int i=0; i<value.length(); i++) {
			if (!Character.isLetterOrDigit(value.charAt(i)) && !Character.isWhitespace(value.charAt(i))) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Appends size copies of the char. A size of zero or less gives "".
	 */
	public static final String rpt(long size, char character){
		final StringBuilder str = new StringBuilder("");
		
		if (size>0){
	        for (int i = 0; i < size; i++) {
        		str.append(character);
	        }
		}
		
		return str.toString();
	}

	/**
	 * Starts from one copy and appends size more, so the result holds size+1 copies. For example,
	 * 2 and "ab" give "ababab". A size of zero or less gives value once.
	 */
	public static final String rpt(long size, String value){
		final StringBuilder str = new StringBuilder(value);
		
		if (size>0){
	        for (int i = 0; i < size; i++) {
        		str.append(value);
	        }
		}
		
		return str.toString();
	}
	
	/**
	 * Splits into one-char strings by UTF-16 unit, so a surrogate pair becomes two elements. Empty
	 * text gives null.
	 */
	public static final String[] toArray(final String string) {
		if (isNotNull(string)) {
			final String[] array = new String[string.length()];
		    for(int i=0; i<array.length; i++) {
		    	array[i] = string.substring(i,i+1);
		    }
			
			return array;
		}
			
		return null;
	}
	
	/**
	 * Concatenates with no separator. StringBuilder appends a null element as "null".
	 */
	public static final String toString(final String[] array) {
		if (array!=null) {
			final StringBuilder string = new StringBuilder();
		    for(int i=0; i<array.length; i++) {
		    	string.append(array[i]);
		    }
			
			return string.toString();
		}
			
		return null;
	}
	
	/**
	 * The pattern must match the whole text. It is compiled on each call, and an invalid pattern
	 * throws PatternSyntaxException. Empty text or an empty pattern gives false.
	 */
	public static final boolean isValidPattern(final String sentence, final String pattern) {
		if (StrUtils.isNull(sentence) || StrUtils.isNull(pattern)) {
			return false;
		}
		
		final Pattern p = Pattern.compile(pattern);
		final Matcher m = p.matcher(sentence);
		
		return m.matches();
	}
	
	/**
	 * Counts exact char matches, for example 3 for 'a' in "banana". When the text lacks the char,
	 * the contains check skips the loop and 0 is returned.
	 */
	public static final int getCharCount(final char character, final String string){
		int cont=0;
		
		if (string.contains(new StringBuilder(String.valueOf(character)).toString())) {
			for (int i = 0; i<string.length(); i++) {
				if (string.charAt(i) == character) {
					cont++;
				}
			}
			
			return cont;
		}
		
		return cont;
	}
	
	public static final String getRandom() {
		// Arithmetic runs before the string concatenation: the long nanoTime plus a double in
		// [0,100) gives a single double, and that double as text is passed to the generator.
		return CryptTool.MD5.generator(System.nanoTime() + (Math.random() * 100) + "");
	}

	/**
	 * Encodes the text as UTF-8 bytes and reads them back as ISO-8859-1. ASCII is unchanged, but
	 * each non-ASCII char becomes one char per UTF-8 byte, two to four in all. A failure returns
	 * the input.
	 */
	public static final String toISO88591(final String text) {
		if (isNotNull(text)) {
			try {
				return new String(text.getBytes(CHARSET_UTF8), CHARSET_ISO88591);
			} catch (Exception ex) {
				return text;
			}
		}
		
		return text;
	}

	/**
	 * Keeps chars 0x20-0x7E, printable ASCII, and writes '?' for every other char. So "é" and a
	 * tab each become "?". Empty input is returned as it is.
	 */
	public static final String toUTF8(final String text) {
		if (isNotNull(text)) {
			final StringBuffer ostr = new StringBuffer();
			for (int i = 0; i < text.length(); i++) {
				char ch = text.charAt(i);
				if ((ch >= (char) 0x20) && (ch <= (char) 0x7e)) {
					ostr.append(ch);
				} else {
					ostr.append("?");
				}
			}
			
			return new String(ostr);
		}
		
		return text;
	}

	/**
	 * Collator.getInstance() follows the default locale's rules, not code-point order. So "a"
	 * sorts before "B" here, while String.compareTo puts "B" first.
	 */
	public static final boolean isMoreThan(final String source, final String target) {
		if (Collator.getInstance().compare(source, target) > 0) {
			return true;
		} 
		
		return false;
	}

	/**
	 * Both sides are uppercased before collation, so case differences never decide the result.
	 */
	public static final boolean isMoreThanIgnoreCase(final String source, final String target) {
		if (Collator.getInstance().compare(source.toUpperCase(), target.toUpperCase()) > 0) {
			return true;
		} 
		
		return false;
	}
	
	public static final boolean isMoreThanInclusive(final String source, final String target) {
		if (Collator.getInstance().compare(source, target) >= 0) {
			return true;
		}
		
		return false;
	}

	public static final boolean isMoreThanInclusiveIgnoreCase(final String source, final String target) {
		if (Collator.getInstance().compare(source.toUpperCase(), target.toUpperCase()) >= 0) {
			return true;
		}
		
		return false;
	}
	
	public static final boolean isLessThan(final String source, final String target) {
		if (Collator.getInstance().compare(source, target) < 0) {
			return true;
		} 
		
		return false;
	}
	
	public static final boolean isLessThanIgnoreCase(final String source, final String target) {
		if (Collator.getInstance().compare(source.toUpperCase(), target.toUpperCase()) < 0) {
			return true;
		} 
		
		return false;
	}
	
	public static final boolean isLessThanInclusive(final String source, final String target) {
		if (Collator.getInstance().compare(source, target) <= 0) {
			return true;
		} 
		
		return false;
	}

	public static final boolean isLessThanInclusiveIgnoreCase(final String source, final String target) {
		if (Collator.getInstance().compare(source.toUpperCase(), target.toUpperCase()) <= 0) {
			return true;
		} 
		
		return false;
	}
	
	/**
	 * A null source matches a null targets array or any null element. Otherwise the source must
	 * equal a non-null target.
	 */
	public static final boolean isEquals(final Character source, final Character... targets) {
		if (source==null) {
			if (targets==null) {
				return true;
			}
			
			for (Character value : targets) {
				if (value==null) {
					return true;
				}
			}
		}

		if (targets!=null) {
			for (Character value : targets) {
				if (value!=null && value.equals(source)) {
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Both null counts as equal. A null source with a non-null target does not.
	 */
	public static final boolean isEquals(final Character source, final Character target) {
		if (source==null && target==null) {
			return true;
		}
		
		if (source==null) {
			return false;
		}
		
		if (source.equals(target)) {
			return true;
		}
		
		return false;
	}

	public static final boolean isEquals(final Character source, final Collection<Character> targets) {
		if (source==null) {
			if (targets==null) {
				return true;
			}
			
			for (Character value : targets) {
				if (value==null) {
					return true;
				}
			}
		}

		if (targets!=null) {
			for (Character value : targets) {
				if (value!=null && value.equals(source)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Both sides are trimmed before comparison, so " a " matches "a". A null source matches only a
	 * null array or a null element.
	 */
	public static final boolean isEquals(final String source, final String... targets) {
		if (source==null) {
			if (targets==null) {
				return true;
			}
			
			for (String value : targets) {
				if (value==null) {
					return true;
				}
			}
			return false;
		}

		if (targets!=null) {
			for (String value : targets) {
				if (value!=null && value.trim().equals(source.trim())) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Compares trimmed texts case-sensitively. Both null is equal, and exactly one null is not.
	 */
	public static final boolean isEquals(final String source, final String target) {
		if (source==null && target==null) {
			return true;
		}
		
		if (source==null || target==null) {
			return false;
		}
		
		if (source.trim().equals(target.trim())) {
			return true;
		}
		
		return false;
	}

	public static final boolean isEquals(final String source, final Collection<String> targets) {
		if (source==null) {
			if (targets==null) {
				return true;
			}
			
			for (String value : targets) {
				if (value==null) {
					return true;
				}
			}
			return false;
		}

		if (targets!=null) {
			for (String value : targets) {
				if (value!=null && value.trim().equals(source.trim())) {
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * No trimming is done, and any null, even on both sides, gives false. This differs from
	 * isEquals(String, String).
	 */
	public static final boolean isEqualsIgnoreCase(final String source, final String target) {
		if (source==null || target==null) {
			return false;
		}
		
		if (source.equalsIgnoreCase(target)) {
			return true;
		} 
		
		return false;
	}
	
	/**
	 * Compares ignoring case and without trimming. A null source matches a null array or a null
	 * element.
	 */
	public static final boolean isEqualsIgnoreCase(final String source, final String... targets) {
		if (source==null) {
			if (targets==null) {
				return true;
			}
			
			for (String value : targets) {
				if (value==null) {
					return true;
				}
			}
		}

		if (targets!=null) {
			for (String value : targets) {
				if (value!=null && value.equalsIgnoreCase(source)) {
					return true;
				}
			}
		}
		
		return false;
	}

	public static final boolean isEqualsIgnoreCase(final String source, final Collection<String> targets) {
		if (source==null) {
			if (targets==null) {
				return true;
			}
			
			for (String value : targets) {
				if (value==null) {
					return true;
				}
			}
		}

		if (targets!=null) {
			for (String value : targets) {
				if (value!=null && value.equalsIgnoreCase(source)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Blank text and "null" count as length 0. Other text reports its untrimmed length, so "  a "
	 * gives 4.
	 */
	public static final int size(final String string) {
		if (!isNull(string)) {
			return string.length();
		} 
		
		return 0;
	}

	/**
	 * Comparison uses trimmed texts. A null value matches only a null paramIf, and a null paramIf
	 * never matches a non-null value.
	 */
	public static final String ifEquals(final String value, final String paramIf, final String returnIf, final String returnElse, final boolean isCaseSensitive) {
		if (value==null) {
			if (paramIf==null) {
				return returnIf;
			} 
			
			return returnElse;
		}
		
		
		if (paramIf==null) {
			return returnElse;
		}
		
		
		if (isCaseSensitive) {
			if (value.trim().equals(paramIf.trim())) {
				return returnIf;
			} 
		} else {
			if (value.trim().equalsIgnoreCase(paramIf.trim())) {
				return returnIf;
			} 
		}
		
		return returnElse;
	}
	
	/**
	 * Defaults to a case-insensitive comparison.
	 */
	public static final String ifEquals(final String value, final String paramIf, final String returnIf, final String returnElse) {
		return ifEquals(value, paramIf, returnIf, returnElse, false);
	}

	/**
	 * Passes false for isCaseSensitive, so matching ignores case.
	 */
	public static final String ifEqualsIgnoreCase(final String value, final String paramIf, final String returnIf, final String returnElse) {
		return ifEquals(value, paramIf, returnIf, returnElse, false);
	}
	
	/**
	 * Looks value up in source, compared exactly and case-sensitively, and returns target at the
	 * same index. If there is no match, or target is shorter than that index, the result is null.
	 */
	public static final String getTranslatedValue(final String value, final String[] source, final String[] target) {
		if (ColUtils.isNotNull(source) && ColUtils.isNotNull(target)) {
			for (int i=0; i<source.length; i++) {
				if (source[i].equals(value) && target.length>i) {
					return target[i];
				}
			}
		}
		
		return null;
	}

	/**
	 * Compares with size(), so "null" and blank text both count as 0. This makes
	 * isSizeEquals("null", "") true.
	 */
	private static final int sizeCompare(final String source, final String target) {
		final int sourceSize = size(source);
		final int targetSize = size(target);
		
		if (sourceSize==targetSize) {
			return 0;
		} else if (sourceSize>targetSize) {
			return 1;
		} 
		
		return -1;
	}
	
	public static final boolean isSizeMoreThan(final String source, final String target) {
		if (sizeCompare(source, target)>0) {
			return true;
		} 
		
		return false;
	}
	
	public static final boolean isSizeMoreThanInclusive(final String source, final String target) {
		if (sizeCompare(source, target)>=0) {
			return true;
		} 
		
		return false;
	}

	public static final boolean isSizeLessThan(final String source, final String target) {
		if (sizeCompare(source, target)<0) {
			return true;
		} 
		
		return false;
	}

	public static final boolean isSizeLessThanInclusive(final String source, final String target) {
		if (sizeCompare(source, target)<=0) {
			return true;
		} 
		
		return false;
	}
	
	public static final boolean isSizeEquals(final String source, final String target) {
		if (sizeCompare(source, target)==0) {
			return true;
		} 
		
		return false;
	}
	
	/**
	 * String.valueOf(null) gives the text "null", so a null object, blank text and "null" all
	 * become "".
	 */
	public static final String toValidString(final Object obj) {
		final String s = String.valueOf(obj);		
		return (isNull(s) || s.equalsIgnoreCase("null") ? "" : s);
	}

	/**
	 * Reverses one UTF-16 unit at a time. Empty text is returned unchanged.
	 */
	public static final String reverse(final String s) {
		if (isNull(s)) {
			return s;
		}

		String newContent = "";
		
		for (int i = s.length() - 1; i >= 0; i--) {
			newContent += s.charAt(i);
		}
		
		return newContent;
	}
	
	/**
	 * Returns the text after the first delimiter, but only when the text before it has content. So
	 * "k=v" with "=" gives "v", while "=v" or text with no delimiter gives null.
	 */
	public static final String getSufix(final String value, final String delimiter) {
		final int pos = value.indexOf(delimiter);
		if (pos > -1) {
			final String prefix = value.substring(0, pos);
			if (isNotNull(prefix)) {
				return value.substring(pos + delimiter.length());
			}
		}
		
		return null;
	}

	/**
	 * Returns the text before the first delimiter, so "=v" gives "". With no delimiter the result
	 * is null.
	 */
	public static final String getPrefix(final String value, final String delimiter) {
		final int pos = value.indexOf(delimiter);
		if (pos > -1) {
			return value.substring(0, pos);
		}
		
		return null;
	}
	
	/**
	 * Only beginIndex is checked against the length. An empty, blank or "null" result is replaced
	 * by nullCase.
	 */
	public static final String subString(final String value, final int beginIndex, final int endIndex, final String nullCase) {
		if (value.length()>=beginIndex) {
			final String sub = value.substring(beginIndex, endIndex);
			if (isNotNull(sub)) {
				return sub;
			}
		}
		
		return nullCase;
	}
	
	public static String subStringByBegin(final String value, final String beginSubString, final String endSubString) {
		return subStringByBegin(value, beginSubString, endSubString, 0);
	}
	
	/**
	 * Takes the text between the first begin marker at or after beginIndex and the next end marker
	 * after it. For example, "x[ab]y" with "[" and "]" finds begin 1 and end 4 and returns "ab". A
	 * null end marker runs to the end of the text, and a missing end marker gives null.
	 */
	public static String subStringByBegin(final String value, final String beginSubString, final String endSubString, final int beginIndex) {
		final int beginIndex2 = value.indexOf(beginSubString, beginIndex);
		if (beginIndex2>-1) {
			int endIndex = value.length();
			if (endSubString!=null) {
				endIndex = value.indexOf(endSubString, beginIndex2 + beginSubString.length());
			}
			
			if (endIndex>-1) {
				return subString(value, beginIndex2 + beginSubString.length(), endIndex, null);
			}
		}
		
		return null;
	}
	
	/**
	 * Finds positions in lowercased copies and cuts from the original text, so the result keeps
	 * its case.
	 */
	public static String subStringByBeginIgnoreCase(final String value, final String beginSubString, final String endSubString, final int beginIndex) {
		final int beginIndex2 = value.toLowerCase().indexOf(beginSubString.toLowerCase(), beginIndex);
		if (beginIndex2>-1) {
			int endIndex = value.length();
			if (endSubString!=null) {
				endIndex = value.toLowerCase().indexOf(endSubString.toLowerCase(), beginIndex2 + beginSubString.length());
			}
			
			if (endIndex>-1) {
				return subString(value, beginIndex2 + beginSubString.length(), endIndex, null);
			}
		}
		
		return null;
	}
	
	public static String subStringByBeginIgnoreCase(final String value, final String beginSubString, final String endSubString) {
		return subStringByBeginIgnoreCase(value, beginSubString, endSubString, 0);
	}
	
	/**
	 * Finds the first end marker, then the nearest begin marker that ends before it. For
	 * "a(b(c)d)" with "(" and ")", the end is at 5 and the begin found is 3, so the result is "c".
	 * A null begin marker starts from the beginning of the text.
	 */
	public static String subStringByEnd(final String value, final String beginSubString, final String endSubString) {
		final int endIndex = value.indexOf(endSubString);
		if (endIndex>-1) {
			int beginIndex = 0;
			if (beginSubString!=null) {
				beginIndex = lastLowerIndexOf(value, beginSubString, endIndex);
			}
			
			if (beginIndex>-1) {
				return subString(value, beginIndex + (beginSubString!=null ? beginSubString.length() : 0), endIndex, null);
			}
		}
		
		return null;
	}
	
	public static final String subString(final String value, final int beginIndex, final int endIndex) {
		return subString(value, beginIndex, endIndex, null);
	}
	
	/**
	 * beginIndex counts from 1 and endIndex is inclusive in the same counting. So "abcdef" with 2
	 * and 4 calls substring(1, 4) and gives "bcd".
	 */
	public static final String subStringByIndex(final String value, final int beginIndex, final int endIndex) {
		return subString(value, beginIndex-1, endIndex, null);
	}
	
	/**
	 * Empty text or an empty search string gives -1. Otherwise it is a case-insensitive indexOf on
	 * lowercased copies.
	 */
	public static final int indexOfIgnoreCase(final String value, final String subString) {
		if (isNull(value) || isNull(subString)) {
			return -1;
		}
		
		return value.toLowerCase().indexOf(subString.toLowerCase());
	}

	public static final int indexOfIgnoreCase(final String value, final String subString, final int fromIndex) {
		if (value==null || value.length()==0) {
			return -1;
		}
		
		return value.toLowerCase().indexOf(subString.toLowerCase(), fromIndex);
	}

	/**
	 * Finds the last match that ends at or before fromIndex, so the whole match must lie in [0,
	 * fromIndex). For example, "abab" with "ab" and 3 tries i=1 ("ba") and then i=0, returning 0.
	 */
	public static final int lastLowerIndexOf(final String value, final String subString, final int fromIndex) {
		if (value==null || value.length()==0 || subString==null || subString.length()==0) {
			return -1;
		}
		
		if (fromIndex > value.length()) {
			return -1;
		}
		
		final int len = subString.length();
	    if (len > fromIndex) {
	    	return -1;
	    }
	    
	    for (int i=fromIndex-len; i>=0; i--) {
	      if (subString.equals(value.substring(i, i+len))) {
	        return i;
	      }
	    }
	    
	    return -1;
	}

	public static final String toUpperCaseFirstChar(final String text) {
		return toUpperCaseFirstChar(text, false);
	}
	
	/**
	 * Lowercases everything, then capitalizes each space-separated word. The listed connectives
	 * stay lowercase unless allUpperCase is set, so "JOÃO DA SILVA" becomes "João da Silva". Empty
	 * pieces from double spaces add a space. A word equal to "null" counts as empty and turns into
	 * a space.
	 */
	public static final String toUpperCaseFirstChar(String text, final boolean allUpperCase) {
		if (isNotNull(text)) {
			text = text.toLowerCase();

			final String[] words = text.split(" ");
			if (ColUtils.isNotNull(words)) {
				text = "";
				for (String word : words) {
					if (isNull(word)) {
						text += " ";
					} else if (allUpperCase || !isEquals(word.trim(), "a", "e", "é", "o", "ou", "em", "com", "como", "na", "no", "nem", "da", "de", "do", "das", "dos")) {
						text += " " + word.substring(0, 1).toUpperCase() + word.substring(1);
					} else {
						text += " " + word;						
					}
				}
			}
			
			return text.trim();
		}
		
		return text;
	}
	
	/**
	 * Copies the text before each backslash-u escape, parses the four chars after it as base 16
	 * and appends that char, then continues with the rest. An escape with fewer than four chars or
	 * with non-hex digits throws.
	 */
	public static final String unicodeToISO88591(String unicode) {
		if (isNotNull(unicode)) {
			if (unicode.indexOf("\\u")==-1) {
				return unicode;
			}
			
			String processed = "";
			int position = unicode.indexOf("\\u");
			while (position != -1) {
				if (position != 0) {
					processed+=unicode.substring(0, position);
				}
				
				final String token = unicode.substring(position + 2, position + 6);
				
				unicode = unicode.substring(position+6);

				processed += (char) Integer.parseInt(token, 16);
				
				position = unicode.indexOf("\\u");
			}
			
			processed += unicode;

			return processed;
		}
		
		return unicode;
	}

	/**
	 * After lowercasing and trimming, the text must have even length and contain only 0-9 and a-f.
	 * Blank text fails.
	 */
	public static final boolean isValidHex(final String hex) {
		final String newHex = hex.toLowerCase().trim();
		if (isNull(newHex)) {
			return false;
		}
		
		if (newHex.length() % 2 !=0) {
			return false;
		}
		
		
		final Pattern p = Pattern.compile("[0-9a-f]*");
		final Matcher m = p.matcher(newHex);
		
		return  m.matches();
	}
	
	/**
	 * Each two-char pair becomes a value in 0..255 stored in a short, so "ff01" gives {255, 1}.
	 */
	public static final short[] hex64ToBytes64(final String hex) {
        final short[] bytes64 = new short[hex.length() / 2];
        int j = 0;
        for (int i = 0; i < hex.length(); i += 2) {
        	bytes64[j++] = Short.parseShort(hex.substring(i, i + 2), 16);        
        }
		
		return bytes64;
	}
	
	/**
	 * Subtracting 256 leaves the low eight bits kept by the byte cast unchanged, so the result
	 * matches hexToBytes. For example, "ff" gives -1 and "01" gives 1.
	 */
	public static final byte[] hex64ToBytes(final String hex) {
        final byte[] bytes = new byte[hex.length() / 2];
        int j = 0;
        for (int i = 0; i < hex.length(); i += 2) {
        	//0_________________________0 
        	//-128 | _ _ _ 0 _ _ _ _ _ _ | 127
        	bytes[j++] = (byte) (Short.parseShort(hex.substring(i, i + 2), 16) - 256);        
        }
		
		return bytes;
	}
	
	/**
	 * Values 128-255 wrap into negative bytes through the cast, so "80" gives -128.
	 */
	public static final byte[] hexToBytes(final String hex) {
        final byte[] bytes = new byte[hex.length() / 2];
        int j = 0;
        for (int i = 0; i < hex.length(); i += 2) {
        	//0_________________________0 
        	//-128 | _ _ _ 0 _ _ _ _ _ _ | 127
        	bytes[j++] = (byte) (Short.parseShort(hex.substring(i, i + 2), 16));        
        }
		
		return bytes;
	}

	/**
	 * Each pair is stored plus 256, giving values in 256..511, so "ff" gives 511 and "00" gives
	 * 256. toHex64String masks away everything above the low byte, so these values turn back into
	 * the same hex.
	 */
	public static final short[] hexToBytes64(final String hex) {
        final short[] bytes64 = new short[hex.length() / 2];
        int j = 0;
        for (int i = 0; i < hex.length(); i += 2) {
        	bytes64[j++] = (short) (Short.parseShort(hex.substring(i, i + 2), 16) + 256);        
        }
		
		return bytes64;
	}
	
	
	/**
	 * The decoded bytes are read with the platform default charset.
	 */
	public static final String hexToString(final String hex) {
		return new String(hexToBytes(hex));
	}
	
	public static final String hex64ToString(final String hex) {
		return new String(hex64ToBytes(hex));
	}
	
	public static final String toHexString(final String string) {
		return toHexString(string.getBytes());
	}
	
	/**
	 * Writes two lowercase hex digits per byte, high nibble first. The masks discard the sign
	 * extension, so -1 gives "ff".
	 */
	public static final String toHexString(final byte[] bytes) {
	    final String HEXES = "0123456789abcdef";
		if (bytes == null) {
	      return null;
	    }
		
	    final StringBuilder hex = new StringBuilder(2 * bytes.length);
	    for (final byte b : bytes) {
	      hex.append(HEXES.charAt((b & 0xF0) >> 4))
	         .append(HEXES.charAt((b & 0x0F)));
	    }
	    
	    return hex.toString();
	}

	
	/**
	 * Only the low eight bits of each short are written, so 511 and 255 both give "ff".
	 */
	public static final String toHex64String(final short[] bytes64) {
	    final String HEXES = "0123456789abcdef";
		if (bytes64 == null) {
	      return null;
	    }
		
	    final StringBuilder hex = new StringBuilder(2 * bytes64.length);
	    for (final short b : bytes64) {
	      hex.append(HEXES.charAt((b & 0xF0) >> 4))
	         .append(HEXES.charAt((b & 0x0F)));
	    }
	    
	    return hex.toString();
	}
	
	/**
	 * getBytes() without a charset encodes with the platform default.
	 */
	public static final String toHex64String(final String string) {
		return toHex64String(string.getBytes());
	}
	
	public static final String toHex64String(final byte[] bytes) {
		return toHex64String(ObjUtils.bytesToBytes64(bytes));
	}
	
	public static final String toHexString(final short[] bytes64) {
		return toHexString(ObjUtils.bytes64ToBytes(bytes64));
	}

	/**
	 * oldChars is used as a regex, and the added "+" applies only to its last char. So "  "
	 * becomes the pattern "  +", which matches two or more spaces and turns "a    b" into "a b".
	 * The loop repeats until no oldChars remains.
	 */
	public static final String replaceWhile(String value, final String oldChars, final String newChars) {
		if (value==null) {
			return null;
		}

		while (value.contains(oldChars)) {
			value = value.replaceAll(oldChars + "+", newChars);
		}
		
		return value;
	}

	/**
	 * Builds size spaces. A size of zero or less gives "".
	 */
	public static final String spc(final long size) {
        final StringBuilder sb = new StringBuilder("");
        for (long i=0L; i<size; i++) {
        	sb.append(" ");
        }
		
		return sb.toString();
	}

    /**
     * Splits the trimmed text on whitespace runs, so "  a  b " counts 2. Blank text counts 0.
     */
    public static final int countWords(final String sentence) {
    	final String trim = sentence.trim();
    	if (trim.isEmpty()) {
    		return 0;
    	}

    	return trim.split("\\s+").length; 
    }
   
    /**
     * Splits on single spaces and counts exact, case-sensitive matches, so "a b a" counts 2 for
     * "a". Attached punctuation prevents a match, as in "a,".
     */
    public static final int countWord(final String sentence, final String word) {
    	int count = 0;
    	final String[] words= sentence.split(" ");

    	if (words!=null && words.length>0) {
        	for (String local : words) {
        		if (local.equals(word)) {
        			count++;
        		}
        	}
    	}
    	
    	return count;
    }
    
    /**
     * Splits on single spaces and trims both sides before a case-insensitive match, so "A b a"
     * counts 2 for " a ".
     */
    public static final int countWordIgnoreCase(final String sentence, final String word) {
    	int count = 0;
    	final String[] words= sentence.split(" ");

    	if (words!=null && words.length>0) {
        	for (String local : words) {
        		if (local.trim().equalsIgnoreCase(word.trim())) {
        			count++;
        		}
        	}
    	}
    	
    	return count;
    }

}
