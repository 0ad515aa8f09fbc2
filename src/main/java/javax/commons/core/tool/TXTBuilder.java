package javax.commons.core.tool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.commons.core.util.ColUtils;
import javax.commons.core.util.DateUtils;
import javax.commons.core.util.IOUtils;
import javax.commons.core.util.NumUtils;
import javax.commons.core.util.ObjUtils;
import javax.commons.core.util.ReflectionUtils;
import javax.commons.core.util.StrUtils;

/**
 * Builds fixed-width text as a list of lines with a row cursor. Columns count from indexBase (1 by
 * default). toString ends every line, including the last, with "\r\n".
 */
public class TXTBuilder implements Serializable {

  /**
   * Lista de linhas
   */
  private List<String> strings = new ArrayList<String>();

  /**
   * Índice inicial 0
   */
  public static final byte INDEX_BASE_0 = 0;
  /**
   * Índice inicial 1
   */
  public static final byte INDEX_BASE_1 = 1;
  /**
   * Índice inicial padrão, no caso 1
   */
  public static final byte INDEX_BASE_DEFAULT = INDEX_BASE_1;
  /**
   * Inicio da indexação
   */
  private byte indexBase = INDEX_BASE_DEFAULT;
  /**
   * Linha atual
   */
  private int currentRow = 0;
  /**
   * Precisão default para valores com ponto flutuante
   */
  private int defaultDecimalPrecision = 2;
  /**
   * Precisão para valores com ponto flutuante (número de casas decimais)
   */
  private int decimalPrecision = defaultDecimalPrecision;
  /**
   * Indica se o ponto que divide a parte inteira da fracionária é mantido
   * em um valor numérico de ponto flutuante
   */
  private boolean decimalMark = false;
  /**
   * Caractere para preenchimento de campos numéricos
   */
  private char numericFillChar = '0';
  /**
   * Caractere para preenchimento de campos alfa numéricos
   */
  private char alphaFillChar = ' ';
  /**
   * Máscara padrão para formatar campos do tipo Date.
   * Padrão se em branco: yyyyMMdd
   */
  private String dateFormatMask = "yyyyMMdd";
  /**
   * Codificação de caracteres usando Charset
   */
  private String encoding = "ISO-8859-1";

  public TXTBuilder(){
    this(INDEX_BASE_DEFAULT, "ISO-8859-1");
  } // new

  public TXTBuilder(byte indexBase){
    this(indexBase, "ISO-8859-1");
  } // new

  public TXTBuilder(String charset){
    this(INDEX_BASE_DEFAULT, charset);
  } // new

  /**
   * When StrUtils.isNotNull rejects charset, ISO-8859-1 is used. The value is stored as given,
   * while setEncoding trims and upper-cases it.
   */
  public TXTBuilder(byte indexBase, String charset){
    // Verifica qual o caractere que será usado para codificação
    if (StrUtils.isNotNull(charset)){
      this.encoding = charset;
    }else{
      this.encoding = "ISO-8859-1"; 
    }
    // Verifica qual o caractere de inicialização
    this.indexBase = indexBase;
  } // new

  /**
   * O conteúdo do StringBuilder é convertido para uma String
   * @return informação
   */
  @Override
  public String toString(){
    if (ColUtils.isNotNull(strings)){
      // Ajusta a string com a quebra de linha
      StringBuilder string = new StringBuilder();
      for(int i=0;i < strings.size();i++){
        string.append(strings.get(i));
        string.append("\r\n");
      }
      return string.toString();
    }else{
      return null;
    }
  } // toString

  /**
   * Retorna a codificação de caracteres
   * @return informação
   */
  public String getEncoding(){
    return this.encoding;
  } // getEncoding

  /**
   * Define a codificação de caracteres
   * @param encoding informação
   */
  public void setEncoding(String encoding){
    // The encoding must not be null.
    this.encoding = encoding.trim().toUpperCase();
  } // setEncoding

  /**
   * Retorna a precisão para valores com ponto flutuante (número de casas decimais)
   * @return informação
   */
  public int getDecimalPrecision(){
    return decimalPrecision;
  } // getDecimalPrecision

  /**
   * Define a precisão para valores com ponto flutuante (número de casas decimais)
   * @param decimalPrecision informição
   */
  public void setDecimalPrecision(int decimalPrecision){
    this.decimalPrecision = decimalPrecision;
  } // setDecimalPrecision

