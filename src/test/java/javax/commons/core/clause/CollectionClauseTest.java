/*
 * Tests CollectionClause against a three-person list: each test builds conditions and orderings,
 * checks the sentence toJoSQLSentence writes where one is asserted, and compares execute's result,
 * in order, with the expected people. The fixtures differ in name case, age, active flag, sex,
 * situation and birth date, so string, number, boolean, char, enum and date matching can each be
 * checked.
 */
package javax.commons.core.clause;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.commons.core.util.DateUtils;

import org.junit.jupiter.api.Test;

/**
 * CollectionClause filtrando e ordenando listas em memória com JoSQL.
 */
class CollectionClauseTest {

	public enum Situacao { ATIVO, INATIVO }

	public static class Pessoa {
		private final String nome;
		private final int idade;
		private final boolean ativo;
		private final char sexo;
		private final Situacao situacao;
		private final Date nasc;

		public Pessoa(String nome, int idade, boolean ativo, char sexo, Situacao situacao, String nasc) {
			this.nome = nome;
			this.idade = idade;
			this.ativo = ativo;
			this.sexo = sexo;
			this.situacao = situacao;
			// Birth dates are parsed with a yyyy-MM-dd pattern, so the date test can build an
			// equal Date the same way.
			this.nasc = DateUtils.parseDate(nasc, "yyyy-MM-dd");
		}
		public String getNome() { return nome; }
		public int getIdade() { return idade; }
		public boolean isAtivo() { return ativo; }
		public char getSexo() { return sexo; }
		public Situacao getSituacao() { return situacao; }
		public Date getNasc() { return nasc; }
	}

	private static final Pessoa ANA = new Pessoa("Ana", 30, true, 'F', Situacao.ATIVO, "1994-05-01");
	private static final Pessoa BIA = new Pessoa("bianca", 20, false, 'F', Situacao.INATIVO, "2004-02-10");
	private static final Pessoa CAIO = new Pessoa("Caio", 40, true, 'M', Situacao.ATIVO, "1984-09-20");
	private static final List<Pessoa> TODOS = Arrays.asList(ANA, BIA, CAIO);

	@Test
	void s8_filterAndSortInMemory() {
		CollectionClause c = new CollectionClause();
		c.andMoreThan("idade", 18);
		c.andNotLike("nome", "c%");
		c.orIn("idade", 40, 50);
		c.descOrderBy("idade");
		// An ordering on a property Pessoa does not have is left out of the sentence, as the
		// expected text shows.
		c.ascOrderBy("naoExiste");
		// The expected text shows the like pattern and column turned to upper case, and the or
		// clause written before the not-like one.
		assertEquals("select * from " + Pessoa.class.getName()
				+ " where (idade > 18) or (idade in (40, 50)) and (upper(nome) not like 'C%') order by idade desc ",
				c.toJoSQLSentence(Pessoa.class));
		// All three ages pass idade > 18, so Caio stays even though his name starts with C;
		// descending age gives Caio 40, Ana 30, Bia 20.
		assertEquals(List.of(CAIO, ANA, BIA), c.execute(TODOS, Pessoa.class));

		CollectionClause grupo = new CollectionClause();
		grupo.andLikeAny("nome", "IAN");
		grupo.orBetweenInclusive("idade", 39, 41);
		c = new CollectionClause();
		c.andDefaultClauseGroup(grupo);
		c.ascOrderBy("idade");
		// Only "bianca" contains IAN when case is ignored, and only Caio's 40 lies from 39 to 41,
		// so ascending age gives Bia 20 and then Caio 40.
		assertEquals(List.of(BIA, CAIO), c.execute(TODOS, Pessoa.class));
	}

	@Test
	void distinctIsWrittenForTheBinaryClassName() {
		CollectionClause c = new CollectionClause();
		c.setDistinct(true);
		c.andEquals("idade", 30);
		// The nested class appears by its binary name with '$', and distinct follows select.
		assertEquals("select distinct * from javax.commons.core.clause.CollectionClauseTest$Pessoa where (idade = 30)",
				c.toJoSQLSentence(Pessoa.class));
		// The two ANA references collapse into one under distinct; BIA fails idade = 30.
		assertEquals(List.of(ANA), c.execute(Arrays.asList(ANA, ANA, BIA), Pessoa.class));
	}

	@Test
	void nonStringValuesMatchWithoutCase() {
		CollectionClause c = new CollectionClause();
		c.andEquals("nasc", DateUtils.parseDate("1994-05-01", "yyyy-MM-dd"));
		c.andEquals("ativo", true);
		c.andEquals("sexo", 'F');
		c.andEquals("situacao", Situacao.ATIVO);
		// Date, boolean, char and enum values all match; BIA is also F but is inactive, so only
		// ANA passes.
		assertEquals(List.of(ANA), c.execute(TODOS, Pessoa.class));
	}
}
