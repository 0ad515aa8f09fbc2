package javax.commons.core.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.commons.core.object.DynaBean;
import javax.commons.core.tool.WrapperCast;

/**
 * Classe de métodos auxiliares para funcionalidades de expressões em String.
 * 
 * @category Utilitário de String
 */
public class StrExpressionUtils implements Serializable {

	/**
	 * Construtor privado para evitar instância da classe (PATTERN UTILS)
	 */
	private StrExpressionUtils() {
		super();
	}
	
	/**
	 * Captura todos os valores de uma expressão, considerando os marcadores padrões "=" e ";".
	 * 
	 * @param expression Expressão
	 * @return Lista de valores
	 */
	public static final List<String> getListValues(String expression) {
		
		return getListValues(expression, "=", ";");
	}
	
	/**
	 * Captura todos os valores de uma expressão, considerando os marcadores da função.
	 * 
	 * @param expression Expressão
	 * @param propertyToken Marca o início de uma propriedade específica
	 * @param terminatorToken Marca o fim de uma propriedade específica
	 * @return Lista de valores
	 */
	public static final List<String> getListValues(String expression, String propertyToken, String terminatorToken) { 
		
		List<String> listValues = new ArrayList<String>();
		
		// Each segment must contain the property token, because index 1 is read without a length
		// check. Example: "a=1;b=2" gives ["1", "2"].
		List<String> list = StrUtils.splitToList(expression, terminatorToken);
		
		String atributos[];
		for (String local : list) {
			atributos = StrUtils.splitToArray(local, propertyToken);
			listValues.add(atributos[1]);
		}
		
		// Callers get null instead of the list whenever ColUtils.isNotNull rejects it, and must
		// handle that.
		if (ColUtils.isNotNull(listValues)) {
			return listValues;
		}
		else
			return null;
	}
	
	/**
	 * Preenche um objeto com os dados da expressão, considerando os marcadores padrões "=" e ";".
	 * A expressão deve ser de uma string contendo somente propriedades do tipo simples do objeto.
	 * 
	 * @param expression Expressão
	 * @param object Objeto preenchido com os dados
	 * @return Objeto preenchido
	 */
	public static final Object toObject(String expression, Object object) {
		
		return toObject(expression, object, "=", ";");
	}
	
	/**
	 * Preenche um objeto com os dados da expressão, considerando os marcadores da função.
	 * A expressão deve ser de uma string contendo somente propriedades do tipo simples do objeto.
	 * 
	 * @param expression Expressão
	 * @param object Objeto preenchido com os dados
	 * @param propertyToken Marca o início de uma propriedade específica
	 * @param terminatorToken Marca o fim de uma propriedade específica
	 * @return Objeto preenchido
	 */
	public static final Object toObject(String expression, Object object, String propertyToken, String terminatorToken) { 
		
		List<String> list = StrUtils.splitToList(expression, terminatorToken);
		
		String atributos[];
		for (String local : list) {
			atributos = StrUtils.splitToArray(local, propertyToken);
			// Values are passed as text, and any conversion to the field type is left to
			// ReflectionUtils. A repeated name is set again, so the last segment wins.
			ReflectionUtils.setFieldValueByMethod(object, atributos[0], (Object) atributos[1]);
		}
		
		return object;
	}
	
	/**
	 * Preenche um DynaBean com os dados da expressão, considerando os marcadores padrões "=" e ";".
	 * 
	 * @param expression Expressão
	 * @param dynaBean Objeto preenchido com os dados
	 * @return Objeto preenchido
	 */
	public static final DynaBean toDynaBean(String expression, DynaBean dynaBean) {
		
		return toDynaBean(expression, dynaBean, "=", ";");
	}
	
	/**
	 * Preenche um DynaBean com os dados da expressão, considerando os marcadores da função.
	 * 
	 * @param expression Expressão
	 * @param dynaBean Objeto preenchido com os dados
	 * @param propertyToken Marca o início de uma propriedade específica
	 * @param terminatorToken Marca o fim de uma propriedade específica
	 * @return Objeto preenchido
	 */
	public static final DynaBean toDynaBean(String expression, DynaBean dynaBean, String propertyToken, String terminatorToken) { 
		
		List<String> list = StrUtils.splitToList(expression, terminatorToken);
		
		String atributos[];
		for (String local : list) {
			atributos = StrUtils.splitToArray(local, propertyToken);
			// Names the bean does not hold are skipped without error. The text is cast to the
			// declared field type before it is stored, and a repeated name keeps the last value.
			if (dynaBean.exists(atributos[0]))
				dynaBean.setFieldValue(atributos[0], WrapperCast.castTo(dynaBean.getField(atributos[0]).getType(), atributos[1]));
		}
		
		return dynaBean;
	}
	
	/**
	 * Cria uma expressão com os dados de um objeto, através de seus campos, considerando os marcadores padrões "=" e ";".
	 * A expressão criada será de uma string contendo somente propriedades do tipo simples do objeto.
	 * 
	 * @param object Objeto com os dados da expressão
	 * @return Expressão
	 */
	public static final String toExpression(Object object) {
		
		return toExpression(object, "=", ";");
	}
	
	/**
	 * Cria uma expressão com os dados de um objeto, através de seus campos, considerando os marcadores da função.
	 * A expressão criada será de uma string contendo somente propriedades do tipo simples do objeto.
	 * 
	 * @param object Objeto com os dados da expressão
	 * @param propertyToken Marca o início de uma propriedade específica
	 * @param terminatorToken Marca o fim de uma propriedade específica
	 * @return Expressão
	 */
	public static final String toExpression(Object object, String propertyToken, String terminatorToken) {
		
		StringBuilder expression = new StringBuilder();
		
		// Every pair is followed by the terminator, so the result ends with it, e.g. "a=1;b=2;". A
		// value containing either token will not split back into the same pairs in toObject.
		for (final String fieldName : ReflectionUtils.listSimpleFieldNames(object.getClass())) {
			expression.append(
				new StringBuilder(String.valueOf(fieldName)).append(propertyToken)
				.append(WrapperCast.toString(ReflectionUtils.getFieldValueByMethod(object, fieldName))).append(terminatorToken).toString()
			);
		}
		
		return expression.toString();
	}
	
	/**
	 * Cria uma expressão com os dados de um DynaBean, através de seus campos, considerando os marcadores padrões "=" e ";".
	 * 
	 * @param dynaBean Objeto com os dados da expressão
	 * @return Expressão
	 */
	public static final String toExpression(DynaBean dynaBean) {
		
		return toExpression(dynaBean, "=", ";");
	}
	
	/**
	 * Cria uma expressão com os dados de um DynaBean, através de seus campos, considerando os marcadores da função.
	 * 
	 * @param dynaBean Objeto com os dados da expressão
	 * @param propertyToken Marca o início de uma propriedade específica
	 * @param terminatorToken Marca o fim de uma propriedade específica
	 * @return Expressão
	 */
	public static final String toExpression(DynaBean dynaBean, String propertyToken, String terminatorToken) {
		
		StringBuilder expression = new StringBuilder();
		
		// Pairs follow the order of getAllByName, and the same trailing terminator rule applies.
		for (DynaBean.Field attribute : dynaBean.getAllByName()) {
			expression.append(
				new StringBuilder(String.valueOf(attribute.getName())).append(propertyToken)
				.append(attribute.getValue().getString()).append(terminatorToken).toString()
			);
		}
		
		return expression.toString();
	}
}
