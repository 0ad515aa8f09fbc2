package javax.commons.core.tool;

import java.util.ArrayList;
import java.util.List;

import javax.commons.core.object.DynaBean;
import javax.commons.core.util.ColUtils;
import javax.commons.core.util.NumUtils;
import javax.commons.core.util.StrUtils;

/**
 * Ferramenta para manipulação de parsing de websites html e conversões de formato.
 * @see DynaBean
 */
public class HtmlParser {

	/**
	 * Construtor da classe
	 */
	private HtmlParser(){
		// Only static members are offered, so no instances are created.
		super();
	}
	
	
	/**
	 * Recupera uma lista de elementos de um bloco HTML
	 * @param htmlBlock bloco HTML 
	 * @return lista com os elementos. Null para html inválido ou não encontrado
	 */
	public static List<String> getTagValues(String htmlBlock){
		// Collects the trimmed text found between tags, in order. The block must not be null. Text
		// after the last tag is collected too: "<b>Nome</b> Silva" gives ["Nome", "Silva"], and a
		// block with no "<" at all gives its own text.
		int posIni = 0;
		int posEnd = 0;
		List<String> list = new ArrayList<String>();
		while(htmlBlock.length() > 0){
			posIni = htmlBlock.indexOf("<");
			if (posIni <= -1){
				posIni = htmlBlock.length();
			}
			if (posIni > 0){
				String value = StrUtils.allTrim(htmlBlock.substring(0, posIni));
				if (StrUtils.isNotNull(value))list.add(value);
			}
			posEnd = htmlBlock.indexOf(">", posIni);
			// tag sem fechamento: encerra para não repetir o mesmo bloco
			if (posEnd <= -1){
				break;
			}
			htmlBlock = htmlBlock.substring(posEnd + 1);
		}		
		// An empty result is returned as null, not as an empty list.
		if(ColUtils.isNotNull(list))return list;
		return null;
	}
	
	
	/**
	 * Recupera a posição inicial do bloco/detalhe em uma pesquisa de html
	 * @param html pagina html
	 * @param tagBlock tag principal (table). Inicializar com "null" para controle completo pela posição inicial
	 * @param tagBlockDetail tag secundária (tr > td). Inicializar com "null" para desativar bloco de detalhe
	 * @param initialBlockPos posição inicial
	 * @return posição final
	 */
	public static int getInitialPos(String html, String tagBlock, String tagBlockDetail, Integer initialBlockPos){
		// Without tagBlock, initialBlockPos itself is the start. Otherwise tagBlock is searched
		// case-insensitively from initialBlockPos, and a detail tag, when given, is searched from
		// that match. Returns -1 when either search fails.
		int posIni = -1;		
		if(StrUtils.isNull(tagBlock) && NumUtils.isInteger(initialBlockPos)){			
			posIni = initialBlockPos;
		} else {
			if(NumUtils.isInteger(initialBlockPos)){
				posIni = initialBlockPos;
			}
			posIni = StrUtils.indexOfIgnoreCase(html, tagBlock, posIni);					
		}
		if(posIni > -1 && StrUtils.isNotNull(tagBlockDetail)){
			posIni = StrUtils.indexOfIgnoreCase(html, tagBlockDetail, posIni);
		}
		return posIni;
	}	
	
	
	/**
	 * Faz uma pesquisa, dentro de um html, de um label dentro de uma classe. 
	 * Ativa a pesquisa por label <b>Trim</b> e <i>primeira ocorrência</i>
	 * @param html pagina html
	 * @param classId classe id a ser pesquisada
	 * @param initialBlockPos posição inicial para pesquisa dentro da página html. Inicializar com "0" para iniciar do inicio
	 * @param finalBlockPos posição final para pesquisa dentro da página html. Inicializar com "0" para finalizar no final
	 * @return bean com o(s) campo(s) {@link DynaBean#getClass(...)} e também o campo auxiliar <b>INITIAL_POSITION</b> e <b>FINAL_POSITION</b> {@link Integer} 
	 * com a possição inicial e final do tag que serviu de referência para o parser
	 */
	public static DynaBean getClass(String html, String classId, Integer initialBlockPos, Integer finalBlockPos){
		// Searches with onlyOne set, so it stops after the first match. Returns null when the
		// class is not found.
		List<DynaBean> beans = getClassList(html, classId, initialBlockPos, finalBlockPos, true);
		if(ColUtils.isNotNull(beans))
			return beans.get(0);
		return null;		
	}
		
	
	/**
	 * Faz uma pesquisa, dentro de um html, de um label dentro de uma classe. 
	 * Ativa a pesquisa por label <b>Trim</b> e <i>todas as ocorrências</i>
	 * @param html pagina html
	 * @param classId classe id a ser pesquisada
	 * @param initialBlockPos posição inicial para pesquisa dentro da página html. Inicializar com "0" para iniciar do inicio
	 * @param finalBlockPos posição final para pesquisa dentro da página html. Inicializar com "0" para finalizar no final
	 * @return List<{@link DynaBean}> representando o(s) bean(s) {@link DynaBean#getClass(...)} e também o campo auxiliar <b>INITIAL_POSITION</b> e <b>FINAL_POSITION</b> {@link Integer} 
	 * com a possição inicial e final do tag que serviu de referência para o parser
	 */
	public static List<DynaBean> getClassList(String html, String classId, Integer initialBlockPos, Integer finalBlockPos){
		// Returns every match from initialBlockPos until a match ends at or past finalBlockPos.
		// Returns null, never an empty list, when nothing matches.
		return getClassList(html, classId, initialBlockPos, finalBlockPos, false);
	}
	
	
	/**
	 * Faz uma pesquisa, dentro de um html, de um label dentro de uma classe
	 * @param html pagina html
	 * @param classId classe id a ser pesquisada
	 * @param initialBlockPos posição inicial para pesquisa dentro da página html. Inicializar com "0" para iniciar do inicio
	 * @param finalBlockPos posição final para pesquisa dentro da página html. Inicializar com "0" para finalizar no final
	 * @param onlyOne se for para retornar somente a primeira ocorrência
	 * @return List<{@link DynaBean}>
	 */
	private static List<DynaBean> getClassList(String html, String classId, Integer initialBlockPos, Integer finalBlockPos, boolean onlyOne) {
		String htmlAux = html;		
		// Null or empty html gives null. A search with no match also gives null, never an empty
		// list.
		if(StrUtils.isNull(htmlAux))return null;
		int delimitIni = NumUtils.getValidInteger(initialBlockPos);
		int delimitEnd = NumUtils.getValidInteger(finalBlockPos);
		// An end of 0 or less means the whole text, and it defaults to the last index, length - 1.
		if(delimitEnd < 1)delimitEnd = htmlAux.length() - 1;			
		List<DynaBean> beans = new ArrayList<DynaBean>();
		int posMax = 0;
		do {
			int posIni = 0;
			int posEnd = 0;
			int posMin = 0;
			posMax = 0;						
			// Spaces around "=" in class attributes are collapsed before every search, so `class =
			// "x"` matches like `class="x"`. Each collapsed form is one or two characters shorter,
			// so delimitIni and every position found below, including INITIAL_POSITION and
			// FINAL_POSITION, count in this normalized text.
			htmlAux = htmlAux.replace("class = \"", "class=\"");
			htmlAux = htmlAux.replace("class= \"", "class=\"");
			htmlAux = htmlAux.replace("class =\"", "class=\"");
			// classId is trimmed and matched case-insensitively together with its quotes. So "x"
			// matches neither class="xy" nor a multi-value attribute such as class="x y".
			posIni = StrUtils.indexOfIgnoreCase(htmlAux, "class=\"" + classId.trim() + "\"", delimitIni);				
			if (posIni <= -1)break; 
			// Moves back from the attribute to the "<" that opens its element. This start is
			// INITIAL_POSITION.
			posIni = StrUtils.lastLowerIndexOf(htmlAux, "<", posIni);
			// The tag name runs from "<" up to the first space. Turning "<" into "</" gives the
			// closing marker, so for `<span class="x">` the name is "<span" and the search is for
			// "</span".
			posEnd = StrUtils.indexOfIgnoreCase(htmlAux, " ", posIni);
			if (posEnd <= posIni)break; 
			posMin = posIni;
			String tag = StrUtils.subString(htmlAux, posIni, posEnd); 
			tag = tag.replace("<", "</");
			posEnd = StrUtils.indexOfIgnoreCase(htmlAux, tag, posIni + 1);			
			// elemento sem fechamento (input, img): termina no seu próprio ">" e não tem valor
			if (posEnd <= -1)posEnd = posIni;
			// FINAL_POSITION is the ">" that ends the closing tag, or the element's own ">" when it
			// has none. The next search resumes from there, so the same element is not found twice.
			posMax = StrUtils.indexOfIgnoreCase(htmlAux, ">", posEnd + 1);
			delimitIni = posMax;
			String block = StrUtils.subString(htmlAux, posIni, posEnd, "");
			// The value is the text between the last ">" and the first "</" inside the element.
			// For `<td class="x"><b>7</b></td>` the block is `<td class="x"><b>7</b>` and the
			// value is "7".
			posEnd = StrUtils.indexOfIgnoreCase(block, "</");
			if (posEnd <= -1)posEnd = block.length();
			posIni = StrUtils.lastLowerIndexOf(block, ">", posEnd);
			block = StrUtils.subString(block, posIni + 1, posEnd);
			DynaBean bean = new DynaBean();
			bean.addField(classId, String.class, StrUtils.adjusteValue(parseHtmlCodeToASCII(block)));
			bean.addField("INITIAL_POSITION", Integer.class, posMin);
			bean.addField("FINAL_POSITION", Integer.class, posMax);			
			beans.add(bean);
		}while(delimitEnd > posMax && !onlyOne);
		if(ColUtils.isNotNull(beans))return beans;
		return null;		
	}
	

