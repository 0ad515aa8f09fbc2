package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gnu.io.SerialPort;

import org.junit.jupiter.api.Test;

class SerialReaderTest {

	@Test
	void a11_readsValueFromSerialPort() throws Exception {
		// Par de pseudo-terminais do socat faz o papel da porta serial.
		Process socat = new ProcessBuilder("socat", "-d", "-d", "pty,raw,echo=0", "pty,raw,echo=0").start();
		String old = System.getProperty("gnu.io.rxtx.SerialPorts");
		try {
			BufferedReader err = new BufferedReader(new InputStreamReader(socat.getErrorStream()));
			List<String> ptys = new ArrayList<String>();
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
				while (ptys.size() < 2) {
					String line = err.readLine();
					assertNotNull(line, "socat terminou");
					int i = line.indexOf("PTY is ");
					if (i >= 0) {
						ptys.add(line.substring(i + 7).trim());
					}
				}
			});
			System.setProperty("gnu.io.rxtx.SerialPorts", ptys.get(0));

			SerialReader reader = new SerialReader();
			reader.setPort(ptys.get(0));
			reader.setVelocity(9600);
			reader.setDataBits(SerialPort.DATABITS_8);
			reader.setStopBits(SerialPort.STOPBITS_1);
			reader.setParity(SerialPort.PARITY_NONE);
			reader.execute();
			assertEquals("00000000000000000000", reader.getReadedValue());

			try (OutputStream out = new FileOutputStream(ptys.get(1))) {
				out.write("12.5".getBytes("US-ASCII"));
				out.flush();
				long end = System.currentTimeMillis() + 5000;
				while (!"12.50000000000000000".equals(reader.getReadedValue()) && System.currentTimeMillis() < end) {
					Thread.sleep(20);
				}
			}
			assertEquals("12.50000000000000000", reader.getReadedValue());

			// 22 bytes de uma vez: lidos em 20 + 2, o valor é só o da última leitura
			try (OutputStream out = new FileOutputStream(ptys.get(1))) {
				out.write("12.512.512.512.512.513".getBytes("US-ASCII"));
				out.flush();
				long end = System.currentTimeMillis() + 5000;
				while (reader.getReadedValue().startsWith("12.5") && System.currentTimeMillis() < end) {
					Thread.sleep(20);
				}
			}
			assertEquals("13000000000000000000", reader.getReadedValue());

			// Porta já aberta pelo primeiro leitor: sem leitura, o valor é null e não zeros
			SerialReader busy = new SerialReader();
			busy.setPort(ptys.get(0));
			busy.execute();
			assertNull(busy.getReadedValue());
		} finally {
			socat.destroy();
			// SerialReader não fecha a porta: apaga o arquivo de trava que o RXTX deixou com o pid deste processo.
			File[] locks = new File("/var/lock").listFiles((d, n) -> n.startsWith("LCK.."));
			for (File lock : locks == null ? new File[0] : locks) {
				if (new String(Files.readAllBytes(lock.toPath())).trim().equals(String.valueOf(ProcessHandle.current().pid()))) {
					lock.delete();
				}
			}
			if (old == null) {
				System.clearProperty("gnu.io.rxtx.SerialPorts");
			} else {
				System.setProperty("gnu.io.rxtx.SerialPorts", old);
			}
		}
	}
}
