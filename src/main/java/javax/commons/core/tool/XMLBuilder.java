/*
 * Builds XML as text in one StringBuilder, with a stack of open tag names so closeTag and
 * closeOrRemoveTag close the most recently opened tag. The append(tag, value) overloads write an
 * open tag, the formatted value and the matching close tag in one call, while appendNotNull and
 * appendNotEmpty skip the whole element when the value is absent. Callers must balance each
 * openTag with one close call, since tags left on the stack are never closed by themselves.
 */
package javax.commons.core.tool;

import java.util.Stack;

import javax.commons.core.util.ColUtils;
import javax.commons.core.util.NumUtils;
import javax.commons.core.util.ObjUtils;
import javax.commons.core.util.ReflectionUtils;
import javax.commons.core.util.StrUtils;

public class XMLBuilder {
	private final StringBuilder xml;

	/**
	 * Names of tags opened and not yet closed, innermost on top.
	 */
	private final Stack<String> tagStack = new Stack<String>();

	private String encoding = "UTF-8";

	public XMLBuilder() {
		this.xml = new StringBuilder();
	}

	public XMLBuilder(CharSequence charSec) {
		this.xml = new StringBuilder(charSec);
	}

	public XMLBuilder(int capacity) {
		this.xml = new StringBuilder(capacity);
	}

	public XMLBuilder(String str) {
		this.xml = new StringBuilder(str);
	}

	@Override
	public String toString() {
		return xml.toString();
	}

	public String getEncoding() {
		return encoding;
	}

	/**
	 * Trimmed and upper-cased, so " utf-8 " becomes "UTF-8"; a null encoding throws
	 * NullPointerException.
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding.trim().toUpperCase();
	}

	public XMLBuilder appendHeader() {
		return append("<?xml version=\"1.0\" encoding=\"" + getEncoding() + "\"?>");
	}

	public XMLBuilder appendHeader(String version) {
		return append("<?xml version=\"" + version + "\" encoding=\"" + getEncoding() + "\"?>");
	}

	/**
	 * A tag that StrUtils treats as empty after trimming pushes nothing and writes nothing; a null
	 * tag throws at trim. Pushing before writing keeps the next closeTag matched to this tag.
	 */
	public XMLBuilder openTag(String tag) {
		tag = tag.trim();

		if (StrUtils.isNotNull(tag)) {
			tagStack.push(tag);
			return appendNotEmpty("<" + tag + ">");
		}

		return this;
	}

	public XMLBuilder openTag(String tag, String attName, String attValue) {
		return openTag(tag, ColUtils.toArray(attName), ColUtils.toArray(attValue));
	}

	/**
	 * Quotes the value at index, or gives an empty quoted value when the array is null or too
	 * short, so names {"a","b"} with values {"1"} produce a="1" b="".
	 */
	private String getAttValue(String[] attValues, int index) {
		if (ColUtils.isNotNull(attValues)) {
			if (index < attValues.length) {
				return "\"" + attValues[index] + "\"";
			}
		}
		return "\"\"";
	}

	public XMLBuilder openTag(String tag, String[] attNames, String[] attValues) {
		tag = tag.trim();

		if (StrUtils.isNotNull(tag)) {
			tagStack.push(tag);
			String attributes = "";

			if (ColUtils.isNotNull(attNames)) {
				for (int i = 0; i < attNames.length; i++) {
					attributes += " " + attNames[i] + "=" + getAttValue(attValues, i);
				}
			}

			return appendNotEmpty("<" + tag + attributes + ">");
		}

		return this;
	}

	public XMLBuilder closeTag() {
		if (!tagStack.isEmpty()) {
			append("</" + tagStack.pop() + ">");
		}
		return this;
	}

	/**
	 * Pops the innermost tag and, if nothing was written after its opening tag (the first '>'
	 * after the last "<tag" is the buffer's final character), deletes that opening tag instead of
	 * closing it: <a><b> becomes <a>, while <a><b>x becomes <a><b>x</b>. If "<tag" is not found,
	 * the tag is popped and nothing is written.
	 */
	public XMLBuilder closeOrRemoveTag() {
		if (tagStack.isEmpty()) {
			return this;
		}

		String tag = tagStack.pop();
		int pos = this.xml.lastIndexOf("<" + tag);

		if (pos > -1) {
			if (this.xml.indexOf(">", pos) == this.xml.length() - 1) {
				this.xml.replace(pos, this.xml.length(), "");
			} else {
				append("</" + tag + ">");
			}
		}

		return this;
	}

