/*
 * Captures the process environment on Windows by running cmd's set command into a temp.env file in
 * the working directory, waiting for it, reading each NAME=value line into a Properties object
 * under an upper-cased key, and deleting the file. getEnvProperty upper-cases the name too, so
 * lookups ignore case. Any failure during capture is swallowed, leaving the properties with
 * whatever lines were read, possibly none.
 */
package javax.commons.core.tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Properties;

import javax.commons.core.exception.GenericException;
import javax.commons.core.util.IOUtils;

public class WindowsEnv implements Serializable {
	private Properties envProperties;

	public WindowsEnv() {
		try {
			envProperties = new Properties();
			Process process = Runtime.getRuntime().exec("cmd /c set > temp.env");
			// exec does not wait for the command, so waitFor holds until it has written the whole
			// file before it is read.
			process.waitFor();

			FileInputStream in = new FileInputStream("temp.env");
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line = null;
			int index = -1;

			while ((line = br.readLine()) != null) {
				// Splits at the first '=' only, so a value may itself contain '='; a line without
				// one is stored as it is, not upper-cased, with an empty value.
				if ((index = line.indexOf("=")) > -1) {
					String key = line.substring(0, index).trim();
					String value = line.substring(index + 1).trim();
					envProperties.setProperty(key.toUpperCase(), value);
				} else {
					envProperties.setProperty(line, "");
				}
			}

			in.close();
			new File("temp.env").delete();
		} catch (Exception e) {
		}
	}

	public final Properties getEnvProperties() {
		return envProperties;
	}

	public final String getEnvProperty(String property) {
		return envProperties.getProperty(property.toUpperCase());
	}

	public static final String getTempDirectoryPath() throws GenericException {
		String tempPath = System.getProperty("java.io.tmpdir");

		if (!IOUtils.dirExists(tempPath)) {
			throw new GenericException("Não foi possível localizar o diretório temporário do Sistema Operacional");
		}

		return tempPath;
	}
}
