/*
 * Runs WebServiceCep against a local server started from ViaCepServer with its CEP table. The
 * server is made the JVM's HTTP proxy through system properties before any test runs. The old
 * property values are saved first and restored after all tests, and the server is then stopped.
 */
package javax.commons.core.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.viacep.ViaCepServer;

/** ViaCEP is played by stubs.viacep.ViaCepServer, reached as the JVM's HTTP proxy. */
class WebServiceCepTest {

	static HttpServer server;
	static String proxyHost, proxyPort;

	@BeforeAll
	static void startStandIn() throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back from getAddress for
		// the proxy property.
		server = ViaCepServer.start(0, ViaCepServer.TABLE);
		// Saved now so that they can be put back after all tests.
		proxyHost = System.getProperty("http.proxyHost");
		proxyPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@AfterAll
	static void stopStandIn() {
		restore("http.proxyHost", proxyHost);
		restore("http.proxyPort", proxyPort);
		server.stop(0);
	}

	private static void restore(String key, String value) {
		// A property that was unset before is cleared, because System.setProperty rejects a null
		// value.
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	@Test
	void f12_loadCep() {
		WebServiceCep ws = new WebServiceCep();
		ws.load("01001-000");
		assertTrue(ws.wasSuccessful());
		// The hyphen is dropped: the CEP is kept as its 8 digits.
		assertEquals("01001000", ws.getCep());
		assertEquals(Integer.valueOf(3550308), ws.getCodigoIbge());
		assertEquals("São Paulo", ws.getMunicipio());
		assertEquals("Praça da Sé", ws.getEndereco());
		assertEquals("Sé", ws.getBairro());
		assertEquals("SP", ws.getUf());
	}

	@Test
	void load_unknownCepIsNotFoundAndClears() {
		WebServiceCep ws = new WebServiceCep();
		ws.load("01001-000");
		// A failed lookup after a successful one must clear the old fields; the result code 0 goes
		// with isCepNotFound being true.
		ws.load("99999-999");
		assertEquals(0, ws.getResulCode());
		assertTrue(ws.isCepNotFound());
		assertNull(ws.getCep());
		assertNull(ws.getMunicipio());
		assertNull(ws.getCodigoIbge());
	}
}