	/**
	 * Retorna bloco de um html a patir de uma sequencia de tabelas
	 * @param html página html
	 * @param tagBlock tag principal (table). Inicializar com "null" para controle completo pela posição inicial
	 * @param tagBlockDetail tag secundária (tr > td). Inicializar com "null" para desativar bloco de detalhe
	 * @param hasRowsControl usar controle por linha de seleção 'tr', utilizado para paginar e exibir detalhe
	 * @param initialBlockPos posição inicial para pesquisa dentro da página html. Inicializar com "0" para iniciar do inicio
	 * @return Lista de bean encontrados ({@link #getTagBlock(String, String, String, boolean, boolean, Integer, Integer)}) 
	 */
	private static List<DynaBean> getTagBlockList(String html, String tagBlock, String tagBlockDetail, boolean hasAtomicInfo, boolean hasRowsControl, Integer initialBlockPos, Integer finalBlockPos){
		// Reads the first "<table" at or after the tagBlock match, and the tagBlockDetail match
		// when given. Returns null when any marker is missing, when the table ends past
		// finalBlockPos, or when no bean was built.
		String htmlAux = html;		
		if(StrUtils.isNull(htmlAux))return null;
		List<DynaBean> beans = null;
		int posIni = 0; 
		int posEnd = 0;
		int posMin = 0;
		int posMax = 0;
		if(StrUtils.isNull(tagBlock) && NumUtils.isInteger(initialBlockPos)){			
			posIni = initialBlockPos;
		} else {
			if(NumUtils.isInteger(initialBlockPos)){
				posIni = initialBlockPos;
			}
			posIni = StrUtils.indexOfIgnoreCase(htmlAux, tagBlock, posIni);					
		}		
		// INITIAL_POSITION is the tagBlock match, or initialBlockPos when there is no tagBlock,
		// not the "<table" position. FINAL_POSITION is the start of the closing "</table".
		posMin = posIni;
		if(posIni <= -1)return beans;
		if(StrUtils.isNotNull(tagBlockDetail)){
			posIni = StrUtils.indexOfIgnoreCase(htmlAux, tagBlockDetail, posIni);
			if(posIni == -1)return null;
		}
		posIni = StrUtils.indexOfIgnoreCase(htmlAux, "<table", posIni);
		if(posIni <= -1)return beans;
		posEnd = StrUtils.indexOfIgnoreCase(htmlAux, "</table", posIni);		
		// avança o fechamento para cada tabela aninhada
		int posAux = posIni + 1;
		do {
			posAux = StrUtils.indexOfIgnoreCase(htmlAux, "<table", posAux);
			if(posAux > 0 && posAux < posEnd){
				posEnd = StrUtils.indexOfIgnoreCase(htmlAux, "</table", posEnd + 1);
				posAux = posAux + 1;
			} else {
				break;
			}
		} while(true);				
		boolean ok = true;
		// A finalBlockPos of null, 0 or less means no limit. A table closing past the limit gives
		// null.
		if(finalBlockPos != null && finalBlockPos > 0){
			if(posEnd > finalBlockPos)ok = false;
		}
		if(!ok || posEnd <= posIni)return beans;
		// The block runs from "<table" up to, but not including, its closing "</table".
		String block = htmlAux.substring(posIni, posEnd);			
		posMax = posEnd;
		DynaBean bean = new DynaBean();
		int index = 0;
		int row = 0;
		boolean isHeader = true;
		String tagHdIni = "<label";
		String tagHdFin = "</label";
		// contains is case-sensitive, so only a lowercase "<th" switches the header markers from
		// "<label" to "<th", while the positions below are searched ignoring case.
		if(block.contains("<th")){
			tagHdIni = "<th";
			tagHdFin = "</th";
		}
		while(block.length() > 0){
			posIni = StrUtils.indexOfIgnoreCase(block, "<tr");
			if(!hasRowsControl){
				// Without row control, a header or data cell marker found before "<tr" starts the
				// row instead. The earlier of the two markers is used, skipping one whose search
				// returns -1.
				if(posIni > StrUtils.indexOfIgnoreCase(block, tagHdIni) || posIni > StrUtils.indexOfIgnoreCase(block, "<td")){
					int posTh = StrUtils.indexOfIgnoreCase(block, tagHdIni);
					int posTd = StrUtils.indexOfIgnoreCase(block, "<td");
					if(posTh > -1 && (posTh < posTd || posTd <= -1)){
						posIni = posTh;
					} else {
						posIni = posTd;
					}
				}
			}
			if(posIni <= -1)break;	
			posEnd = StrUtils.indexOfIgnoreCase(block, "</tr", posIni);
			// A row with no "</tr" runs to the end of the block. "</tr>" is appended so that the
			// four-character skip below stays inside the text.
			if(posEnd == -1){				
				posEnd = block.length();
				block += "</tr>";
			} else if(!hasRowsControl){
				if(posEnd > StrUtils.indexOfIgnoreCase(block, tagHdFin) || posEnd > StrUtils.indexOfIgnoreCase(block, "</td")){
					int posTh = StrUtils.indexOfIgnoreCase(block, tagHdFin);
					int posTd = StrUtils.indexOfIgnoreCase(block, "</td");
					if(posTh > -1 && (posTh < posTd || posTd <= -1)){
						posEnd = posTh;
					} else {
						posEnd = posTd;
					}				
				}				
			}
			if(posEnd <= posIni)break;
			String line = block.substring(posIni, posEnd);
			// Skipping posEnd + 4 passes the four characters of "</tr", "</td" or "</th". The ">"
			// left over is passed by the next "<tr" search.
			block = block.substring(posEnd + 4);
			String tagIni = "<td";
			String tagEnd = "</td";
			// The cell marker is chosen per row, so a row holding "<th" is read by its header
			// cells only.
			if(line.contains("<th")){
				tagIni = "<th";
				tagEnd = "</th";
			}
			while(line.length() > 0){
				posIni = StrUtils.indexOfIgnoreCase(line, tagIni);
				if(posIni <= -1)break;						
				posEnd = StrUtils.indexOfIgnoreCase(line, tagEnd, posIni);
				// A cell with no closing marker runs to the end of the row. "</td>" is appended
				// for the same four-character skip.
				if(posEnd == -1){				
					posEnd = line.length();
					line += "</td>";
				}
				if(posEnd <= posIni)break;
				String value = line.substring(posIni, posEnd);					
				// The cell text starts after the first ">", which drops the opening tag and its
				// attributes. Entities are decoded before getTagValues splits the remaining inner
				// tags.
				value = StrUtils.adjusteValue(parseHtmlCodeToASCII(value.substring(value.indexOf(">") + 1)));
				List<String> list = getTagValues(value);
				if(!hasAtomicInfo){
					// In table mode the first row names the fields from the first text of each
					// cell; a header cell with no text gives an empty name, and a name already taken
					// gets one more "1", as in atomic mode, so each column keeps its own field.
					// Later rows fill those fields by column index, and a cell with no text gets null.
					if(isHeader){
						String att = ColUtils.isNotNull(list) ? DynaBean.getFormattedFieldName(list.get(0)) : "";
						while(bean.exists(att))att += "1";
						bean.addField(att, String.class);
					} else {
						if(ColUtils.isNotNull(list)){
							bean.setFieldValue(index, list.get(0));
						} else {
							bean.setFieldValue(index, null);
						}
						index++;	
					}
				} else {
					if(ColUtils.isNotNull(list)){							
						String att = DynaBean.getFormattedFieldName(list.get(0));	
						bean.addField(att, String.class);
						// In atomic mode each cell is a label followed by its values. From the
						// second value on, the label gets one more "1" for each value:
						// ["Fone","111","222","333"] sets Fone=111, Fone1=222 and Fone11=333. A
						// cell with only a label adds a field with no value.
						for(int i = 1; i < list.size(); i++){
							if(i > 1){
								att += "1";
								bean.addField(att, String.class);	
							}
							bean.setFieldValue(att, list.get(i));
						}
					}
				}
				line = line.substring(posEnd + 4);
			}
			row ++;
			if(!hasAtomicInfo){
				isHeader = false;
				// The header row builds no bean, so a table with only a header row returns null.
				// Each later row is deep-copied because the same bean is cleared and reused for
				// the next row; without the copy every list entry would be the same object.
				if(row > 1){
					bean.addField("INITIAL_POSITION", Integer.class, posMin);
					bean.addField("FINAL_POSITION", Integer.class, posMax);
					if(ColUtils.isNull(beans))beans = new ArrayList<DynaBean>();
					beans.add(CopyTool.deepCopy(bean));
					bean.clearValues();
					index = 0;
				}
			} else {
				// In atomic mode the single bean is put in the list once, after the first row.
				// Later rows keep adding fields to that same instance, so their fields also appear
				// in the returned bean, and the position fields are added only once.
				if(row == 1){
					beans = new ArrayList<DynaBean>();
					bean.addField("INITIAL_POSITION", Integer.class, posMin);
					bean.addField("FINAL_POSITION", Integer.class, posMax);
					beans.add(bean);
				}
			}
		}
		return beans;
	}
	
	
	/**
	 * Retorna bloco de um html a patir de uma sequencia de tabelas ({@link HtmlParser#getTagBlockList})
	 * @param html página html
	 * @param tagBlock tag principal (table). Inicializar com "null" para controle completo pela posição inicial
	 * @param tagBlockDetail tag secundária (tr > td). Inicializar com "null" para desativar bloco de detalhe
	 * @param hasRowsControl usar controle por linha de seleção 'tr', utilizado para paginar e exibir detalhe
	 * @param initialBlockPos posição inicial para pesquisa dentro da página html. Inicializar com "0" para iniciar do inicio
	 * @return bean encontrado
	 */
	public static DynaBean getTagBlock(String html, String tagBlock, String tagBlockDetail, boolean hasAtomicInfo, boolean hasRowsControl, Integer initialBlockPos){
		// A null end means the table may close anywhere after the start.
		List<DynaBean> beans = getTagBlockList(html, tagBlock, tagBlockDetail, hasAtomicInfo, hasRowsControl, initialBlockPos, null);
		if(ColUtils.isNotNull(beans)){
			return beans.get(0);
		}
		return null;
	}
	
	
	/**
	 * Retorna bloco de um html a patir de uma sequencia de tabelas ({@link HtmlParser#getTagBlockList})
	 * @param html página html
	 * @param tagBlock tag principal (table). Inicializar com "null" para controle completo pela posição inicial
	 * @param tagBlockDetail tag secundária (tr > td). Inicializar com "null" para desativar bloco de detalhe
	 * @param hasRowsControl usar controle por linha de seleção 'tr', utilizado para paginar e exibir detalhe
	 * @param initialBlockPos posição inicial para pesquisa dentro da página html. Inicializar com "0" para iniciar do inicio
	 * @param finalBlockPos posição final para pesquisa dentro da página html. Inicializar com "0" para finalizar no final
	 * @return bean encontrado
	 */
	public static DynaBean getTagBlock(String html, String tagBlock, String tagBlockDetail, boolean hasAtomicInfo, boolean hasRowsControl, Integer initialBlockPos, Integer finalBlockPos){
		List<DynaBean> beans = getTagBlockList(html, tagBlock, tagBlockDetail, hasAtomicInfo, hasRowsControl, initialBlockPos, finalBlockPos);
		if(ColUtils.isNotNull(beans)){
			return beans.get(0);
		}
		return null;
	}
	
	
	/**
	 * Retorna lista de blocos de um html a patir de uma sequencia de tabelas ({@link HtmlParser#getTagBlockList})
	 * @param html página html
	 * @param tagBlock tag principal (table). Inicializar com "null" para controle completo pela posição inicial
	 * @param tagBlockDetail tag secundária (tr > td). Inicializar com "null" para desativar bloco de detalhe
	 * @param hasRowsControl usar controle por linha de seleção 'tr', utilizado para paginar e exibir detalhe
	 * @param initialBlockPos posição inicial para pesquisa dentro da página html. Inicializar com "0" para iniciar do inicio
	 * @return bean encontrado
	 */
	public static List<DynaBean> getTagBlockList(String html, String tagBlock, String tagBlockDetail, boolean hasRowsControl, Integer initialBlockPos){
		// The public list overloads always use table mode, with hasAtomicInfo set to false.
		return getTagBlockList(html, tagBlock, tagBlockDetail, false, hasRowsControl, initialBlockPos, null);
	}
	

