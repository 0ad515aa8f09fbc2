/*
 * Prints some of the library's helpers at work: a formatted and a rounded number, a date built by
 * DateUtils.parseDate and formatted back, and a left-padded string. It then filters a list of
 * Pessoa with CollectionClause, printing the JoSQL sentence the clause builds and then each
 * matching object.
 */
import java.util.Arrays;
import java.util.List;

import javax.commons.core.clause.CollectionClause;
import javax.commons.core.util.DateUtils;
import javax.commons.core.util.NumUtils;
import javax.commons.core.util.StrUtils;

/**
 * Exemplo de um programa que usa a biblioteca: formata números e datas, alinha textos e filtra uma
 * lista com CollectionClause.
 */
public class Example {

	public static void main(String[] args) {
		System.out.println("NumUtils.format(1234.5678, 2)  = " + NumUtils.format(1234.5678, 2));
		System.out.println("NumUtils.round(-2.345, 2)      = " + NumUtils.round(-2.345, 2));
		System.out.println("DateUtils.formatDate(...)      = " + DateUtils.formatDate(DateUtils.parseDate(10, 5, 2024)));
		System.out.println("StrUtils.lPad(\"42\", 6, '0')    = " + StrUtils.lPad("42", 6, '0'));

		List<Pessoa> pessoas = Arrays.asList(new Pessoa("Ana", 31), new Pessoa("Bruno", 17), new Pessoa("Carla", 45));
		CollectionClause clause = new CollectionClause();
		clause.andMoreThanInclusive("idade", 18);
		clause.descOrderBy("idade");
		// The class is passed so the sentence can name it after "from", and execute gets the same
		// class.
		System.out.println("CollectionClause               = " + clause.toJoSQLSentence(Pessoa.class));
		for (Object pessoa : clause.execute(pessoas, Pessoa.class)) {
			System.out.println("  " + pessoa);
		}
	}
}

class Pessoa {

	private final String nome;

	private final int idade;

	Pessoa(String nome, int idade) {
		this.nome = nome;
		this.idade = idade;
	}

	public String getNome() {
		return nome;
	}

	public int getIdade() {
		return idade;
	}

	@Override
	public String toString() {
		// Each match prints as name followed by age in parentheses.
		return nome + " (" + idade + ")";
	}
}