  /**
   * Define a precisão padrão para valores com ponto flutuante (número de casas decimais)
   */
  public void setDefaultDecimalPrecision(){
    this.decimalPrecision = this.defaultDecimalPrecision;
  } // setDefaultDecimalPrecision

  /**
   * Indica se o ponto que divide a parte inteira da fracionária é mantido
   * em um valor numérico de ponto flutuante
   * @return informação
   */
  public boolean isDecimalMark(){
    return decimalMark;
  } // isDecimalMark

  /**
   * Define se o ponto que divide a parte inteira da fracionária é mantido
   * em um valor numérico de ponto flutuante
   * @param decimalMark informação
   */
  public void setDecimalMark(boolean decimalMark){
    this.decimalMark = decimalMark;
  } // setDecimalMark

  /**
   * Retorna o caractere para preenchimento de campos numéricos
   * @return informação
   */
  public char getNumericFillChar(){
    return numericFillChar;
  } // getNumericFillChar

  /**
   * Define o caractere para preenchimento de campos numéricos
   * @param numericFillChar informação
   */
  public void setNumericFillChar(char numericFillChar){
    this.numericFillChar = numericFillChar;
  } // setNumericFillChar

  /**
   * Retorna o caractere para preenchimento de campos alfa numéricos
   * @return informação
   */
  public char getAlphaFillChar(){
    return alphaFillChar;
  } // getAlphaFillChar

  /**
   * Define o caractere para preenchimento de campos alfa numéricos
   * @param alphaFillChar informação
   */
  public void setAlphaFillChar(char alphaFillChar){
    this.alphaFillChar = alphaFillChar;
  } // setAlphaFillChar

  /**
   * Retorna a máscara padrão para formatar campos do tipo Date
   * @return informação
   */
  public String getDateFormatMask(){
    return dateFormatMask;
  } // getDateFormatMask

  /**
   * Define a máscara padrão para formatar campos do tipo Date.
   * Padrão se em branco: yyyyMMdd
   * @param dateFormatMask máscara para formatar campos do tipo Date
   */
  public void setDateFormatMask(String dateFormatMask){
    this.dateFormatMask = dateFormatMask;
  } // setDateFormatMask

  /**
   * Retorna o último índice dentro da lista de linhas do StringBuilder
   * @return informação
   */
  public int getLastRow(){
    return strings.size()-1;
  } // getLastRow

  /**
   * Move para a primeira linha
   */
  public void firstRow(){
    this.currentRow = 0;
  } // firstRow

  /**
   * Move para a linha anterior
   */
  public void previousRow(){
    this.currentRow--;
    adjustCurrentRow();
  } // previousRow

  /**
   * Move para a próxima linha
   */
  public void nextRow(){
    this.currentRow++;
    adjustCurrentRow();
  } // nextRow

  /**
   * Move para a última linha
   */
  public void lastRow(){
    this.currentRow = getLastRow();
  } // lastRow

  /**
   * Retorna o número da linha atual que está sendo manipulada
   * @return informação
   */
  public int getCurrentRow(){
    return currentRow;
  } // getCurrentRow

  /**
   * Altera o número da linha atual que está sendo manipulada
   * @param currentRow informação
   */
  public void setCurrentRow(int currentRow){
    this.currentRow = currentRow;
    // Ajusta para o máximo ou então para o mínimo permitido
    adjustCurrentRow();
  } // setCurrentRow

  /**
   * Ajusta a linha atual para o máximo ou então para o mínimo permitido
   */
  private void adjustCurrentRow(){
    // The negative check comes first. On an empty list (getLastRow is -1), previousRow lands on 0
    // while nextRow and setCurrentRow land on -1.
    if (this.currentRow < 0){
      this.firstRow();
    }else if (this.currentRow > getLastRow()){
      this.lastRow();
    }
  } // adjustCurrentRow

  /**
   * Exclui a linha informada menos a última
   * @param row informação
   */
  public void removeRow(int row){
    // Only rows before the last one are removed; this method never removes the last row. A
    // negative row reaches List.remove, which throws IndexOutOfBoundsException. The cursor keeps
    // its number and is only clamped.
    if (row < getLastRow()){
      this.strings.remove(row);
      adjustCurrentRow();
    }
  } // removeRow