	/**
	 * Retorna lista de blocos de um html a patir de uma sequencia de tabelas ({@link HtmlParser#getTagBlockList})
	 * @param html página html
	 * @param tagBlock tag principal (table). Inicializar com "null" para controle completo pela posição inicial
	 * @param tagBlockDetail tag secundária (tr > td). Inicializar com "null" para desativar bloco de detalhe
	 * @param hasRowsControl usar controle por linha de seleção 'tr', utilizado para paginar e exibir detalhe
	 * @param initialBlockPos posição inicial para pesquisa dentro da página html. Inicializar com "0" para iniciar do inicio
	 * @param finalBlockPos posição final para pesquisa dentro da página html. Inicializar com "0" para finalizar no final
	 * @return bean encontrado
	 */
	public static List<DynaBean> getTagBlockList(String html, String tagBlock, String tagBlockDetail, boolean hasRowsControl, Integer initialBlockPos, Integer finalBlockPos){
		return getTagBlockList(html, tagBlock, tagBlockDetail, false, hasRowsControl, initialBlockPos, finalBlockPos);
	}
	
	
	/**
	 * Retorna string ASCII convertida para formato html
	 * @param value string original
	 * @return string original convertida para formato html
	 */
	public final static String parseASCIIToHtmlCode(String value){
		// Null or empty input is returned unchanged. The result is trimmed, so leading and
		// trailing spaces and line breaks are lost.
		if(StrUtils.isNull(value))return value;
		String str = value;
		str  = StrUtils.replace(str, "\r", "&#13;");
		str  = StrUtils.replace(str, "\'", "&#39;");
		str  = StrUtils.replace(str, "'", "&#39;");
		str  = StrUtils.replace(str, "<", "&lt;");
		str  = StrUtils.replace(str, ">", "&gt;");
		// Accents are converted after "<" and ">", so the "&" of the entities made above is never
		// followed by a space and is not escaped again.
		str = HtmlParser.parseAccentsToHtmlCode(str); 
		return str.trim();
	}
	
	
	/**
	 * Retorna string html convertida com acentos para html
	 * @param value string a ser convertida
	 * @return string original convertida para formato html
	 */
	public final static String parseAccentsToHtmlCode(String value){
		if(StrUtils.isNull(value))return value;
		String str = value;
		str = StrUtils.replace(str, "á", "&aacute;");
		str = StrUtils.replace(str, "Á", "&Aacute;");
		str = StrUtils.replace(str, "â", "&acirc;");
		str = StrUtils.replace(str, "Â", "&Acirc;");
		str = StrUtils.replace(str, "ã", "&atilde;");
		str = StrUtils.replace(str, "Ã", "&Atilde;");				
		str = StrUtils.replace(str, "à", "&agrave;");
		str = StrUtils.replace(str, "À", "&Agrave;");		
		str = StrUtils.replace(str, "é", "&eacute;");
		str = StrUtils.replace(str, "É", "&Eacute;");
		str = StrUtils.replace(str, "ê", "&ecirc;");
		str = StrUtils.replace(str, "Ê", "&Ecirc;");				
		str = StrUtils.replace(str, "í", "&iacute;");
		str = StrUtils.replace(str, "Í", "&Iacute;");
		str = StrUtils.replace(str, "ó", "&oacute;");
		str = StrUtils.replace(str, "Ó", "&Oacute;");
		str = StrUtils.replace(str, "ô", "&ocirc;");
		str = StrUtils.replace(str, "Ô", "&Ocirc;");				
		str = StrUtils.replace(str, "õ", "&otilde;");
		str = StrUtils.replace(str, "Õ", "&Otilde;");		
		str = StrUtils.replace(str, "ú", "&uacute;");
		str = StrUtils.replace(str, "Ú", "&Uacute;");
		str = StrUtils.replace(str, "ü", "&uuml;");
		str = StrUtils.replace(str, "Ü", "&Uuml;");
		str = StrUtils.replace(str, "ç", "&ccedil;");
		str = StrUtils.replace(str, "Ç", "&Ccedil;");
		// Only an "&" followed by a space is escaped, so entities produced earlier, such as
		// "&lt;", stay intact: "a & b" becomes "a &amp; b".
		str = StrUtils.replace(str, "& ", "&amp; ");
		return str.trim();
	}	
	
	
	/**
	 * Retorna string html convertida para formato ASCII
	 * @param value string original
	 * @return string original convertida para formato ASCII
	 */
	public final static String parseHtmlCodeToASCII(String value){
		if(StrUtils.isNull(value))return value;
		// Text without "&" is returned as it came, without the trim applied at the end.
		if(!value.contains("&"))return value;
		String str = value;
		str  = StrUtils.replace(str, "&#13;", "\r");
		str  = StrUtils.replace(str, "&#39;", "'");
		str  = StrUtils.replace(str, "&lt;", "<");
		str  = StrUtils.replace(str, "&gt;",  ">");
		str  = StrUtils.replace(str, "&aacute;", "á");
		str  = StrUtils.replace(str, "&Aacute;",  "Á");
		str  = StrUtils.replace(str, "&acirc;", "â");
		str  = StrUtils.replace(str, "&Acirc;",  "Â");
		str  = StrUtils.replace(str, "&atilde;", "ã");
		str  = StrUtils.replace(str, "&Atilde;",  "Ã");		
		str  = StrUtils.replace(str, "&agrave;", "à");
		str  = StrUtils.replace(str, "&Agrave;",  "À");		
		str  = StrUtils.replace(str, "&eacute;", "é");
		str  = StrUtils.replace(str, "&Eacute;",  "É");				
		str  = StrUtils.replace(str, "&ecirc;", "ê");
		str  = StrUtils.replace(str, "&Ecirc;",  "Ê");		
		str  = StrUtils.replace(str, "&iacute;", "í");
		str  = StrUtils.replace(str, "&Iacute;",  "Í");				
		str  = StrUtils.replace(str, "&oacute;", "ó");
		str  = StrUtils.replace(str, "&Oacute;",  "Ó");		
		str  = StrUtils.replace(str, "&ocirc;", "ô");
		str  = StrUtils.replace(str, "&Ocirc;",  "Ô");
		str  = StrUtils.replace(str, "&otilde;", "õ");
		str  = StrUtils.replace(str, "&Otilde;",  "Õ");		
		str  = StrUtils.replace(str, "&uacute;", "ú");
		str  = StrUtils.replace(str, "&Uacute;",  "Ú");		
		str  = StrUtils.replace(str, "&uuml;", "ü");
		str  = StrUtils.replace(str, "&Uuml;",  "Ü");
		str  = StrUtils.replace(str, "&ccedil;", "ç");
		str  = StrUtils.replace(str, "&Ccedil;",  "Ç");
		// "&amp;" is decoded last, so a single call decodes one level: "&amp;lt;" becomes "&lt;",
		// not "<".
		str  = StrUtils.replace(str, "&amp;", "&");
		return str.trim();		
	}
	
	
	/**
	 * Retorna string url convertida para formato ASCII
	 * @param value string original
	 * @return string original convertida para formato ASCII
	 */
	public final static String parseUrlCodeToASCII(String value){
		// Decodes %XX codes by plain replacement, one character per code. Only uppercase hex
		// digits match, so "%2f" is left unchanged. The result is trimmed, so "%20abc" gives
		// "abc".
		if(StrUtils.isNull(value))return value;
		String str = value;
		str  = StrUtils.replace(str, "%20", " ");
		str  = StrUtils.replace(str, "%21", "!");
		str  = StrUtils.replace(str, "%22", "\"");
		str  = StrUtils.replace(str, "%23", "#");
		str  = StrUtils.replace(str, "%24", "$");
		// "%25" is decoded before the codes after it in this pass, so "%2541" becomes "%41" and
		// then "A". Codes listed before it, as in "%2520", are left as "%20" until the list runs
		// again below.
		str  = StrUtils.replace(str, "%25", "%");
		str  = StrUtils.replace(str, "%26", "&");
		str  = StrUtils.replace(str, "%27", "'");
		str  = StrUtils.replace(str, "%28", "(");
		str  = StrUtils.replace(str, "%29", ")");
		str  = StrUtils.replace(str, "%2A", "*");
		str  = StrUtils.replace(str, "%2B", "+");
		str  = StrUtils.replace(str, "%2C", ",");
		str  = StrUtils.replace(str, "%2D", "-");
		str  = StrUtils.replace(str, "%2E", ".");
		str  = StrUtils.replace(str, "%2F", "/");
		str  = StrUtils.replace(str, "%30", "0");
		str  = StrUtils.replace(str, "%31", "1");
		str  = StrUtils.replace(str, "%32", "2");
		str  = StrUtils.replace(str, "%33", "3");
		str  = StrUtils.replace(str, "%34", "4");
		str  = StrUtils.replace(str, "%35", "5");
		str  = StrUtils.replace(str, "%36", "6");
		str  = StrUtils.replace(str, "%37", "7");
		str  = StrUtils.replace(str, "%38", "8");
		str  = StrUtils.replace(str, "%39", "9");
		str  = StrUtils.replace(str, "%3A", ":");
		str  = StrUtils.replace(str, "%3B", ";");
		str  = StrUtils.replace(str, "%3C", "<");
		str  = StrUtils.replace(str, "%3D", "=");
		str  = StrUtils.replace(str, "%3E", ">");
		str  = StrUtils.replace(str, "%3F", "?");
		str  = StrUtils.replace(str, "%40", "@");
		str  = StrUtils.replace(str, "%41", "A");
		str  = StrUtils.replace(str, "%42", "B");
		str  = StrUtils.replace(str, "%43", "C");
		str  = StrUtils.replace(str, "%44", "D");
		str  = StrUtils.replace(str, "%45", "E");
		str  = StrUtils.replace(str, "%46", "F");
		str  = StrUtils.replace(str, "%47", "G");
		str  = StrUtils.replace(str, "%48", "H");
		str  = StrUtils.replace(str, "%49", "I");
		str  = StrUtils.replace(str, "%4A", "J");
		str  = StrUtils.replace(str, "%4B", "K");
		str  = StrUtils.replace(str, "%4C", "L");
		str  = StrUtils.replace(str, "%4D", "M");
		str  = StrUtils.replace(str, "%4E", "N");
		str  = StrUtils.replace(str, "%4F", "O");
		str  = StrUtils.replace(str, "%50", "P");
		str  = StrUtils.replace(str, "%51", "Q");
		str  = StrUtils.replace(str, "%52", "R");
		str  = StrUtils.replace(str, "%53", "S");
		str  = StrUtils.replace(str, "%54", "T");
		str  = StrUtils.replace(str, "%55", "U");
		str  = StrUtils.replace(str, "%56", "V");
		str  = StrUtils.replace(str, "%57", "W");
		str  = StrUtils.replace(str, "%58", "X");
		str  = StrUtils.replace(str, "%59", "Y");
		str  = StrUtils.replace(str, "%5A", "Z");
		str  = StrUtils.replace(str, "%5B", "[");
		str  = StrUtils.replace(str, "%5C", "\\");
		str  = StrUtils.replace(str, "%5D", "]");
		str  = StrUtils.replace(str, "%5E", "^");
		str  = StrUtils.replace(str, "%5F", "_");
		str  = StrUtils.replace(str, "%60", "`");
		str  = StrUtils.replace(str, "%61", "a");
		str  = StrUtils.replace(str, "%62", "b");
		str  = StrUtils.replace(str, "%63", "c");
		str  = StrUtils.replace(str, "%64", "d");
		str  = StrUtils.replace(str, "%65", "e");
		str  = StrUtils.replace(str, "%66", "f");
		str  = StrUtils.replace(str, "%67", "g");
		str  = StrUtils.replace(str, "%68", "h");
		str  = StrUtils.replace(str, "%69", "i");
		str  = StrUtils.replace(str, "%6A", "j");
		str  = StrUtils.replace(str, "%6B", "k");
		str  = StrUtils.replace(str, "%6C", "l");
		str  = StrUtils.replace(str, "%6D", "m");
		str  = StrUtils.replace(str, "%6E", "n");
		str  = StrUtils.replace(str, "%6F", "o");
		str  = StrUtils.replace(str, "%70", "p");
		str  = StrUtils.replace(str, "%71", "q");
		str  = StrUtils.replace(str, "%72", "r");
		str  = StrUtils.replace(str, "%73", "s");
		str  = StrUtils.replace(str, "%74", "t");
		str  = StrUtils.replace(str, "%75", "u");
		str  = StrUtils.replace(str, "%76", "v");
		str  = StrUtils.replace(str, "%77", "w");
		str  = StrUtils.replace(str, "%78", "x");
		str  = StrUtils.replace(str, "%79", "y");
		str  = StrUtils.replace(str, "%7A", "z");
		str  = StrUtils.replace(str, "%7B", "{");
		str  = StrUtils.replace(str, "%7C", "|");
		str  = StrUtils.replace(str, "%7D", "}");
		str  = StrUtils.replace(str, "%7E", "~");
		str  = StrUtils.replace(str, "%7F", " ");		
		str  = StrUtils.replace(str, "%80", "`");
		str  = StrUtils.replace(str, "%81", " ");
		str  = StrUtils.replace(str, "%82", "‚");
		str  = StrUtils.replace(str, "%83", "ƒ");
		str  = StrUtils.replace(str, "%84", "„");
		str  = StrUtils.replace(str, "%85", "…");
		str  = StrUtils.replace(str, "%86", "†");
		str  = StrUtils.replace(str, "%87", "‡");
		str  = StrUtils.replace(str, "%88", "ˆ");
		str  = StrUtils.replace(str, "%89", "‰");
		str  = StrUtils.replace(str, "%8A", "Š");
		str  = StrUtils.replace(str, "%8B", "‹");
		str  = StrUtils.replace(str, "%8C", "Œ");
		str  = StrUtils.replace(str, "%8D", " ");
		str  = StrUtils.replace(str, "%8E", "Ž");
		str  = StrUtils.replace(str, "%8F", " ");
		str  = StrUtils.replace(str, "%90", " ");
		str  = StrUtils.replace(str, "%91", "‘");
		str  = StrUtils.replace(str, "%92", "’");
		str  = StrUtils.replace(str, "%93", "“");
		str  = StrUtils.replace(str, "%94", "”");
		str  = StrUtils.replace(str, "%95", "•");
		str  = StrUtils.replace(str, "%96", "–");
		str  = StrUtils.replace(str, "%97", "—");
		str  = StrUtils.replace(str, "%98", " ");
		str  = StrUtils.replace(str, "%99", "™");
		str  = StrUtils.replace(str, "%9A", "š");
		str  = StrUtils.replace(str, "%9B", "›");
		str  = StrUtils.replace(str, "%9C", "œ");
		str  = StrUtils.replace(str, "%9D", " ");
		str  = StrUtils.replace(str, "%9E", "ž");
		str  = StrUtils.replace(str, "%9F", "Ÿ");
		str  = StrUtils.replace(str, "%A0", " ");
		str  = StrUtils.replace(str, "%A1", "¡");
		str  = StrUtils.replace(str, "%A2", "¢");
		str  = StrUtils.replace(str, "%A3", "£");
		str  = StrUtils.replace(str, "%A4", "¤");
		str  = StrUtils.replace(str, "%A5", "¥");
		str  = StrUtils.replace(str, "%A6", "¦");
		str  = StrUtils.replace(str, "%A7", "§");
		str  = StrUtils.replace(str, "%A8", "¨");
		str  = StrUtils.replace(str, "%A9", "©");
		str  = StrUtils.replace(str, "%AA", "ª");
		str  = StrUtils.replace(str, "%AB", "«");
		str  = StrUtils.replace(str, "%AC", "¬");
		str  = StrUtils.replace(str, "%AD", "\u00ad");
		str  = StrUtils.replace(str, "%AE", "®");
		str  = StrUtils.replace(str, "%AF", "¯");
		str  = StrUtils.replace(str, "%B0", "°");
		str  = StrUtils.replace(str, "%B1", "±");
		str  = StrUtils.replace(str, "%B2", "²");
		str  = StrUtils.replace(str, "%B3", "³");
		str  = StrUtils.replace(str, "%B4", "´");
		str  = StrUtils.replace(str, "%B5", "µ");
		str  = StrUtils.replace(str, "%B6", "¶");
		str  = StrUtils.replace(str, "%B7", "·");
		str  = StrUtils.replace(str, "%B8", "¸");
		str  = StrUtils.replace(str, "%B9", "¹");
		str  = StrUtils.replace(str, "%BA", "º");
		str  = StrUtils.replace(str, "%BB", "»");
		str  = StrUtils.replace(str, "%BC", "¼");
		str  = StrUtils.replace(str, "%BD", "½");
		str  = StrUtils.replace(str, "%BE", "¾");
		str  = StrUtils.replace(str, "%BF", "¿");
		str  = StrUtils.replace(str, "%C0", "À");
		str  = StrUtils.replace(str, "%C1", "Á");
		str  = StrUtils.replace(str, "%C2", "Â");
		str  = StrUtils.replace(str, "%C3", "Ã");
		str  = StrUtils.replace(str, "%C4", "Ä");
		str  = StrUtils.replace(str, "%C5", "Å");
		str  = StrUtils.replace(str, "%C6", "Æ");
		str  = StrUtils.replace(str, "%C7", "Ç");
		str  = StrUtils.replace(str, "%C8", "È");
		str  = StrUtils.replace(str, "%C9", "É");
		str  = StrUtils.replace(str, "%CA", "Ê");
		str  = StrUtils.replace(str, "%CB", "Ë");
		str  = StrUtils.replace(str, "%CC", "Ì");
		str  = StrUtils.replace(str, "%CD", "Í");
		str  = StrUtils.replace(str, "%CE", "Î");
		str  = StrUtils.replace(str, "%CF", "Ï");
		str  = StrUtils.replace(str, "%D0", "Ð");
		str  = StrUtils.replace(str, "%D1", "Ñ");
		str  = StrUtils.replace(str, "%D2", "Ò");
		str  = StrUtils.replace(str, "%D3", "Ó");
		str  = StrUtils.replace(str, "%D4", "Ô");
		str  = StrUtils.replace(str, "%D5", "Õ");
		str  = StrUtils.replace(str, "%D6", "Ö");
		str  = StrUtils.replace(str, "%D7", "×");
		str  = StrUtils.replace(str, "%D8", "Ø");
		str  = StrUtils.replace(str, "%D9", "Ù");
		str  = StrUtils.replace(str, "%DA", "Ú");
		str  = StrUtils.replace(str, "%DB", "Û");
		str  = StrUtils.replace(str, "%DC", "Ü");
		str  = StrUtils.replace(str, "%DD", "Ý");
		str  = StrUtils.replace(str, "%DE", "Þ");
		str  = StrUtils.replace(str, "%DF", "ß");
		str  = StrUtils.replace(str, "%E0", "à");
		str  = StrUtils.replace(str, "%E1", "á");
		str  = StrUtils.replace(str, "%E2", "â");
		str  = StrUtils.replace(str, "%E3", "ã");
		str  = StrUtils.replace(str, "%E4", "ä");
		str  = StrUtils.replace(str, "%E5", "å");
		str  = StrUtils.replace(str, "%E6", "æ");
		str  = StrUtils.replace(str, "%E7", "ç");
		str  = StrUtils.replace(str, "%E8", "è");
		str  = StrUtils.replace(str, "%E9", "é");
		str  = StrUtils.replace(str, "%EA", "ê");
		str  = StrUtils.replace(str, "%EB", "ë");
		str  = StrUtils.replace(str, "%EC", "ì");
		str  = StrUtils.replace(str, "%ED", "í");
		str  = StrUtils.replace(str, "%EE", "î");
		str  = StrUtils.replace(str, "%EF", "ï");
		str  = StrUtils.replace(str, "%F0", "ð");
		str  = StrUtils.replace(str, "%F1", "ñ");
		str  = StrUtils.replace(str, "%F2", "ò");
		str  = StrUtils.replace(str, "%F3", "ó");
		str  = StrUtils.replace(str, "%F4", "ô");
		str  = StrUtils.replace(str, "%F5", "õ");
		str  = StrUtils.replace(str, "%F6", "ö");
		str  = StrUtils.replace(str, "%F7", "÷");
		str  = StrUtils.replace(str, "%F8", "ø");
		str  = StrUtils.replace(str, "%F9", "ù");
		str  = StrUtils.replace(str, "%FA", "ú");
		str  = StrUtils.replace(str, "%FB", "û");
		str  = StrUtils.replace(str, "%FC", "ü");
		str  = StrUtils.replace(str, "%FD", "ý");
		str  = StrUtils.replace(str, "%FE", "þ");
		// The whole list runs a second time, so a code rebuilt by "%25" from an earlier entry is
		// decoded here: "%2520" becomes "%20" in the first run and " " in this one.
		str  = StrUtils.replace(str, "%20", " ");
		str  = StrUtils.replace(str, "%21", "!");
		str  = StrUtils.replace(str, "%22", "\"");
		str  = StrUtils.replace(str, "%23", "#");
		str  = StrUtils.replace(str, "%24", "$");
		str  = StrUtils.replace(str, "%25", "%");
		str  = StrUtils.replace(str, "%26", "&");
		str  = StrUtils.replace(str, "%27", "'");
		str  = StrUtils.replace(str, "%28", "(");
		str  = StrUtils.replace(str, "%29", ")");
		str  = StrUtils.replace(str, "%2A", "*");
		str  = StrUtils.replace(str, "%2B", "+");
		str  = StrUtils.replace(str, "%2C", ",");
		str  = StrUtils.replace(str, "%2D", "-");
		str  = StrUtils.replace(str, "%2E", ".");
		str  = StrUtils.replace(str, "%2F", "/");
		str  = StrUtils.replace(str, "%30", "0");
		str  = StrUtils.replace(str, "%31", "1");
		str  = StrUtils.replace(str, "%32", "2");
		str  = StrUtils.replace(str, "%33", "3");
		str  = StrUtils.replace(str, "%34", "4");
		str  = StrUtils.replace(str, "%35", "5");
		str  = StrUtils.replace(str, "%36", "6");
		str  = StrUtils.replace(str, "%37", "7");
		str  = StrUtils.replace(str, "%38", "8");
		str  = StrUtils.replace(str, "%39", "9");
		str  = StrUtils.replace(str, "%3A", ":");
		str  = StrUtils.replace(str, "%3B", ";");
		str  = StrUtils.replace(str, "%3C", "<");
		str  = StrUtils.replace(str, "%3D", "=");
		str  = StrUtils.replace(str, "%3E", ">");
		str  = StrUtils.replace(str, "%3F", "?");
		str  = StrUtils.replace(str, "%40", "@");
		str  = StrUtils.replace(str, "%41", "A");
		str  = StrUtils.replace(str, "%42", "B");
		str  = StrUtils.replace(str, "%43", "C");
		str  = StrUtils.replace(str, "%44", "D");
		str  = StrUtils.replace(str, "%45", "E");
		str  = StrUtils.replace(str, "%46", "F");
		str  = StrUtils.replace(str, "%47", "G");
		str  = StrUtils.replace(str, "%48", "H");
		str  = StrUtils.replace(str, "%49", "I");
		str  = StrUtils.replace(str, "%4A", "J");
		str  = StrUtils.replace(str, "%4B", "K");
		str  = StrUtils.replace(str, "%4C", "L");
		str  = StrUtils.replace(str, "%4D", "M");
		str  = StrUtils.replace(str, "%4E", "N");
		str  = StrUtils.replace(str, "%4F", "O");
		str  = StrUtils.replace(str, "%50", "P");
		str  = StrUtils.replace(str, "%51", "Q");
		str  = StrUtils.replace(str, "%52", "R");
		str  = StrUtils.replace(str, "%53", "S");
		str  = StrUtils.replace(str, "%54", "T");
		str  = StrUtils.replace(str, "%55", "U");
		str  = StrUtils.replace(str, "%56", "V");
		str  = StrUtils.replace(str, "%57", "W");
		str  = StrUtils.replace(str, "%58", "X");
		str  = StrUtils.replace(str, "%59", "Y");
		str  = StrUtils.replace(str, "%5A", "Z");
		str  = StrUtils.replace(str, "%5B", "[");
		str  = StrUtils.replace(str, "%5C", "\\");
		str  = StrUtils.replace(str, "%5D", "]");
		str  = StrUtils.replace(str, "%5E", "^");
		str  = StrUtils.replace(str, "%5F", "_");
		str  = StrUtils.replace(str, "%60", "`");
		str  = StrUtils.replace(str, "%61", "a");
		str  = StrUtils.replace(str, "%62", "b");
		str  = StrUtils.replace(str, "%63", "c");
		str  = StrUtils.replace(str, "%64", "d");
		str  = StrUtils.replace(str, "%65", "e");
		str  = StrUtils.replace(str, "%66", "f");
		str  = StrUtils.replace(str, "%67", "g");
		str  = StrUtils.replace(str, "%68", "h");
		str  = StrUtils.replace(str, "%69", "i");
		str  = StrUtils.replace(str, "%6A", "j");
		str  = StrUtils.replace(str, "%6B", "k");
		str  = StrUtils.replace(str, "%6C", "l");
		str  = StrUtils.replace(str, "%6D", "m");
		str  = StrUtils.replace(str, "%6E", "n");
		str  = StrUtils.replace(str, "%6F", "o");
		str  = StrUtils.replace(str, "%70", "p");
		str  = StrUtils.replace(str, "%71", "q");
		str  = StrUtils.replace(str, "%72", "r");
		str  = StrUtils.replace(str, "%73", "s");
		str  = StrUtils.replace(str, "%74", "t");
		str  = StrUtils.replace(str, "%75", "u");
		str  = StrUtils.replace(str, "%76", "v");
		str  = StrUtils.replace(str, "%77", "w");
		str  = StrUtils.replace(str, "%78", "x");
		str  = StrUtils.replace(str, "%79", "y");
		str  = StrUtils.replace(str, "%7A", "z");
		str  = StrUtils.replace(str, "%7B", "{");
		str  = StrUtils.replace(str, "%7C", "|");
		str  = StrUtils.replace(str, "%7D", "}");
		str  = StrUtils.replace(str, "%7E", "~");
		str  = StrUtils.replace(str, "%7F", " ");		
		str  = StrUtils.replace(str, "%80", "`");
		str  = StrUtils.replace(str, "%81", " ");
		str  = StrUtils.replace(str, "%82", "‚");
		str  = StrUtils.replace(str, "%83", "ƒ");
		str  = StrUtils.replace(str, "%84", "„");
		str  = StrUtils.replace(str, "%85", "…");
		str  = StrUtils.replace(str, "%86", "†");
		str  = StrUtils.replace(str, "%87", "‡");
		str  = StrUtils.replace(str, "%88", "ˆ");
		str  = StrUtils.replace(str, "%89", "‰");
		str  = StrUtils.replace(str, "%8A", "Š");
		str  = StrUtils.replace(str, "%8B", "‹");
		str  = StrUtils.replace(str, "%8C", "Œ");
		str  = StrUtils.replace(str, "%8D", " ");
		str  = StrUtils.replace(str, "%8E", "Ž");
		str  = StrUtils.replace(str, "%8F", " ");
		str  = StrUtils.replace(str, "%90", " ");
		str  = StrUtils.replace(str, "%91", "‘");
		str  = StrUtils.replace(str, "%92", "’");
		str  = StrUtils.replace(str, "%93", "“");
		str  = StrUtils.replace(str, "%94", "”");
		str  = StrUtils.replace(str, "%95", "•");
		str  = StrUtils.replace(str, "%96", "–");
		str  = StrUtils.replace(str, "%97", "—");
		str  = StrUtils.replace(str, "%98", " ");
		str  = StrUtils.replace(str, "%99", "™");
		str  = StrUtils.replace(str, "%9A", "š");
		str  = StrUtils.replace(str, "%9B", "›");
		str  = StrUtils.replace(str, "%9C", "œ");
		str  = StrUtils.replace(str, "%9D", " ");
		str  = StrUtils.replace(str, "%9E", "ž");
		str  = StrUtils.replace(str, "%9F", "Ÿ");
		str  = StrUtils.replace(str, "%A0", " ");
		str  = StrUtils.replace(str, "%A1", "¡");
		str  = StrUtils.replace(str, "%A2", "¢");
		str  = StrUtils.replace(str, "%A3", "£");
		str  = StrUtils.replace(str, "%A4", "¤");
		str  = StrUtils.replace(str, "%A5", "¥");
		str  = StrUtils.replace(str, "%A6", "¦");
		str  = StrUtils.replace(str, "%A7", "§");
		str  = StrUtils.replace(str, "%A8", "¨");
		str  = StrUtils.replace(str, "%A9", "©");
		str  = StrUtils.replace(str, "%AA", "ª");
		str  = StrUtils.replace(str, "%AB", "«");
		str  = StrUtils.replace(str, "%AC", "¬");
		str  = StrUtils.replace(str, "%AD", "\u00ad");
		str  = StrUtils.replace(str, "%AE", "®");
		str  = StrUtils.replace(str, "%AF", "¯");
		str  = StrUtils.replace(str, "%B0", "°");
		str  = StrUtils.replace(str, "%B1", "±");
		str  = StrUtils.replace(str, "%B2", "²");
		str  = StrUtils.replace(str, "%B3", "³");
		str  = StrUtils.replace(str, "%B4", "´");
		str  = StrUtils.replace(str, "%B5", "µ");
		str  = StrUtils.replace(str, "%B6", "¶");
		str  = StrUtils.replace(str, "%B7", "·");
		str  = StrUtils.replace(str, "%B8", "¸");
		str  = StrUtils.replace(str, "%B9", "¹");
		str  = StrUtils.replace(str, "%BA", "º");
		str  = StrUtils.replace(str, "%BB", "»");
		str  = StrUtils.replace(str, "%BC", "¼");
		str  = StrUtils.replace(str, "%BD", "½");
		str  = StrUtils.replace(str, "%BE", "¾");
		str  = StrUtils.replace(str, "%BF", "¿");
		str  = StrUtils.replace(str, "%C0", "À");
		str  = StrUtils.replace(str, "%C1", "Á");
		str  = StrUtils.replace(str, "%C2", "Â");
		str  = StrUtils.replace(str, "%C3", "Ã");
		str  = StrUtils.replace(str, "%C4", "Ä");
		str  = StrUtils.replace(str, "%C5", "Å");
		str  = StrUtils.replace(str, "%C6", "Æ");
		str  = StrUtils.replace(str, "%C7", "Ç");
		str  = StrUtils.replace(str, "%C8", "È");
		str  = StrUtils.replace(str, "%C9", "É");
		str  = StrUtils.replace(str, "%CA", "Ê");
		str  = StrUtils.replace(str, "%CB", "Ë");
		str  = StrUtils.replace(str, "%CC", "Ì");
		str  = StrUtils.replace(str, "%CD", "Í");
		str  = StrUtils.replace(str, "%CE", "Î");
		str  = StrUtils.replace(str, "%CF", "Ï");
		str  = StrUtils.replace(str, "%D0", "Ð");
		str  = StrUtils.replace(str, "%D1", "Ñ");
		str  = StrUtils.replace(str, "%D2", "Ò");
		str  = StrUtils.replace(str, "%D3", "Ó");
		str  = StrUtils.replace(str, "%D4", "Ô");
		str  = StrUtils.replace(str, "%D5", "Õ");
		str  = StrUtils.replace(str, "%D6", "Ö");
		str  = StrUtils.replace(str, "%D7", "×");
		str  = StrUtils.replace(str, "%D8", "Ø");
		str  = StrUtils.replace(str, "%D9", "Ù");
		str  = StrUtils.replace(str, "%DA", "Ú");
		str  = StrUtils.replace(str, "%DB", "Û");
		str  = StrUtils.replace(str, "%DC", "Ü");
		str  = StrUtils.replace(str, "%DD", "Ý");
		str  = StrUtils.replace(str, "%DE", "Þ");
		str  = StrUtils.replace(str, "%DF", "ß");
		str  = StrUtils.replace(str, "%E0", "à");
		str  = StrUtils.replace(str, "%E1", "á");
		str  = StrUtils.replace(str, "%E2", "â");
		str  = StrUtils.replace(str, "%E3", "ã");
		str  = StrUtils.replace(str, "%E4", "ä");
		str  = StrUtils.replace(str, "%E5", "å");
		str  = StrUtils.replace(str, "%E6", "æ");
		str  = StrUtils.replace(str, "%E7", "ç");
		str  = StrUtils.replace(str, "%E8", "è");
		str  = StrUtils.replace(str, "%E9", "é");
		str  = StrUtils.replace(str, "%EA", "ê");
		str  = StrUtils.replace(str, "%EB", "ë");
		str  = StrUtils.replace(str, "%EC", "ì");
		str  = StrUtils.replace(str, "%ED", "í");
		str  = StrUtils.replace(str, "%EE", "î");
		str  = StrUtils.replace(str, "%EF", "ï");
		str  = StrUtils.replace(str, "%F0", "ð");
		str  = StrUtils.replace(str, "%F1", "ñ");
		str  = StrUtils.replace(str, "%F2", "ò");
		str  = StrUtils.replace(str, "%F3", "ó");
		str  = StrUtils.replace(str, "%F4", "ô");
		str  = StrUtils.replace(str, "%F5", "õ");
		str  = StrUtils.replace(str, "%F6", "ö");
		str  = StrUtils.replace(str, "%F7", "÷");
		str  = StrUtils.replace(str, "%F8", "ø");
		str  = StrUtils.replace(str, "%F9", "ù");
		str  = StrUtils.replace(str, "%FA", "ú");
		str  = StrUtils.replace(str, "%FB", "û");
		str  = StrUtils.replace(str, "%FC", "ü");
		str  = StrUtils.replace(str, "%FD", "ý");
		str  = StrUtils.replace(str, "%FE", "þ");
		str  = StrUtils.replace(str, "%FF", "ÿ");		
		return str.trim();		
	}
	
}
