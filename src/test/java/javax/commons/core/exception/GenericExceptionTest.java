/*
 * Tests GenericException: code, message, type, the error list and its text form, and the
 * stack-trace constructor. The error text puts the platform line separator after each entry, the
 * last included, and each checked constructor without errors gives an empty string.
 */
package javax.commons.core.exception;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class GenericExceptionTest {

	private static final String NL = System.getProperty("line.separator");

	@Test
	void a5_codeTypeAndErrors() {
		GenericException e = new GenericException(42L, "Falha ao gravar", GenericException.TypeMessage.ERROR);
		e.getErrors().add("campo nome vazio");
		e.getErrors().add("campo idade negativo");
		assertEquals("Falha ao gravar", e.getMessage());
		assertEquals(Long.valueOf(42), e.getCode());
		assertEquals(GenericException.TypeMessage.ERROR, e.getType());
		assertEquals("campo nome vazio" + NL + "campo idade negativo" + NL, e.getErrorsAsString());

		GenericException w = new GenericException("aviso", GenericException.TypeMessage.WARNING);
		// Without a code the code is -1.
		assertEquals(Long.valueOf(-1), w.getCode());
		assertEquals(GenericException.TypeMessage.WARNING, w.getType());
		StackTraceElement[] trace = { new StackTraceElement("X", "y", "X.java", 1) };
		// The given stack trace is what getStackTrace returns.
		assertArrayEquals(trace, new GenericException("m", trace).getStackTrace());
	}

	// Só o construtor (Long, String, int) criava a lista: os demais davam NullPointerException em
	// getErrorsAsString, e os construtores de List perdiam a lista.
	@Test
	void errorsForEveryConstructor() {
		assertEquals("", new GenericException().getErrorsAsString());
		assertEquals("", new GenericException("m").getErrorsAsString());
		assertEquals("", new GenericException("m", GenericException.TypeMessage.ERROR).getErrorsAsString());

		// A list passed to the constructor becomes the error list.
		GenericException e = new GenericException(Arrays.asList("a", "b"));
		assertEquals(Arrays.asList("a", "b"), e.getErrors());
		assertEquals("a" + NL + "b" + NL, e.getErrorsAsString());
		assertEquals(Arrays.asList("c"),
				new GenericException(Arrays.asList("c"), GenericException.TypeMessage.ERROR).getErrors());
	}
}
