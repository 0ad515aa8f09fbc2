package javax.commons.core.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utilitários de log.
 */
public class LogUtils {

	/**
	 * Mantém as referências para que os níveis configurados não se percam.
	 */
	private static final Logger[] LOGGERS = { Logger.getLogger("org.apache.pdfbox"), Logger.getLogger("org.apache.fontbox") };

	private LogUtils() {
		super();
	}

	/**
	 * Desliga o log das bibliotecas de PDF (commons-logging cai no java.util.logging sem log4j).
	 */
	public static final void log4JOff() {
		for (Logger logger : LOGGERS) {
			logger.setLevel(Level.OFF);
		}
	}
}