  /**
   * Formata o valor do obj
   * @param obj informação a ser formatada
   * @return informação formatada como String
   */
  private String formatValue(Object obj){
    // Unlike formatValue(obj, size), no padding is applied, and null becomes an empty string.
    if (ObjUtils.isNotNull(obj)){
      // STRING
      if (ReflectionUtils.isStringTypeClass(obj.getClass())){
        return String.valueOf(obj);
        // FLOAT
      }else if (ReflectionUtils.isFloatTypeClass(obj.getClass())){
        return NumUtils.format(WrapperCast.toDouble(obj), this.decimalPrecision);
        // DATA
      }else if(ReflectionUtils.isDateTypeClass(obj.getClass())){
        return DateUtils.formatDateMask(WrapperCast.toDate(obj), this.dateFormatMask);
        // OUTROS
      }else{
        return String.valueOf(obj);
      }
      // Se o objecto for nulo
    }else{
      return "";
    }
  } // formatValue

  /**
   * Acrescenta uma linha em branco
   */
  public void appendRow(){
    appendRow("");
  } // appendRow

  /**
   * Acrescenta o objeto em uma nova linha no final
   * @param obj informação
   */
  public void appendRow(Object obj){
    this.strings.add(formatValue(obj));
    // The cursor moves to the newly appended row.
    currentRow = getLastRow();
  } // appendRow

  /**
   * Insere uma linha em branco
   * @param row informação
   */
  public void insertRow(int row){
    insertRow(row, "");
  } // insertRow

  /**
   * Insere o objeto na linha informada
   * @param row informação
   * @param obj valor a ser atualizado
   */
  public void insertRow(int row, Object obj){
    ColUtils.insert(this.strings, row, formatValue(obj));
    // Define a linha atual
    setCurrentRow(row);
  } // insertRow

  /**
   * Atualiza a linha atual com o valor informado
   * @param obj valor a ser atualizado
   */
  public void updateRow(Object obj){
    updateRow(this.currentRow, obj);
  } // updateRow

  /**
   * Atualiza a linha informada com o valor
   * @param row informação
   * @param obj valor a ser atualizado
   */
  public void updateRow(int row, Object obj){
    ColUtils.update(this.strings, row, formatValue(obj));
    // Define a linha atual
    setCurrentRow(row);
  } // updateRow

  /**
   * Remove o conteúdo da linha atual
   */
  public void clearRow(){
    updateRow("");
  } // clearRow

  /**
   * Remove o conteúdo da linha informada
   * @param row informação
   */
  public void clearRow(int row){
    updateRow(row, "");
  } // clearRow

  /**
   * Recupera a linha atual
   * @return informação
   */
  public String getRow(){
    return getRow(this.currentRow);
  } // getRow

  /**
   * Recupera a linha informada
   * @param row informação
   * @return informação
   */
  public String getRow(int row){
    // Out-of-range rows, including a cursor at -1 on an empty builder, give null.
    if (row >= 0 && row <= getLastRow()){
      return this.strings.get(row);
    }else{
      return null;
    }
  } // getRow

  /**
   * Formata o valor do campo de acordo com o tipo de dado (Date, Float, String ou Integer) através do tamanho do campo
   * @param obj informação a ser formatada
   * @param size tamanho do campo
   * @return valor do campo formatado de acordo com o tipo de dado
   */
  public String formatValue(Object obj, int size){
    // Strings pad right with alphaFillChar, integers pad left with numericFillChar, and null
    // yields size fill characters. Dates use dateFormatMask and ignore size.
    if (ObjUtils.isNotNull(obj)){
      // STRING
      if (ReflectionUtils.isStringTypeClass(obj.getClass())){
        return StrUtils.rPad(String.valueOf(obj), size, this.alphaFillChar);
        // INTEGER
      }else if (ReflectionUtils.isIntegerTypeClass(obj.getClass())){
        return StrUtils.lPad(WrapperCast.toLongValue(obj), size, this.numericFillChar);
        // DATA
      }else if(ReflectionUtils.isDateTypeClass(obj.getClass())){
        return DateUtils.formatDateMask(WrapperCast.toDate(obj), this.dateFormatMask);
      }else{
        // Verifica se o valor ignora o ponto decimal ("9999999.99" -> "999999999")
        if (ReflectionUtils.isFloatTypeClass(obj.getClass())){
          // If NumUtils.format gives "1234.50" for precision 2 and decimalMark is false, the
          // result becomes "123450", then "0000123450" for size 10 with fill '0'.
          String string = NumUtils.format(WrapperCast.toDouble(obj), this.decimalPrecision);
          if(!this.decimalMark){
            // Retira o ponto divisor
            string = string.replace(".", "");
          }
          return StrUtils.lPad(string, size, this.numericFillChar);
        }
        // OUTROS
        return StrUtils.rPad(String.valueOf(obj), size, this.alphaFillChar);
      }
      // Se o objecto for nulo
    }else{
      return StrUtils.rpt(size, this.alphaFillChar);
    }
  } // formatValue

