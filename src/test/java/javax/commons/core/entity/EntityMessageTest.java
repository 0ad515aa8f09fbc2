/*
 * Checks that a request added with a message and a value returns both, that addRequestValue
 * replaces the value, and that an unknown key gives null.
 */
package javax.commons.core.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class EntityMessageTest {

	// DynaBean.Value.getObject testava o tipo no sentido errado e getRequestValue falhava.
	@Test
	void requestValueAfterAddRequest() {
		EntityMessage msg = new EntityMessage();
		msg.addRequest("limite", "Aumentar o limite?", new BigDecimal("10.5"));
		assertEquals("Aumentar o limite?", msg.getRequestMessage("limite"));
		assertEquals(new BigDecimal("10.5"), msg.getRequestValue("limite"));

		msg.addRequestValue("limite", "sim");
		assertEquals("sim", msg.getRequestValue("limite"));
		assertNull(msg.getRequestValue("outro"));
	}
}
