/*
 * Checks that urlSOAPFormat trims and lower-cases the address, adds the given protocol when none
 * is present, keeps a "?wsdl" suffix and gives null for blank input.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class WebUtilsTest {

	@Test
	void t12_wsdlAddress() {
		assertEquals("https://serv.example/ws?wsdl", WebUtils.urlSOAPFormat(" Serv.Example/WS?WSDL ", WebUtils.Protocol.HTTPS));
		assertEquals("http://serv.example/ws?wsdl", WebUtils.urlSOAPFormat("http://serv.example/ws", WebUtils.Protocol.HTTP));
		assertNull(WebUtils.urlSOAPFormat(" ", WebUtils.Protocol.HTTP));
	}
}
