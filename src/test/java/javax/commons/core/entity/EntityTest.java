/*
 * Tests Entity through a Pessoa subclass: adding messages and the status that results, authorizing
 * after a confirmation, copying and clearing messages, running methods marked @Relationship, and
 * equals, hashCode and toString built from the fields.
 */
package javax.commons.core.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import javax.commons.core.annotation.Relationship;

import org.junit.jupiter.api.Test;

class EntityTest {

	static class Pessoa extends Entity {
		private String nome;
		private Integer idade;
		private int _cargas = 0;

		Pessoa(String nome, Integer idade) {
			this.nome = nome;
			this.idade = idade;
		}

		@Relationship
		public void carregaEndereco() {
			_cargas++;
		}
	}

	@Test
	void a2_messagesAndStatus() {
		Pessoa p = new Pessoa("Ana", 30);
		assertTrue(p.isNone());
		assertTrue(p.isValid());

		p.addInformation("info");
		p.addWarning("aviso");
		assertEquals(Entity.MessageStatus.INFORMATION, p.getMessageStatus());
		// With an information and a warning the status is INFORMATION and the entity is not valid.
		assertTrue(p.isNotValid());

		p.addConfirmation("confirma?");
		assertTrue(p.isWait());
		p.setAuthorized();
		assertTrue(p.isAuthorized());
		// A confirmation puts the entity in wait; setAuthorized makes it valid again while the
		// warning stays.
		assertTrue(p.isValid());

		p.addError("erro");
		// A null error is ignored, so getErrors holds only "erro".
		p.addError(null);
		assertTrue(p.hasErrors());
		assertEquals(Arrays.asList("erro"), p.getErrors());
		// The list is grouped as warnings, confirmations, informations and errors, not in the
		// order added.
		assertEquals(Arrays.asList("aviso", "confirma?", "info", "erro"), p.getMessagesList());
		assertEquals("Warnings: aviso\nConfirmations: confirma?\nInformations: info\nErrors: erro\n",
				p.getMessage().toString());

		p.addRequestMessage(1, "Deseja continuar?");
		assertTrue(p.hasRequest());
		assertEquals("Deseja continuar?", p.getMessage().getRequestMessage(1));

		Pessoa q = new Pessoa("Bia", 20);
		q.addMessage(p.getMessage());
		assertTrue(q.hasErrors());
		assertEquals(p.getMessagesList(), q.getMessagesList());

		p.clear();
		assertTrue(p.isNone());
		assertNull(p.getMessagesList());
		// clear drops the messages, making the list null, but the request added before survives.
		assertTrue(p.hasRequest());
	}

	@Test
	void a3_relationshipsAndIdentity() {
		Pessoa p = new Pessoa("Ana", 30);
		p.loadRelationship();
		p.loadRelationship();
		// The second loadRelationship does not run the method again; reloadRelationship does.
		assertEquals(1, p._cargas);
		p.reloadRelationship();
		assertEquals(2, p._cargas);

		Pessoa filho = new Pessoa("Caio", 5);
		// The list form loads each element and skips null.
		p.loadRelationship(Arrays.asList(filho, null));
		assertEquals(1, filho._cargas);

		// _cargas is 2 here and 0 in the new Pessoa, yet they are equal and it is missing from
		// toString, so that counter is left out of both.
		assertEquals(new Pessoa("Ana", 30), p);
		assertEquals(new Pessoa("Ana", 30).hashCode(), p.hashCode());
		assertNotEquals(new Pessoa("Ana", 31), p);
		// "Aa" e "BB" têm o mesmo hashCode
		assertNotEquals(new Pessoa("Aa", 30), new Pessoa("BB", 30));
		assertEquals("nome=Ana\nidade=30", p.toString());
	}
}