  /**
   * Atualiza o tamanho fixo do atributo com o valor informado
   * @param colIni coluna inicial
   * @param obj valor a ser atualizado
   */
  public void setCol(int colIni, Object obj){
    // The field width follows the length of the value formatted without a size.
    setCol(currentRow, colIni, colIni + formatValue(obj).length() - indexBase, obj);
  } // setCol

  /**
   * Atualiza o tamanho fixo do atributo com o valor informado
   * @param colIni coluna inicial
   * @param colFin coluna final
   * @param obj valor a ser atualizado
   */
  public void setCol(int colIni, int colFin, Object obj){
    setCol(currentRow, colIni, colFin, obj);
  } // setCol

  /**
   * Atualiza o tamanho fixo do atributo com o valor informado
   * @param row informação
   * @param colIni coluna inicial
   * @param colFin coluna final
   * @param obj valor a ser atualizado
   */
  public void setCol(int row, int colIni, int colFin, Object obj){
    String rowValue = "";

    // Recupera a linho de uma nova linha
    if (row < strings.size()){
      rowValue = strings.get(row);
    }

    // Ajusta a coluna inicial
    if(indexBase == INDEX_BASE_1){
      colIni--;
    }

    // Ajusta a coluna inicial
    if (colIni < 0){
      colIni = 0;
    }

    // Verifica se é necessário criar o campo
    int size = rowValue.length();
    // Pads the line with alphaFillChar up to colFin so the substring calls below stay in range. A
    // line "ABC" with colFin 6 becomes "ABC   ".
    if (size < colFin){
      rowValue += StrUtils.rpt(colFin - size, this.alphaFillChar);
    }

    // Cria uma nova linha
    rowValue = rowValue.substring(0, colIni) + StrUtils.rTrunc(formatValue(obj, colFin - colIni), colFin - colIni) + rowValue.substring(colFin);
    // Atualiza a Linha na lista
    updateRow(row, rowValue);
  } // setCol

  /**
   * Retorna o valor da(s) coluna(s) informada(s) na linha atual
   * @param colIni coluna inicial
   * @param colFin coluna final
   * @return informação
   */
  public String getCol(int colIni, int colFin){
    return getCol(currentRow, colIni, colFin);
  } // getCol

  /**
   * Retorna o valor da(s) coluna(s) informadas na linha informada
   * @param row informação
   * @param colIni coluna inicial
   * @param colFin coluna final
   * @return informação
   */
  public String getCol(int row, int colIni, int colFin){

    // Ajusta a coluna inicial
    if(indexBase == INDEX_BASE_1){
      colIni--;
    }

    // Ajusta a coluna inicial
    if (colIni < 0){
      colIni = 0;
    }

    // A row outside the list gives null. Otherwise both columns are clamped to the line length, so
    // a field that starts past the end of the line gives "".
    String rowValue = getRow(row);
    if (rowValue == null){
      return null;
    }

    // Ajusta a coluna final
    if (colFin > rowValue.length()){
      colFin = rowValue.length();
      colIni = Math.min(colIni, colFin);
    }
    return rowValue.substring(colIni,colFin);
  } // getCol

  /**
   * Limpa o conteúdo da(s) coluna(s) informada(s) na linha atual
   * @param colIni coluna inicial
   * @param colFin coluna final
   */
  public void clearCol(int colIni, int colFin){
    // Clearing writes "", which formatValue pads to the field width with alphaFillChar.
    setCol(currentRow, colIni, colFin, "");
  } // clearCol

  /**
   * Limpa o conteúdo da(s) coluna(s) informada(s)
   * @param row informação
   * @param colIni coluna inicial
   * @param colFin coluna final
   */
  public void clearCol(int row, int colIni, int colFin){
    setCol(row, colIni, colFin, "");
  } // clearCol

  /**
   * Carrega a partir de um arquivo TXT
   * @param path informação
   */
  public void load(String path){
    // Replaces all lines with the file content and returns the cursor to 0.
    this.strings = IOUtils.readContentToList(path, this.encoding);
    // Define o inicio da linha atual
    this.currentRow = 0;
  } // load

} // TXTBuilder
