package javax.commons.core.util;

/**
 * Classe de Utilitários Boolean
 * 
 */
public class BoolUtils {

    /**
     * Construtor padrão
     */
    private BoolUtils() {
        super();
    }

    /**
     * Valida se o objeto passado é nulo
     * 
     * @param bool
     * @return boolean
     */
    public final static boolean isNull(Boolean bool) {
        return bool != null ? false : true;
    }

    /**
     * Valida se cada um dos objetos passados é nulo
     * 
     * @param bools
     * @return boolean
     */
    public final static boolean isNull(Boolean... bools) {
        // Returns true only when every argument is null. An empty call also returns true.
        for (Boolean b : bools) {
            if (isNotNull(b)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Valida se o objeto passado não é nulo
     * 
     * @param bool
     * @return boolean
     */
    public final static boolean isNotNull(Boolean bool) {
        return bool != null ? true : false;
    }

    /**
     * Valida se cada um dos objetos passados não é nulo
     * 
     * @param bools
     * @return boolean
     */
    public final static boolean isNotNull(Boolean... bools) {
        // Returns true only when no argument is null. An empty call also returns true.
        for (Boolean b : bools) {
            if (isNull(b)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Converte um valor boolean para String ("T" ou "F").
     * 
     * @return String
     */
    public final static String boolToStr(boolean b) {
        // "T" and "F" round-trip through the parsers: isYes("T") is true and isYesOrNull("F") is
        // Boolean.FALSE.
        if (b) {
            return "T";
        } else {
            return "F";
        } 
    }

    /**
     * Se o caracter informado é 1, T, Y ou S retorna Boolean.TRUE; se é 0, F ou N retorna Boolean.FALSE (sem
     * distinção de maiúsculas). Para o caracter nulo ou qualquer outro valor retorna null.
     * 
     * @param ch
     *            - Caracter passado
     * @return Boolean
     */
    public final static Boolean isYesOrNull(char ch) {
        // The zero char counts as no value and yields null, the same as an unknown char like 'x'.
        if (ch != 0) {
            if (ch == '1' || ch == 'T' || ch == 't' || ch == 'Y' || ch == 'y' || ch == 'S' || ch == 's') {
                return true;
            } else if (ch == '0' || ch == 'F' || ch == 'f' || ch == 'N' || ch == 'n') {
                return false;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Se o caracter informado é 1, T, Y ou S (sem distinção de maiúsculas) retorna true, caso contrário retorna false
     * 
     * @param ch
     *            - Caracter passado
     * @return boolean
     */
    public final static boolean isYes(char ch) {
        // Unlike isYesOrNull, anything that is not a yes char, including '0' and the zero char,
        // gives false.
        if (ch != 0) {
            if (ch == '1' || ch == 'T' || ch == 't' || ch == 'Y' || ch == 'y' || ch == 'S' || ch == 's') {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Se a string informada é 1, T, TRUE, Y, S, YES ou SIM retorna Boolean.TRUE; se é 0, F, FALSE, N, NO ou NAO
     * retorna Boolean.FALSE (sem distinção de maiúsculas). Para string nula ou qualquer outro valor retorna null.
     * 
     * @param string
     *            - String passada
     * @return Boolean
     */
    public final static Boolean isYesOrNull(String string) {
        // A null string gives null, so callers can tell "no value" apart from an explicit no.
        if (StrUtils.isNotNull(string)) {
            if (string.equalsIgnoreCase("1") || string.equalsIgnoreCase("T") || string.equalsIgnoreCase("TRUE") 
                    || string.equalsIgnoreCase("Y") || string.equalsIgnoreCase("S") || string.equalsIgnoreCase("YES") 
                    || string.equalsIgnoreCase("SIM")) {
                return true;
            } else if (string.equalsIgnoreCase("0") || string.equalsIgnoreCase("F") || string.equalsIgnoreCase("FALSE") 
                    || string.equalsIgnoreCase("N") || string.equalsIgnoreCase("NO") || string.equalsIgnoreCase("NAO")) {
                return false;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Se a string informada é 1, T, TRUE, Y, S, YES ou SIM (sem distinção de maiúsculas) retorna true, caso contrário
     * retorna false
     * 
     * @param string
     *            - String passada
     * @return boolean
     */
    public final static boolean isYes(String string) {
        if (StrUtils.isNotNull(string)) {
            if (string.equalsIgnoreCase("1") || string.equalsIgnoreCase("T") || string.equalsIgnoreCase("TRUE")
                    || string.equalsIgnoreCase("Y") || string.equalsIgnoreCase("S") || string.equalsIgnoreCase("YES")
                    || string.equalsIgnoreCase("SIM")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Se o inteiro informado é referente a condições positivas de verdadeiro para 1
     * 
     * @param inteiro
     *            - Inteiro passado
     * @return boolean
     */
    public final static boolean isYes(int inteiro) {
        // Only exactly 1 counts as yes. For example 2 and -1 both give false.
        if (inteiro == 1) {
            return true;
        } else {
            return false;
        }
    }
}
