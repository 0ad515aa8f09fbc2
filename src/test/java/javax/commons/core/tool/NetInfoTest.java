/*
 * Checks NetInfo for loopback, an address given as an InetAddress and a name that cannot resolve.
 * It also checks SystemInfo against what InetAddress reports for the local host.
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;

import javax.commons.core.util.IOUtils;

import org.junit.jupiter.api.Test;

class NetInfoTest {

	@Test
	void f14_hostAndNetworkInfo() throws Exception {
		NetInfo loopback = new NetInfo("127.0.0.1");
		assertEquals("127.0.0.1", loopback.getHostAddress());
		assertEquals(InetAddress.getByName("127.0.0.1").getHostName(), loopback.getHostName());
		// Loopback is expected to report its MAC as six zero groups joined by dashes.
		assertEquals("00-00-00-00-00-00", loopback.getMacAddress());
		// getRealIP turns "localhost" into this instance's own address, returns other addresses
		// unchanged and returns null for null.
		assertEquals("127.0.0.1", loopback.getRealIP("localhost"));
		assertEquals("10.1.2.3", loopback.getRealIP("10.1.2.3"));
		assertNull(loopback.getRealIP(null));
		assertTrue(IOUtils.isIpAddress(new NetInfo().getHostAddress()));
		// Names under ".invalid" never resolve, so the given name comes back as both host name and
		// canonical name.
		NetInfo unknown = new NetInfo("servidor.invalid");
		assertEquals("servidor.invalid", unknown.getHostName());
		assertEquals("servidor.invalid", unknown.getCanonicalHostName());

		SystemInfo info = new SystemInfo();
		assertEquals(InetAddress.getLocalHost().getHostAddress(), info.getPrimaryIpAddress());
		assertEquals(InetAddress.getLocalHost().getHostName(), info.getHostName());
		assertTrue(info.getAllIpAddress().contains("127.0.0.1"));
		// A localhost name with a port still counts as local.
		assertTrue(info.isLocalhost("localhost:8080") && info.isLocalhost("127.0.0.1"));
		assertFalse(info.isLocalhost("192.0.2.1"));
	}

	@Test
	void constructorWithAddress_setsHostAddress() throws Exception {
		NetInfo info = new NetInfo(InetAddress.getByName("192.0.2.7"));
		assertEquals("192.0.2.7", info.getHostAddress());
		assertEquals("192.0.2.7", info.getRealIP("localhost"));
	}
}
