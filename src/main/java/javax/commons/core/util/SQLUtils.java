package javax.commons.core.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Classe de métodos auxiliares para uso de SQL.
 * 
 * @category Utilitário de SQL.
 */
public class SQLUtils implements Serializable {

	/**
	 * Construtor privado para evitar instância da classe (PATTERN UTILS)
	 */
	private SQLUtils() {
		super();
	}
	
	/**
	 * Converte o objeto desejado para uma expressão de dados em SQL, conforme sua tipagem.
	 * 
	 * @param value O objeto a ser convertido
	 * @return Expressão SQL do objeto
	 */
	public static final String objectToSqlString(Object value) {
		
		if (ObjUtils.isNotNull(value)) {
			// Without an explicit flag the literal keeps its case; the runtime class of the value
			// selects the format.
			return SQLUtils.objectToSqlString(value.getClass(), value, true); // Padrão é que utilize consulta case sensitive
		}
		
		return null;
	}
	
	/**
	 * Converte o objeto desejado para uma expressão de dados em SQL, conforme sua tipagem.
	 * 
	 * @param value O objeto a ser convertido
	 * @param caseSensitive Formatação da expressão SQL
	 * @return Expressão SQL do objeto
	 */
	public static final String objectToSqlString(Object value, boolean caseSensitive) {
		
		if (ObjUtils.isNotNull(value)) {
			return SQLUtils.objectToSqlString(value.getClass(), value, caseSensitive);
		}
		
		return null;
	}
	
	/**
	 * Converte o objeto desejado para uma expressão de dados em SQL, conforme sua tipagem.
	 * 
	 * @param claz Classe da tipagem do objeto.
	 * @param value O objeto a ser convertido
	 * @param caseSensitive Formatação da expressão SQL
	 * @return Expressão SQL do objeto
	 */
	public static final String objectToSqlString(Class<?> claz, Object value, boolean caseSensitive) {
		
		// A null class or value gives null.
		if ( (claz == null) || (value == null) ) {
			return null;
		}
		
		String sql = null;
		
		// Each test is claz.isAssignableFrom(X), so a broad claz such as Object or Comparable
		// matches the first branch it can hold, here String, and the value is quoted as text
		// whatever it is. Inner single quotes are doubled, e.g. O'Neil becomes 'O''Neil'.
		if (claz.isAssignableFrom(String.class)) {
			// Aspas simples internas são duplicadas para manter o literal SQL válido
			sql = new StringBuilder("'").append(value.toString().replace("'", "''")).append("'").toString();
		}
		
		else if (claz.isAssignableFrom(Short.class)) {
			sql = String.valueOf(value);
		}
		else if (claz.isAssignableFrom(short.class)) {
			sql = String.valueOf(value);
		}
		
		else if (claz.isAssignableFrom(Integer.class)) {
			sql = String.valueOf(value);
		}
		else if (claz.isAssignableFrom(int.class)) {
			sql = String.valueOf(value);
		}
		
		else if (claz.isAssignableFrom(Long.class)) {
			sql = String.valueOf(value);
		}
		else if (claz.isAssignableFrom(long.class)) {
			sql = String.valueOf(value);
		}
		
		else if (claz.isAssignableFrom(Float.class)) {
			// Float and double text may use exponent form, e.g. 1e10f gives 1.0E10.
			sql = String.valueOf(value);
		}
		else if (claz.isAssignableFrom(float.class)) {
			sql = String.valueOf(value);
		}
		
		else if (claz.isAssignableFrom(Double.class)) {
			sql = String.valueOf(value);
		}
		else if (claz.isAssignableFrom(double.class)) {
			sql = String.valueOf(value);
		}
		
		else if (claz.isAssignableFrom(BigDecimal.class)) {
			// BigDecimal.toString can also use exponent form, e.g. new BigDecimal("1E+3") gives
			// 1E+3.
			sql = value.toString();
		}
		
		else if (claz.isAssignableFrom(Date.class)) {
			sql = new StringBuilder("'").append(value.toString()).append("'").toString();
		}
		
		else if (claz.isAssignableFrom(java.sql.Date.class)) {
			sql = new StringBuilder("'").append(value.toString()).append("'").toString();
		}
		
		else if (claz.isAssignableFrom(Time.class)) {
			sql = new StringBuilder("'").append(value.toString()).append("'").toString();
		}
		
		else if (claz.isAssignableFrom(Timestamp.class)) {
			sql = new StringBuilder("'").append(value.toString()).append("'").toString();
		}
		
		else if (claz.isAssignableFrom(Boolean.class) || claz.isAssignableFrom(boolean.class))
			sql = String.valueOf(value);
		else
			sql = new StringBuilder("'").append(value.toString().replace("'", "''")).append("'").toString();
		
		
		// Only String literals are upper-cased, in the default locale, e.g. 'abc' becomes 'ABC';
		// other values keep their text.
		if (value instanceof String) {
			if (caseSensitive == false) {
				sql = sql.toUpperCase();
			}
		}
		
		return sql;
	}
	
