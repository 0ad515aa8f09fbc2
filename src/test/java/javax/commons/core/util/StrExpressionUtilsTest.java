/*
 * Checks StrExpressionUtils converting beans and DynaBeans to "name=value;" text and back, using
 * default or custom separators.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import javax.commons.core.object.DynaBean;

import org.junit.jupiter.api.Test;

class StrExpressionUtilsTest {

	public static class Pessoa {
		private String nome;
		private Integer idade;

		public String getNome() { return nome; }
		public void setNome(String nome) { this.nome = nome; }
		public Integer getIdade() { return idade; }
		public void setIdade(Integer idade) { this.idade = idade; }
	}

	@Test
	void t8_expressionsRoundTrip() {
		Pessoa p = new Pessoa();
		p.setNome("Ana");
		p.setIdade(5);
		String expr = StrExpressionUtils.toExpression(p);
		// Pairs come out as nome then idade, each ending in ";". getListValues keeps only the
		// values, as strings.
		assertEquals("nome=Ana;idade=5;", expr);
		assertEquals(Arrays.asList("Ana", "5"), StrExpressionUtils.getListValues(expr));

		// The custom separators ":" and "|" take the place of "=" and ";", and "7" is converted to
		// the Integer property type.
		Pessoa copia = (Pessoa) StrExpressionUtils.toObject("nome:Bia|idade:7|", new Pessoa(), ":", "|");
		assertEquals("Bia", copia.getNome());
		assertEquals(Integer.valueOf(7), copia.getIdade());

		DynaBean bean = new DynaBean();
		bean.addField("nome", String.class);
		bean.addField("idade", Integer.class);
		// The extra pair "outro=x" names no DynaBean field, so it is dropped rather than added.
		StrExpressionUtils.toDynaBean(expr + "outro=x;", bean);
		assertEquals("Ana", bean.getValue("nome").getString());
		assertEquals(Integer.valueOf(5), bean.getValue("idade").getInteger());
		assertFalse(bean.exists("outro"));
		// For the DynaBean the output lists idade before nome, unlike the Pessoa order above.
		assertEquals("idade=5;nome=Ana;", StrExpressionUtils.toExpression(bean));
	}

	@Test
	void toObjectSetsTheValues() {
		// The last pair needs no trailing ";" to be read.
		Pessoa p = (Pessoa) StrExpressionUtils.toObject("nome=Ana;idade=5", new Pessoa());
		assertEquals("Ana", p.getNome());
		assertEquals(Integer.valueOf(5), p.getIdade());
	}
}