	/**
	 * StringBuilder writes a null obj as the text null, whereas the tagged overloads write an
	 * element with empty content.
	 */
	public XMLBuilder append(Object obj) {
		this.xml.append(obj);
		return this;
	}

	/**
	 * null becomes an empty string, and floating-point types, as ReflectionUtils classifies them,
	 * are rounded by NumUtils.format to precision; every other value, strings included, goes
	 * through String.valueOf.
	 */
	private String formatValue(Object obj, int precision) {
		if (ObjUtils.isNotNull(obj)) {
			if (ReflectionUtils.isStringTypeClass(obj.getClass())) {
				return String.valueOf(obj);
			} else if (ReflectionUtils.isFloatTypeClass(obj.getClass())) {
				return NumUtils.format(WrapperCast.toDouble(obj), precision);
			} else {
				return String.valueOf(obj);
			}
		}

		return "";
	}

	/**
	 * Without a tag the value is written raw through append(Object), so precision is ignored.
	 */
	public XMLBuilder append(String tag, Double obj, int precision) {

		if (StrUtils.isNotNull(tag)) {
			openTag(tag);
			append(formatValue(obj, precision));
			closeTag();
		} else {
			append(obj);
		}

		return this;
	}

	public XMLBuilder append(String tag, double obj, int precision) {

		if (StrUtils.isNotNull(tag)) {
			openTag(tag);
			append(formatValue(obj, precision));
			closeTag();
		} else {
			append(obj);
		}

		return this;
	}

	/**
	 * Object values are formatted with precision 2, so a Double passed here gets that precision
	 * whenever it counts as a floating-point type.
	 */
	public XMLBuilder append(String tag, Object obj) {
		if (StrUtils.isNotNull(tag)) {
			openTag(tag);
			append(formatValue(obj, 2));
			closeTag();
		} else {
			append(obj);
		}

		return this;
	}

	/**
	 * defObj is used only when obj is null and goes through the same tagged append, so with a tag
	 * a null defObj still writes an element with empty content.
	 */
	public XMLBuilder appendNvl(String tag, Object obj, Object defObj) {
		if (ObjUtils.isNotNull(obj)) {
			return append(tag, obj);
		} else {
			return append(tag, defObj);
		}
	}

	public XMLBuilder append(String tag, String attName, String attValue, Object obj) {
		if (StrUtils.isNotNull(tag)) {
			openTag(tag, attName, attValue);
			append(formatValue(obj, 2));
			closeTag();
		} else {
			append(obj);
		}

		return this;
	}

	public XMLBuilder append(String tag, String[] attNames, String[] attValues, Object obj) {
		if (StrUtils.isNotNull(tag)) {
			openTag(tag, attNames, attValues);
			append(formatValue(obj, 2));
			closeTag();
		} else {
			append(obj);
		}

		return this;
	}

	public XMLBuilder appendNotNull(Object obj) {
		return appendNotNull(null, obj);
	}

	public XMLBuilder appendNotNull(String tag, Object obj) {
		return (ObjUtils.isNotNull(obj)) ? append(tag, obj) : this;
	}

	public XMLBuilder appendNotNull(String tag, String attName, String attValue, Object obj) {
		return (ObjUtils.isNotNull(obj)) ? append(tag, attName, attValue, obj) : this;
	}

	public XMLBuilder appendNotNull(String tag, String[] attNames, String[] attValues, Object obj) {
		return (ObjUtils.isNotNull(obj)) ? append(tag, attNames, attValues, obj) : this;
	}

	public XMLBuilder appendNotEmpty(String text) {
		return appendNotEmpty(null, text);
	}

	public XMLBuilder appendNotEmpty(String tag, String text) {
		return (StrUtils.isNotNull(text)) ? append(tag, text) : this;
	}

	public XMLBuilder appendNotEmpty(String tag, String attName, String attValue, String text) {
		return (StrUtils.isNotNull(text)) ? append(tag, attName, attValue, text) : this;
	}

	public XMLBuilder appendNotEmpty(String tag, String[] attNames, String[] attValues, String text) {
		return (StrUtils.isNotNull(text)) ? append(tag, attNames, attValues, text) : this;
	}

	/**
	 * Strips a header only when the text starts exactly with "<?", cutting through the first "?>":
	 * <?xml version="1.0"?><a/> becomes <a/>. Text not starting with "<?" is returned unchanged.
	 */
	public static String removeHeader(String xml) {
		if (StrUtils.isNotNull(xml)) {
			if (xml.indexOf("<?") == 0) {
				int pos = xml.indexOf("?>");
				return xml.substring(pos + 2);
			}
		}

		return xml;
	}
}