	/**
	 * Coloca todo o conteúdo do jpqlSentence depois de um elemento AND ou OR inicial entre parênteses. O padrão é coloca o parênteses
	 * depois do primeiro AND ou OR, e ao final da sentença. Não importa se foi um AND ou um OR.<br>
	 * Recomenda-se não utilizar quando houver mais compore expressões sql, ex: where			
	 * @return <b>Exemplo</b><br>
	 * <br>
	 * Antes de adicionados os parênteses: <b>and tp_cliente = 0 or tp_cliente = 1</b><br>
	 * Depois de adicionados os parênteses: <b>and (tp_cliente = 0 or tp_cliente = 1)</b><br>
	 * <br>
	 * Antes de adicionados os parênteses: <b>or tp_cliente = 0 and tp_cliente = 1</b><br>
	 * Depois de adicionados os parênteses: <b>or (tp_cliente = 0 and tp_cliente = 1)</b>
	 */
	public static final String putBracket(String jpqlSentence) {
		
		// Operators are matched with a space on both sides, so the fragment must start with a
		// space for its leading operator to be found: " and a = 0 or a = 1" becomes " and (a = 0
		// or a = 1)". A null sentence throws here. The lowercase copy only gives positions; the
		// replacement keeps the original casing.
		String lowerJpqlSentence = jpqlSentence.toLowerCase();
		
		int idxAnd = lowerJpqlSentence.indexOf(" and ");
		int idxOr = lowerJpqlSentence.indexOf(" or ");
		
		// A string não possue o elemento AND ou OR, então não foi necessário colocar parênteses
		if ( (idxAnd == -1) && (idxOr == -1) ) {
			return jpqlSentence;
		}
		
		// A string não possui o elemento AND, mas possui o elemento OR
		if (idxAnd == -1) {
			return StrUtils.replaceFirstIgnoreCase(jpqlSentence, " or ", " or (")+")";
		}
		// A string não possui o elemento OR, mas possui o elemento AND
		else if (idxOr == -1) {
			return StrUtils.replaceFirstIgnoreCase(jpqlSentence, " and ", " and (")+")";
		}
		// A string possui os elementos AND e OR
		else {
			// O elemento OR vem em primeiro lugar na string em comparação ao elemento AND
			if (idxOr < idxAnd) {
				// The two indexes can never be equal, because the strings differ at their second
				// character, so the else branch means AND comes first.
				return StrUtils.replaceFirstIgnoreCase(jpqlSentence, " or ", " or (")+")";
			}
			// O elemento OR vem depois do elemento AND na string, em comparação ao elemento OR
			else {
				return StrUtils.replaceFirstIgnoreCase(jpqlSentence, " and ", " and (")+")";
			}
		}
	}
	
	/**
	 * Coloca o prefixo <b>where</b> no comando SQL se ainda não houver. O padrão é coloca o prefixo no primeiro AND ou OR, pois a expressão SQL original certamente 
	 * estará sendo montada em cima de uma condição, a condição inicial SQL, por exemplo: <b>SELECT * FROM TABELA WHERE CODIGO > 0 ;</b><br>
	 * Recomenda-se não utilizar quando houver mais compore expressões sql, ex: where			
	 * @return <b>Exemplo</b><br>
	 * <br>
	 * Antes de adicionados o prefixo: <b>and tp_cliente = 0 or tp_cliente = 1</b><br>
	 * Depois de adicionados o prefixo: <b>where tp_cliente = 0 or tp_cliente = 1</b><br>
	 * <br>
	 * Antes de adicionados o prefixo: <b>or tp_cliente = 0 and tp_cliente = 1</b><br>
	 * Depois de adicionados o prefixo: <b>where tp_cliente = 0 and tp_cliente = 1</b>
	 */
	public static final String putWhere(String jpqlSentence) {
		
		// Only " where " with spaces counts, so a sentence that starts with "where" at position
		// zero still gets its first operator replaced.
		if (jpqlSentence.toLowerCase().contains(" where ") == false) {
			return replaceSqlInitialConstant(jpqlSentence, " where ");
		}
		
		return jpqlSentence;
	}
	
	/**
	 * Substitui o primeiro AND ou OR do comando SQL pela constante informada, por exemplo o prefixo <b>where</b>.<br>
	 * Recomenda-se não utilizar quando houver mais compore expressões sql, ex: where
	 * 		
	 * @return <b>Exemplo</b><br>
	 * <br>
	 * Antes de adicionados o prefixo: <b>or tp_cliente = 0 and tp_cliente = 1</b><br>
	 * Depois de adicionados o prefixo: <b>where tp_cliente = 0 and tp_cliente = 1</b>
	 */
	public static final String replaceSqlInitialConstant(String jpqlSentence, String newConstant) {
		
		String lowerJpqlSentence = jpqlSentence.toLowerCase();
		
		// newConstant replaces the operator together with its spaces, so it must carry its own: "
		// and a = 1 or b = 2" with " where " gives " where a = 1 or b = 2". The first match
		// anywhere is used, including one inside quoted text.
		int idxAnd = lowerJpqlSentence.indexOf(" and ");
		int idxOr = lowerJpqlSentence.indexOf(" or ");
		
		// A string não possue o elemento AND ou OR, então não há o que substituir
		if ( (idxAnd == -1) && (idxOr == -1) ) {
			return jpqlSentence;
		}
		
		// A string não possui o elemento AND, mas possui o elemento OR
		if (idxAnd == -1) {
			return StrUtils.replaceFirstIgnoreCase(jpqlSentence, " or ", newConstant);
		}
		// A string não possui o elemento OR, mas possui o elemento AND
		else if (idxOr == -1) {
			return StrUtils.replaceFirstIgnoreCase(jpqlSentence, " and ", newConstant);
		}
		// A string possui os elementos AND e OR
		else {
			// O elemento OR vem em primeiro lugar na string em comparação ao elemento AND
			if (idxOr < idxAnd) {
				return StrUtils.replaceFirstIgnoreCase(jpqlSentence, " or ", newConstant);
			}
			// O elemento OR vem depois do elemento AND na string, em comparação ao elemento OR
			else {
				return StrUtils.replaceFirstIgnoreCase(jpqlSentence, " and ", newConstant);
			}
		}
	}
}
