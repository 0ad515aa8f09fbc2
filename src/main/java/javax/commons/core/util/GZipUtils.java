/*
 * Turns text into a single-line Base64 string of gzip data and back, with the one-argument
 * overloads fixing the charset to UTF-8. compress writes bytes through a gzip stream over a Base64
 * encoder into a byte buffer, and decompress stacks a Base64 decoder under a gzip reader.
 */
package javax.commons.core.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Base64InputStream;
import org.apache.commons.codec.binary.Base64OutputStream;

public class GZipUtils {
	private GZipUtils() {}
	
	/**
	 * Compressao em Base64
	 */
	public static String compress(String string, String charsetName) throws Exception {
		// Input that StrUtils.isNull accepts is returned as is, not compressed.
		if (StrUtils.isNull(string)) { return string; }
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		Base64OutputStream b64os = new Base64OutputStream(output);
		GZIPOutputStream gzip = new GZIPOutputStream(b64os);
		gzip.write(string.getBytes(charsetName));
		// Closing gzip first writes its trailer into the encoder; closing the encoder next flushes
		// the last Base64 block.
		gzip.close();
		b64os.close();
		output.close();
		// The Base64 encoder splits its output into lines by default, so the breaks are removed to
		// give one line.
		return StrUtils.removeLineBreak(output.toString());
	}
	
	public static String compress(String string) throws Exception {
		return compress(string, "UTF-8");
	}
	
	/**
	 * Descompressao do Base64
	 */
	public static String decompress(String b64GZip, String charsetName) throws Exception {
		if (StrUtils.isNull(b64GZip)) { return b64GZip; }
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		Base64InputStream b64is  = new Base64InputStream(StrUtils.toInputStream(b64GZip));
		GZIPInputStream gzip = new GZIPInputStream(b64is);
		int i;
		while((i = gzip.read()) != -1){
			output.write(i);
		}
		gzip.close();
	  	// The bytes must be decoded with the charset that compress used.
	  	return output.toString(charsetName);
	}
	
	public static String decompress(String b64GZip) throws Exception {
		return decompress(b64GZip, "UTF-8");
	}
	
}
