package javax.commons.core.util;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.commons.core.object.Pair;
import javax.commons.core.tool.WrapperCast;

import org.apache.commons.lang3.ClassUtils;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

/**
 * Classe que irá tratar diversos métodos de reflection para manipulação de atributos.
 */
public class ReflectionUtils implements Serializable {
    /**
     * The class has only static members, and the private constructor keeps it from being
     * instantiated. Most lookups here return null on any failure instead of throwing.
     */
    private ReflectionUtils() {}
    /**
     * Verifica se a classe informada é um tipo de java básico.
     * @param typeClass Classe que irá ser verificada.
     */
    public static final boolean isBasicJavaTypeClass(Class typeClass) {
        if (isNativeClass(typeClass)) {
            return true;
        }
        // Any class in these packages counts, Object, List and Map included, so listFieldNames
        // treats fields of these types as leaves. Arrays match by their element's package, as in
        // "java.lang.String[]".
        String nameClass = typeClass.getCanonicalName();
        if (nameClass.startsWith("java.lang.")) {
            return true;
        }
        if (nameClass.startsWith("java.sql.")) {
            return true;
        }
        if (nameClass.startsWith("java.util.")) {
            return true;
        }
        if (nameClass.startsWith("java.math.")) {
            return true;
        }
        return false;
    }
    /**
     * Verifica se a classe informada é do tipo primitiva.
     * <code>boolean, byte, char, short, int, long, float, double</code>.
     * @param nativeClass Classe que irá ser verificada.
     */
    public static final boolean isNativeClass(Class nativeClass) {
        // isAssignableFrom between primitive classes is true only for the same class, so exactly
        // the eight primitives pass; void and the wrappers do not.
        if (nativeClass.isAssignableFrom(boolean.class)) {
            return true;
        }
        if (nativeClass.isAssignableFrom(byte.class)) {
            return true;
        }
        if (nativeClass.isAssignableFrom(char.class)) {
            return true;
        }
        if (nativeClass.isAssignableFrom(short.class)) {
            return true;
        }
        if (nativeClass.isAssignableFrom(int.class)) {
            return true;
        }
        if (nativeClass.isAssignableFrom(long.class)) {
            return true;
        }
        if (nativeClass.isAssignableFrom(float.class)) {
            return true;
        }
        if (nativeClass.isAssignableFrom(double.class)) {
            return true;
        }
        return false;
    }
    /**
     * Verifica se a classe informada é do tipo String.
     * <code>String</code>.
     * @param stringClass Classe que irá ser verificada.
     */
    public static final boolean isStringClass(Class stringClass) {
        // isAssignableFrom also accepts supertypes of String, so Object, CharSequence, Comparable
        // and Serializable pass as well.
        if (stringClass.isAssignableFrom(String.class)) {
              return true;
        }
        return false;
    }
    /**
     * Verifica se a classe informada é do tipo String ou Character.
     * <code>String, char, Character</code>.
     * @param stringTypeClass Classe que irá ser verificada.
     */
    public static final boolean isStringTypeClass(Class stringTypeClass) {
        if (isStringClass(stringTypeClass)) {
              return true;
        }
        if (stringTypeClass.isAssignableFrom(char.class)) {
            return true;
        }
        if (stringTypeClass.isAssignableFrom(Character.class)) {
              return true;
        }
        return false;
    }
    /**
     * Verifica se a classe informada é um tipo float nativo.
     * <code>float, double</code>.
     * @param nativeFloatTypeClass Classe que irá ser verificada.
     */
    public static final boolean isNativeFloatTypeClass(Class nativeFloatTypeClass) {
        if (nativeFloatTypeClass.isAssignableFrom(float.class)) {
            return true;
        }
        if (nativeFloatTypeClass.isAssignableFrom(double.class)) {
            return true;
        }
        return false;
    }
    /**
     * Verifica se a classe informada é um tipo float Wrapper.
     * <code>Float, Double, BigDecimal</code>.
     * @param wrapperFloatTypeClass Classe que irá ser verificada.
     */
    public static final boolean isWrapperFloatTypeClass(Class wrapperFloatTypeClass) {
        // As with the other checks here, any supertype of a listed class passes, for example
        // Number or Object.
        if (wrapperFloatTypeClass.isAssignableFrom(Float.class)) {
              return true;
        }
        if (wrapperFloatTypeClass.isAssignableFrom(Double.class)) {
              return true;
        }
        if (wrapperFloatTypeClass.isAssignableFrom(BigDecimal.class)) {
              return true;
        }
        return false;
    }
    /**
     * Verifica se a classe informada é um tipo inteiro nativo.
     * <code>byte, short, int, long</code>.
     * @param nativeIntegerTypeClass Classe que irá ser verificada.
     */
    public static final boolean isNativeIntegerTypeClass(Class nativeIntegerTypeClass) {
        if (nativeIntegerTypeClass.isAssignableFrom(byte.class)) {
            return true;
        }
        if (nativeIntegerTypeClass.isAssignableFrom(short.class)) {
            return true;
        }
        if (nativeIntegerTypeClass.isAssignableFrom(int.class)) {
            return true;
        }
        if (nativeIntegerTypeClass.isAssignableFrom(long.class)) {
            return true;
        }
        return false;
 }
    /**
     * Verifica se a classe informada é um tipo inteiro Wrapper.
     * <code>Byte, Short, Integer, Long</code>.
     * @param wrapperIntegerTypeClass Classe que irá ser verificada.
     */
    public static final boolean isWrapperIntegerTypeClass(Class wrapperIntegerTypeClass) {
        if (wrapperIntegerTypeClass.isAssignableFrom(Byte.class)) {
            return true;
        }
        if (wrapperIntegerTypeClass.isAssignableFrom(Short.class)) {
              return true;
        }
        if (wrapperIntegerTypeClass.isAssignableFrom(Integer.class)) {
            return true;
        }
        if (wrapperIntegerTypeClass.isAssignableFrom(Long.class)) {
            return true;
        }
        return false;
    }
    /**
     * Verifica se a classe informada é um tipo inteiro.
     * <code>byte, short, int, long, Byte, Short, Integer, Long</code>.
     * @param numericClass Classe que irá ser verificada.
     */
    public static final boolean isIntegerTypeClass(Class numericClass) {
        if (isWrapperIntegerTypeClass(numericClass)) {
            return true;
        }
        if (isNativeIntegerTypeClass(numericClass)) {
            return true;
        }
        return false;
    }
    /**
     * Verifica se a classe informada é um tipo flutuante.
     * <code>float, double, Float, Double, BigDecimal</code>.
     * @param numericClass Classe que irá ser verificada.
     */
    public static final boolean isFloatTypeClass(Class numericClass) {
        if (isWrapperFloatTypeClass(numericClass)) {
            return true;
        }
        if (isNativeFloatTypeClass(numericClass)) {
            return true;
        }
        return false;
    }
    /**
     * Verifica se a classe informada é um tipo numérico.
     * <code>byte, short, int, long, float, double, Byte, Short, Integer, Long, Float, Double, BigDecimal</code>.
     * @param numericClass Classe que irá ser verificada.
     */
    public static final boolean isNumericClass(Class numericClass) {
        if (isWrapperIntegerTypeClass(numericClass)) {
            return true;
        }
        if (isWrapperFloatTypeClass(numericClass)) {
            return true;
        }
        if (isNativeIntegerTypeClass(numericClass)) {
            return true;
        }
        if (isNativeFloatTypeClass(numericClass)) {
            return true;
        }
        return false;
    }
    /**
     * Verifica se a classe informada é um tipo Data.
     * <code>Date, java.sql.Date, Time, Timestamp</code>.
     * @param dateTypeClass Classe que irá ser verificada.
     */
    public static final boolean isDateTypeClass(Class dateTypeClass) {
        // java.sql.Date, Time and Timestamp extend Date, so the later checks add only themselves
        // and their supertypes.
        if (dateTypeClass.isAssignableFrom(Date.class)) {
            return true;
        }
        if (dateTypeClass.isAssignableFrom(java.sql.Date.class)) {
            return true;
        }
        if (dateTypeClass.isAssignableFrom(Time.class)) {
            return true;
        }
        if (dateTypeClass.isAssignableFrom(Timestamp.class)) {
            return true;
        }
        return false;
    }
    /**
     * Converte a classe informada para uma classe Wrapper.
     * <code>boolean para Boolean, byte para Byte, char para Character, short para Short,
     * int para Integer, long para Long, float para Float, double para Double</code>.
     * @param nativeClass Classe que irá ser verificada.
     */
    public static final Class nativeToWrapperClass(Class nativeClass) {
        // Only the eight primitives match; any other class, void included, is returned unchanged.
        if (nativeClass.isAssignableFrom(boolean.class)) {
            return Boolean.class;
        }
        if (nativeClass.isAssignableFrom(byte.class)) {
                return Byte.class;
        }
        if (nativeClass.isAssignableFrom(char.class)) {
                return Character.class;
        }
        if (nativeClass.isAssignableFrom(short.class)) {
                return Short.class;
        }
        if (nativeClass.isAssignableFrom(int.class)) {
                return Integer.class;
        }
        if (nativeClass.isAssignableFrom(long.class)) {
                return Long.class;
        }
        if (nativeClass.isAssignableFrom(float.class)) {
                return Float.class;
        }
        if (nativeClass.isAssignableFrom(double.class)) {
                return Double.class;
        }
        return nativeClass;
    }
    /**
     * Converte a classe informada para uma classe incorporada.
     * <code>Boolean para boolean, Byte para byte, Character para char, Short para short,
     * Integer para int, Long para long, Float para float, Double para double</code>.
     * @param wrapperClass Classe que irá ser verificada.
     */
    public static final Class wrapperToNativeClass(Class wrapperClass) {
        // isAssignableFrom also accepts supertypes, so for a type such as Number or Object the
        // first check it passes decides the result. A class that matches none is returned
        // unchanged.
        if (wrapperClass.isAssignableFrom(Boolean.class)) {
            return boolean.class;
        }
        if (wrapperClass.isAssignableFrom(Byte.class)) {
            return byte.class;
        }
        if (wrapperClass.isAssignableFrom(Character.class)) {
            return char.class;
        }
        if (wrapperClass.isAssignableFrom(Short.class)) {
            return short.class;
        }
        if (wrapperClass.isAssignableFrom(Integer.class)) {
            return int.class;
        }
        if (wrapperClass.isAssignableFrom(Long.class)) {
            return long.class;
        }
        if (wrapperClass.isAssignableFrom(Float.class)) {
            return float.class;
        }
        if (wrapperClass.isAssignableFrom(Double.class)) {
            return double.class;
        }
        return wrapperClass;
    }
    /**
     * Obtém os métodos de uma classe, incluindo da super classe.
     * @param clazz Classe que deseja obter os métodos.
     * @return Retorna a lista dos métodos obtidos.
     */
    public static Method[] getAccessibleMethods(Class clazz) {
        // Walks clazz and every superclass up to Object. An interface has no superclass, so only
        // its own declared methods are taken.
        List<Method> result = new ArrayList<Method>();
        while (clazz != null) {
            for (Method method : clazz.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if (Modifier.isPublic(modifiers) || Modifier.isProtected(modifiers)) {
                    result.add(method);
                }
            }
            clazz = clazz.getSuperclass();
        }
        return result.toArray(new Method[result.size()]);
    }
    /**
     * Verifica se os métodos informados existem na classe informada.
     * @param klass Classe que será verificada.
     * @param methodNames Métodos que serão verificados na classe.
     * @return Retorna <code>true</code> caso exista, senão, <code>false</code>.
     */
    public static final boolean methodNameExists(Class klass, String... methodNames) {
        // True when any public method, inherited ones included, has one of the given names as
        // judged by StrUtils.isEquals. Parameter lists are ignored.
        for (Method method : klass.getMethods()) {
            if (StrUtils.isEquals(method.getName(), methodNames)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Formata a primeira letra do atributo para maiúsculo.
     * @param fieldName Atributo para formatar.
     * @return Retorna o atributo formatado.
     */
    private static final String getMethodNameFormat(String fieldName) {
        // "name" gives "Name"; only the first character changes. An empty or null fieldName
        // throws.
        return fieldName.substring(0,1).toUpperCase().concat(fieldName.substring(1));
    }
    /**
     * Obtém o nome do método get {nome do atributo}.
     * @param fieldName Atributo para obter o nome do método.
     * @return Retorna o nome do método.
     */
    public static final String getMethodNameGet(String fieldName) {
        return "get".concat(getMethodNameFormat(fieldName));
    }
    /**
     * Obtém o nome do método is {nome do atributo}.
     * @param fieldName Atributo para obter o nome do método.
     * @return Retorna o nome do método.
     */
    public static final String getMethodNameIs(String fieldName) {
        return "is".concat(getMethodNameFormat(fieldName));
    }
    /**
     * Obtém os nomes de métodos para obter valor do atributo de uma classe.
     * {get, is} {NomeAtributo}
     * @param klass Classe que contém o atributo.
     * @param fieldName Nome do atributo.
     * @return Retorna o nome do método caso exista, senão, <code>null</code>.
     */
    public static final String getMethodNameGet(Class klass, String fieldName) {
        // getX is preferred, and isX is tried only when no public method named getX exists.
        String methodName = getMethodNameGet(fieldName);
        if (methodNameExists(klass, methodName)) {
            return methodName;
        }
        methodName = getMethodNameIs(fieldName);
        if (methodNameExists(klass, methodName)) {
            return methodName;
        }
        return null;
    }
    /**
     * Obtém o nome do método set {nome do atributo}.
     * @param fieldName Atributo para obter o nome do método.
     * @return Retorna o nome do método.
     */
    public static final String getMethodNameSet(String fieldName) {
        return "set".concat(getMethodNameFormat(fieldName));
    }
    /**
     * Obtém o nome do método para definir um valor no atributo de uma classe.
     * set {NomeAtributo}
     * @param klass Classe que contém os atributos.
     * @param fieldName Nome do atributo.
     * @return Retorna o nome do método caso exista, senão, <code>null</code>.
     */
    public static final String getMethodNameSet(Class klass, String fieldName) {
        String methodName = getMethodNameSet(fieldName);
        if (methodNameExists(klass, methodName)) {
            return methodName;
        }
        return null;
    }
    /**
     * Obtém as classes de uma lista de objetos.
     * @param objs Lista de objetos para obter as classes.
     */
    public static final Class[] getClassesType(Object... objs) {
        if (ColUtils.isNotNull(objs)) {
            // Each entry is the runtime class of the value, so an argument boxed by varargs yields
            // its wrapper: 5 gives Integer.class. Such an array does not match a method declared
            // with int.
            Class[] klasses = new Class[objs.length];
            for (int i = 0; i < klasses.length; i++) {
                klasses[i] = objs[i].getClass();
            }
            return klasses;
        }
        return null;
    }
    /**
     * Obtém o valor de retorno de um método que não possui parâmetros.
     * @param obj Objeto que contém o método.
     * @param methodName Nome do método para obter o valor.
     * @return Retorna o valor obtido, caso ocorreu algum erro, <code>null</code>.
     */
    public static final Object callObjectMethod(Object obj, String methodName) {
        return callObjectMethod(obj, methodName, null, null);
    }
    /**
      * Obtém o valor de retorno de um método.
      * @param obj Objeto que contém o método.
      * @param methodName Nome do método para obter o valor.
      * @param parametersClass Lista de classes dos parâmetros que serão utilizados no método. Caso o método não possua parâmetro, informe: <code>null</code>.
      * @param parametersValue Lista dos parâmetros que serão passados ao método. Caso o método não possua parâmetro, informe: <code>null</code>.
      * @return Retorna o valor obtido, caso ocorreu algum erro, <code>null</code>.
      */
    public static final Object callObjectMethod(Object obj, String methodName, Class[] parametersClass, Object[] parametersValue) {
        Object result;
        try {
            // getMethod finds public methods only, inherited ones included, and needs the exact
            // parameter classes. setAccessible lets a public method declared in a non-public class
            // be invoked. A failure, a void method and a null return all give null.
            if (ColUtils.isNotNull(parametersClass)) {
                Method method = obj.getClass().getMethod(methodName, parametersClass);
                method.setAccessible(true);
                result = method.invoke(obj, parametersValue);
            } else {
                Method method = obj.getClass().getMethod(methodName);
                method.setAccessible(true);
                result = method.invoke(obj);
            }
        } catch (Exception e) {
            return null;
        }
        return result;
    }
    /**
     * Obtém o valor de retorno de um método que não possui parâmetros.
     * @param klass Classe que contém o método.
     * @param methodName Nome do método para obter o valor.
     * @return Retorna o valor obtido, caso ocorreu algum erro, <code>null</code>.
     */
    public static final Object callObjectMethod(Class<?> klass, String methodName) {
        return callObjectMethod(klass, methodName, null, null);
    }
    /**
    * Obtém o valor de retorno de um método.
    * @param klass Classe que contém o método.
    * @param methodName Nome do método para obter o valor.
    * @param parametersClass Lista de classes dos parâmetros que serão utilizados no método. Caso o método não possua parâmetro, informe: <code>null</code>.
    * @param parametersValue Lista dos parâmetros que serão passados ao método. Caso o método não possua parâmetro, informe: <code>null</code>.
    * @return Retorna o valor obtido, caso ocorreu algum erro, <code>null</code>.
    */
    public static final Object callObjectMethod(Class<?> klass, String methodName, Class[] parametersClass, Object[] parametersValue) {
        Object result;
        try {
            if (ColUtils.isNotNull(parametersClass)) {
                // Each call creates a fresh instance with the no-argument constructor, even for
                // static methods. Without such a constructor the result is null.
                Method method = klass.getMethod(methodName, parametersClass);
                method.setAccessible(true);
                result = method.invoke(klass.newInstance(), parametersValue);
            } else {
                Method method = klass.getMethod(methodName);
                method.setAccessible(true);
                result = method.invoke(klass.newInstance());
            }
        } catch (Exception e) {
            return null;
        }
        return result;
    }
    /**
     * Referente ao um atributo, obtém o caminho da classe.
     * @param klass Classe para obter o caminho.
     * @return Retorna o caminho da classe, caso ocorreu algum erro, <code>null</code>.
     */
    public static final String getClassPath(Class klass) {
        // "java.lang.String" gives "java.lang", and a nested class "a.b.Outer$Inner" gives "a.b".
        // A class in the default package has no dot, so the result is null.
        String klassPath = klass.getName();
        int idx1 = klassPath.lastIndexOf(".");
        if (idx1 > 0) {
            return klassPath.substring(0, idx1);
        } else {
            return null;
        }
    }
    /**
     * Referente ao um atributo, obtém o nome da classe.
     * @param fieldName Nome do atributo para obter o nome da classe.
     * @return Retorna o nome da classe do atributo, caso ocorreu algum erro, <code>null</code>.
     */
    public static final String getFieldClassName(String fieldName) {
        // Takes the segment before the last dot. "pkg.Person.name" gives "Person", and so does
        // "Person.name", because there lastIndexOf returns -1. A name without a dot, or whose only
        // dot comes first, gives null.
        int idx1 = fieldName.lastIndexOf(".");
        if (idx1 > 0) {
            int idx2 = fieldName.lastIndexOf(".", idx1-1);
            return fieldName.substring(idx2+1, idx1);
        } else {
            return null;
        }
    }
    /**
     * Obtém somente o nome do atributo sem a classe.
     * @param fieldName Nome do atributo para obter o nome.
     * @return Retorna o nome somente o atributo.
     */
    public final static String getFieldSimpleName(String fieldName) {
        if (fieldName != null) {
            // "Person.address.city" gives "city". With no dot, lastIndexOf is -1, so the whole
            // name is returned.
            return fieldName.substring(fieldName.lastIndexOf(".") + 1, fieldName.length());
        }
        return null;
    }
    /**
     * Lista todos os atributos de uma entidade com exceção dos atributos que possuem _, hash.
     * @param klass Classe para obter os atributos.
     * @return Retorna a lista dos atributos.
     */
    public final static List<Field> listFields(Class klass) {
        if (klass == null) {
            return null;
        }
        List<Field> list = new ArrayList<Field>();
        // Lists only fields declared on klass itself, static ones included; inherited fields are
        // left out.
        for (Field field : klass.getDeclaredFields()) {
            if (field.getName().equals("hash") || field.getName().startsWith("_")) {
                continue;
            }
            list.add(field);
        }
        return list;
    }
    /**
     * Referente a um classe, obtém os nomes dos atributos.
     * @param klass Classe que será utilizada para obtenção dos atributos.
     * @param relevantFields Define se listará somente os atributos relevantes.
     * <code>false</code>, serão listados todos os atributos.
     * <code>true</code>, atributos que possuem sub-atributos não serão listados, somente os seus sub-atributos.
     * @return Retorna a lista com os nomes dos atributos.
     */
    private final static List<String> listFieldNames(Class klass, String parentClass, boolean relevantFields, boolean level1) {
        // Collects dotted field paths by walking declared fields recursively. Suppose Person has
        // String name and Address address, and Address has String city, with parentClass "Person".
        // relevantFields false gives Person.name, Person.address and Person.address.city.
        // relevantFields true gives Person.name and Person.address.city. level1 lists only the
        // direct fields, without recursion. The result is null only when klass is null.
        final List<String> list = new ArrayList<String>();
        final List<String> klasses = new ArrayList<String>();
        if (klass == null) {
            return null;
        }
        class InnerClass {
            private final boolean innerListFieldNames(Class innerKlass, String parentClass, boolean relevantFields, boolean level1) {
                // A basic type ends the recursion. The path leading to it is recorded once, and
                // returning true tells the caller in relevant mode that its path is already
                // listed.
                if (isBasicJavaTypeClass(innerKlass)) {
                    if (!list.contains(parentClass)) {
                        list.add(parentClass);
                    }
                    return true;
                }
                boolean hasElements = false;
                for (Field field : innerKlass.getDeclaredFields()) {
                    // Final fields, static constants included, are neither listed nor descended
                    // into, and neither are fields named "hash" or starting with "_".
                    if (Modifier.toString(field.getModifiers()).contains("final")
                            || field.getName().equals("hash")
                            || field.getName().startsWith("_")) {
                        continue;
                    }
                    String fieldName;
                    if (StrUtils.isNull(parentClass)){
                        fieldName = field.getName();
                    } else {
                        fieldName = parentClass + "." + field.getName();
                    }
                    // klasses holds the types of the fields on the current path only, so a field
                    // whose type is already on the path is skipped. This ends recursion through a
                    // type that refers to itself, while a field of the same name under another
                    // parent is still listed.
                    String fieldClass = field.getType().getName();
                    if (!klasses.contains(fieldClass)) {
                        klasses.add(fieldClass);
                        if (level1) {
                            list.add(fieldName);
                        } else {
                            if (relevantFields) {
                                // In relevant mode a field is listed under its own path only when
                                // its type produced nothing below it, for example a nested type
                                // whose fields are all final.
                                if (!innerListFieldNames(field.getType(), fieldName, relevantFields, false)) {
                                    list.add(fieldName);
                                }
                            } else {
                                // The parent path goes in before its children, so the list reads
                                // from the top down.
                                list.add(fieldName);
                                innerListFieldNames(field.getType(), fieldName, relevantFields, false);
                            }
                        }
                        klasses.remove(fieldClass);
                        // hasElements counts only fields whose types were not on the path, so a
                        // type whose fields all lead back up the path reports false.
                        hasElements = true;
                    }
                }
                return hasElements;
            }
        }
        new InnerClass().innerListFieldNames(klass, parentClass, relevantFields, level1);
        return list;
    }
    /**
     * Referente a um classe, obtém todos os nomes dos atributos.
     * @param klass Classe que será utilizada para obtenção dos atributos.
     * <code>poject.Exemplo.atributo</code>, será listado todos os atributos, até de sub-classes.
     * @return Retorna a lista com os nomes dos atributos.
     */
    public final static List<String> listAllFieldNames(Class klass) {
        // getSimpleName runs before the null check in listFieldNames, so klass must not be null in
        // this method and the next.
        return listFieldNames(klass, klass.getSimpleName(), false, false);
    }
    /**
     * Referente a um classe, obtém os nomes dos atributos dela.
     * Não será listado os atributos obtidos de um sub-classe.
     * @param klass Classe que será utilizada para obtenção dos atributos.
     * @return Retorna a lista com os nomes dos atributos.
     */
    public final static List<String> listFieldNames(Class klass) {
        return listFieldNames(klass, klass.getSimpleName(), true, false);
    }
    /**
     * Referente a um classe, obtém todos os nomes dos atributos.
     * @param klass Classe que será utilizada para obtenção dos atributos.
     * Somente mostra o nome do atributo, sem especificar o caminho dos atributos. Ex.: atributo
     * @return Retorna a lista com os nomes dos atributos.
     */
    public final static List<String> listAllSimpleFieldNames(Class klass) {
        return listFieldNames(klass, null, false, false);
    }
    /**
     * Referente a um classe, obtém os nomes dos atributos dela.
     * Não será listado os atributos obtidos de uma sub-classe.
     * @param klass Classe que será utilizada para obtenção dos atributos.
     * Somente mostra o nome do atributo, sem especificar o caminho dos atributos. Ex.: atributo
     * @return Retorna a lista com os nomes dos atributos.
     */
    public final static List<String> listSimpleFieldNames(Class klass) {
        return listFieldNames(klass, null, true, false);
    }
    /**
     * Referente a um classe, obtém os nomes simples dos atributos somente do 1° nível.
     * @param klass Classe que será utilizada para obtenção dos atributos.
     * Ex.: <code>[Classe] nome, status</code>.
     * @return Retorna a lista com os nomes dos atributos.
     */
    public final static List<String> listAllSimpleFieldNamesLevel1(Class klass) {
        return listFieldNames(klass, null, true, true);
    }
    /**
    * Referente a um classe, obtém o atributo de uma classe, incluindo dos seus super-classes.
    * @param klass Classe que deseja obter o atributo.
    * @param fieldName Nome do atributo para obter.
    * @return Retorna o atributo caso seja encontrado, senão, retorna null.
    */
    public static final Field getDeclaredField(Class klass, String fieldName) {
        // Walks from klass up through its superclasses, so private fields declared in any ancestor
        // are found, and the walk stops at Object. For an interface or a primitive, getSuperclass
        // gives null, the next lookup throws, and the outer catch returns null.
        Field field;
        try {
            field = null;
            Class newKlass = klass;
            while (true) {
                try {
                    field = newKlass.getDeclaredField(fieldName);
                    break;
                } catch (NoSuchFieldException nsfe) {
                    if (!newKlass.getName().equals(Object.class.getName())) {
                        newKlass = newKlass.getSuperclass();
                        continue;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return field;
    }
    /**
     * Obtém a referência de um atributo de uma classe.
     * @param klass Classe que deseja obter o atributo.
     * @param fieldName Atributo que será obtido referente a classe informada.
     * <code>= obj.atribute1.atribute2;<code>, será obtido a referência de atribute2.
     * @return Retorna o atributo, caso ocorreu algum erro, <code>null</code>.
     */
    public static Field getField(Class klass, String fieldName) {
        // Each later segment is looked up on the declared type of the previous field, not on the
        // runtime type of a value. A missing segment yields null.
        try {
            List<String> fields = StrUtils.splitToList(fieldName, ".");
            Field field = getDeclaredField(klass, fields.get(0));
            if (field == null) {
                return null;
            }
            for (int i = 1; i < fields.size(); i++) {
                field = getDeclaredField(field.getType(), fields.get(i));
            }
            return field;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Obtém referente a um valor, o constant da classe.
     * @param klass Classe que contém o valor dessa constant.
     * @param value Valor para obter o constant.
     * @return Retorna a constant da classe.
     */
    public static final String getStaticName(Class klass, Object value) {
        if (klass == null) {
            return null;
        }
        if (value == null) {
            return null;
        }
        // Returns the first public static final field of klass whose value equals value. The order
        // of getDeclaredFields is not specified, so with two equal constants either name may come
        // back. A constant holding null throws inside the try and is skipped.
        for (Field field : klass.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) && Modifier.isPublic(mod) && Modifier.isFinal(mod)) {
                try {
                    if (field.get(null).equals(value)) {
                        return field.getName();
                    }
                } catch (Exception e) {}
            }
        }
        return null;
    }
    /**
     * Obtém o valor de um determinado atributo através da classe.
     * @param klass Classe que deseja obter o atributo.
     * @param fieldName Nome do atributo para obter o valor.
     * @return Retorna o atributo, caso ocorreu algum erro, <code>null</code>.
     */
    public static final Object getStaticValue(Class klass, String fieldName) {
        try {
            // getField sees only public fields, inherited ones included. get(null) throws for an
            // instance field, which gives null, just as a missing field does.
            Field f = klass.getField(fieldName);
            if (f == null) {
                return null;
            }
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Obtém o tipo de um determinado atributo de uma classe.
     * @param klass Classe que deseja obter o tipo do atributo.
     * @param fieldName Nome do atributo para obter o tipo de classe.
     * @return Retorna o tipo do atributo, caso ocorreu algum erro, <code>null</code>.
     */
    public static Class getFieldType(Class klass, String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return null;
        }
        // Unlike getField, nothing here catches failures. Every segment must exist; otherwise
        // getDeclaredField returns null and getType throws NullPointerException.
        List<String> fieldsName = StrUtils.splitToList(fieldName, ".");
        Class newKlass = klass;
        String newFieldName = fieldsName.get(0);
        for (int i = 1; i < fieldsName.size(); i++) {
            newKlass = getDeclaredField(newKlass, fieldsName.get(i-1)).getType();
            newFieldName = fieldsName.get(i);
        }
        return getDeclaredField(newKlass, newFieldName).getType();
    }

    /**
     * Obtém o valor de um determinado atributo através do {get,is} do obj.
     * @param obj Classe que deseja obter o atributo.
     * @param fieldName Nome do atributo para obter o valor.
     * @return Retorna o valor do atributo, caso ocorreu algum erro, <code>null</code>.
     */
    private static Object getInnerFieldValueByMethod(Object obj, String fieldName) {
        // getX is preferred over isX. Both must be public and take no arguments, because getMethod
        // is given no parameter types. When neither exists, or obj is null, method stays null and
        // the catch below turns the failure into null.
        String methodName = getMethodNameFormat(fieldName);
        Method method = null;
        try {
            // getMethodNameGet capitalizes again, which leaves an already capitalized name
            // unchanged: "name" becomes "Name" and then "getName".
            method = obj.getClass().getMethod(getMethodNameGet(methodName));
        } catch (Exception e1) {
            try {
                method = obj.getClass().getMethod(getMethodNameIs(methodName));
            } catch (Exception e2) {
            }
        }
        try {
            method.setAccessible(true);
            return method.invoke(obj);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Referente ao nome dado, obtém o valor de um determinado atributo.
     * @param obj Classe que deseja obter o atributo.
     * @param fieldName Atributo para obter o nome, caso contenha o separador (.), será contigo obtido o objeto.
     * <code>= obj.atribute1.atribute2;<code>, será obtido a referência de atribute2.
     * @return Retorna o atributo, caso ocorreu algum erro, <code>null</code>.
     */
    public static Object getFieldValueByMethod(Object obj, String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return null;
        }
        Object newObj = null;
        try {
            // Each step calls the getter on the value the previous step returned, so runtime types
            // are followed. A null anywhere on the path makes the result null, which looks the
            // same as a stored null.
            List<String> properties = StrUtils.splitToList(fieldName, ".");
            newObj = obj;
            String newFieldName = properties.get(0);
            for (int i = 1; i < properties.size(); i++) {
                newObj = getInnerFieldValueByMethod(newObj, newFieldName);
                newFieldName = properties.get(i);
            }
            return getInnerFieldValueByMethod(newObj, newFieldName);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Concatena o atributo: [qualificador].[atributo].
     * @param fieldName Atributo para usar no qualifier.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    private static String getQualifiedField(String fieldName, String qualifier) {
        String newfieldName = fieldName;
        if (StrUtils.isNull(qualifier)) {
            return newfieldName;
        }
        if (StrUtils.isNull(newfieldName)) {
            return newfieldName;
        }
        // With qualifier "person", "person.address.city" becomes "address.city". "person" alone,
        // "other.name" and "xperson.name" all give null, because the name must start with
        // "person.".
        String newQualifier = qualifier + ".";
        if (newfieldName.contains(newQualifier)) {
            if (newQualifier.equals(newfieldName.substring(0, newQualifier.length()))) {
                newfieldName = newfieldName.substring(newQualifier.length());
            } else {
                return null;
            }
        } else {
            return null;
        }
        return newfieldName;
    }
    /**
     * Referente ao nome dado, obtém o valor de um determinado atributo com Qualifier.
     * @param obj Classe que deseja obter o atributo.
     * @param fieldName Atributo para obter o nome, caso contenha o separador (.), será contigo obtido o objeto.
     * <code>= obj.atribute1.atribute2;<code>, será obtido a referência de atribute2.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     * @return Retorna o atributo, caso ocorreu algum erro, <code>null</code>.
     */
    public static Object getFieldValueByMethod(Object obj, String fieldName, String qualifier) {
        return getFieldValueByMethod(obj, getQualifiedField(fieldName, qualifier));
    }
    /**
     * Verifica se o valor de um determinado atributo é diferente de null.
     * @param obj Classe que deseja obter o atributo.
     * @param fieldName Atributo para obter o nome, caso contenha o separador (.), será contigo obtido o objeto.
     * <code>= obj.atribute1.atribute2;<code>, será obtido a referência de atribute2.
     * @return Retorna <code>true</code>, se o valor não for null, senão, <code>false</code>.
     */
    public static boolean isNotFieldValueNull(Object obj, String fieldName) {
        return !isFieldValueNull(obj, fieldName);
    }
    /**
     * Verifica se o valor de um determinado atributo é null.
     * @param obj Classe que deseja obter o atributo.
     * @param fieldName Atributo para obter o nome, caso contenha o separador (.), será contigo obtido o objeto.
     * <code>= obj.atribute1.atribute2;<code>, será obtido a referência de atribute2.
     * @return Retorna <code>true</code>, se o valor for null, senão, <code>false</code>.
     */
    public static boolean isFieldValueNull(Object obj, String fieldName) {
        return ObjUtils.isNull(getFieldValue(obj, fieldName));
    }
    /**
     * Referente ao nome dado, obtém o valor de um determinado atributo.
     * @param obj Classe que deseja obter o atributo.
     * @param fieldName Atributo para obter o nome, caso contenha o separador (.), será contigo obtido o objeto.
     * <code>= obj.atribute1.atribute2;<code>, será obtido a referência de atribute2.
     * @return Retorna o atributo, caso ocorreu algum erro, <code>null</code>.
     */
    public static Object getFieldValue(Object obj, String fieldName) {
        if (StrUtils.isNull(fieldName)) {
            return null;
        }
        Object newObj = null;
        try {
            // Reads fields directly, bypassing accessors, and uses setAccessible so private fields
            // work. Later segments are looked up on the declared field type. A null intermediate
            // value or a missing segment raises an exception, which becomes null.
            List<String> fields = StrUtils.splitToList(fieldName, ".");
            newObj = obj;
            Field field = getDeclaredField(obj.getClass(), fields.get(0));
            for (int i = 1; i < fields.size(); i++) {
                field.setAccessible(true);
                newObj = field.get(newObj);
                field = getDeclaredField(field.getType(), fields.get(i));
            }
            field.setAccessible(true);
            return field.get(newObj);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Referente ao nome dado, obtém o valor de um determinado atributo com Qualifier.
     * @param obj Classe que deseja obter o atributo.
     * @param fieldName Atributo para obter o nome, caso contenha o separador (.), será contigo obtido o objeto.
     * <code>= obj.atribute1.atribute2;<code>, será obtido a referência de atribute2.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     * @return Retorna o valor do atributo, caso ocorreu algum erro, <code>null</code>.
     */
    public static Object getFieldValue(Object obj, String fieldName, String qualifier) {
        return getFieldValue(obj, getQualifiedField(fieldName, qualifier));
    }
    /**
     * Obtém o método referente a um determinado nome.
     * @param klass Classe que deseja obter o método.
     * @param methodName Nome do método que será obtido referente a classe informada.
     * @return Retorna o método, caso ocorreu algum erro, <code>null</code>.
     */
    private static Method getMethod(Class klass, String methodName) {
        // Matches by name only, over public methods including inherited ones. With overloads, the
        // first method getMethods returns wins, and that order is not specified.
        for (Method method : klass.getMethods()) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }
    /**
     * Referente ao nome dado, define o valor de um determinado atributo através do {set} do obj.
     * @param obj Classe que deseja definir o atributo através do método set.
     * @param fieldName Nome do atributo para obter o nome, caso contenha o separador (.), será contigo obtido o objeto.
     * <code>= obj.atribute1.atribute2;<code>, será obtido a referência de atribute2.
     * @param values Valor(s) a ser definido no atributo.
     */
    public static void setFieldValueByMethod(Object obj, String fieldName, Object... values) {
        // A call whose third argument is statically a String resolves to the qualifier overload
        // below, since that one is more specific; a String value reaches this method only when
        // typed as Object. A single value held in an Object variable arrives as a one-element
        // array, so values is non-null even when that value is null; a literal null arrives as a
        // null array.
        Object newObj = null;
        try {
            // Walks getters to the object that owns the last segment and then calls its setter.
            // Every failure is swallowed, so a wrong path or a value that cannot be cast fails
            // silently.
            List<String> fieldsName = StrUtils.splitToList(fieldName, ".");
            newObj = obj;
            String newFieldName = fieldsName.get(0);
            String parent = null;
            for (int i = 1; i < fieldsName.size(); i++) {
                if ((StrUtils.isNull(parent))){
                    parent = newFieldName;
                } else {
                    parent = parent + "." + newFieldName;
                }
                newObj = getInnerFieldValueByMethod(newObj, newFieldName);
                // A null intermediate is created with the declared type's no-argument constructor
                // and stored through its own setter before descending, but only when values is
                // non-null.
                if (newObj == null && values != null) {
                    newObj = getFieldType(obj.getClass(), parent).newInstance();
                    setFieldValueByMethod(obj, parent, newObj);
                }
                newFieldName = fieldsName.get(i);
            }
            new Object() {
                private Object setFieldValue(Object obj, String fieldName, Object... values) {
                    if (obj == null) {
                        return null;
                    }
                    Method method = getMethod(obj.getClass(), getMethodNameSet(fieldName));
                    Class[] par = method.getParameterTypes();
                    try {
                        // The argument array always matches the setter's parameter count. Each
                        // given value is converted with WrapperCast.castTo to its parameter type,
                        // missing values become null, and extra values are ignored.
                        Object[] parValue = new Object[par.length];
                        for (int i = 0; i < parValue.length; i++) {
                            if (ObjUtils.isNotNull(values) && i < values.length) {
                                parValue[i] = WrapperCast.castTo(par[i], values[i]);
                            } else {
                                parValue[i] = null;
                            }
                        }
                        method.setAccessible(true);
                        return method.invoke(obj, parValue);
                    } catch (Exception e) {}
                    return null;
                }
            }.setFieldValue(newObj, newFieldName, values);
        } catch (Exception e) {}
    }
    /**
     * Referente ao nome dado, define o valor de um determinado atributo através do {set} do obj com Qualifier.
     * @param obj Classe que deseja definir o atributo.
     * @param fieldName Atributo para obter o nome, caso contenha o separador (.), será contigo obtido o objeto.
     * <code>= obj.atribute1.atribute2;<code>, será obtido a referência de atribute2.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     * @param values Valor(s) a ser definido no atributo.
     */
    public static void setFieldValueByMethod(Object obj, String fieldName, String qualifier, Object... values) {
        setFieldValueByMethod(obj, getQualifiedField(fieldName, qualifier), values);
    }
    /**
     * Copia o valor de um atributo de uma classe para outra classe, somente se o valor não for null.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param fieldName Atributo que será copiado.
     */
    public final static void copyFieldValueNotNull(Object origin, Object destiny, String fieldName) {
        copyFieldValue(origin, destiny, fieldName, null, true);
    }
    /**
     * Copia o valor de um atributo de uma classe para outra classe, somente se o valor não for null.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param fieldName Atributo que será copiado.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static void copyFieldValueNotNull(Object origin, Object destiny, String fieldName, String qualifier) {
        copyFieldValue(origin, destiny, fieldName, qualifier, true);
    }
    /**
     * Copia o valor de um atributo de uma classe para outra classe, podendo ser null ou não.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param fieldName Atributo que será copiado.
     */
    public final static void copyFieldValue(Object origin, Object destiny, String fieldName) {
        copyFieldValue(origin, destiny, fieldName, null, false);
    }
    /**
     * Copia o valor de um atributo de uma classe para outra classe, podendo ser null ou não.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param fieldName Atributo que será copiado.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static void copyFieldValue(Object origin, Object destiny, String fieldName, String qualifier) {
        copyFieldValue(origin, destiny, fieldName, qualifier, false);
    }
    /**
     * Copia o valor de um atributo de uma classe para outra classe, podendo ser null ou não.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param fieldName Atributo que será copiado.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     * @param notNull Define se somente copiará valores não null.
     */
    private final static void copyFieldValue(Object origin, Object destiny, String fieldName, String qualifier, boolean notNull) {
        // Both sides must resolve the path to a declared field, or nothing is copied. With
        // notNull, a null source value leaves the destination's current value in place.
        if (!isReadableField(origin, fieldName, qualifier)) {
            return;
        }
        if (!isReadableField(destiny, fieldName, qualifier)) {
            return;
        }
        Object obj = getFieldValue(origin, fieldName, qualifier);
        if (obj==null && notNull) {
            return;
        }
        setFieldValue(destiny, fieldName, qualifier, obj);
    }
    /**
     * Copia o valor de um atributo de uma classe para outra classe, somente se o valor não for null.
     * Usa {get,set} para obter e definir os valores.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param fieldName Atributo que será copiado.
     */
    public final static void copyFieldValueByMethodNotNull(Object origin, Object destiny, String fieldName) {
        copyFieldValueByMethod(origin, destiny, fieldName, null, true);
    }
    /**
     * Copia o valor de um atributo de uma classe para outra classe, somente se o valor não for null.
     * Usa {get,set} para obter e definir os valores.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param fieldName Atributo que será copiado.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static void copyFieldValueByMethodNotNull(Object origin, Object destiny, String fieldName, String qualifier) {
        copyFieldValueByMethod(origin, destiny, fieldName, qualifier, true);
    }
    /**
     * Copia o valor de um atributo de uma classe para outra classe, podendo ser null ou não.
     * Usa {get,set} para obter e definir os valores.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param fieldName Atributo que será copiado.
     */
    public final static void copyFieldByMethod(Object origin, Object destiny, String fieldName) {
        copyFieldValueByMethod(origin, destiny, fieldName, null, false);
    }
    /**
     * Copia o valor de um atributo de uma classe para outra classe, podendo ser null ou não.
     * Usa {get,set} para obter e definir os valores.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param fieldName Atributo que será copiado.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static void copyFieldValueByMethod(Object origin, Object destiny, String fieldName, String qualifier) {
        copyFieldValueByMethod(origin, destiny, fieldName, qualifier, false);
    }
    /**
     * Copia o valor de um atributo de uma classe para outra classe, podendo ser null ou não.
     * Usa {get,set} para obter e definir os valores.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param fieldName Atributo que será copiado.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     * @param notNull Define se somente copiará valores não null.
     */
    private final static void copyFieldValueByMethod(Object origin, Object destiny, String fieldName, String qualifier, boolean notNull) {
        // The source needs getX or isX and the destination needs setX for the last segment, found
        // by walking getter return types.
        if (!isReadableGetFieldByMethod(origin, fieldName, qualifier)) {
            return;
        }
        if (!isReadableSetFieldByMethod(destiny, fieldName, qualifier)) {
            return;
        }
        Object obj = getFieldValueByMethod(origin, fieldName, qualifier);
        if (obj==null && notNull) {
            return;
        }
        setFieldValueByMethod(destiny, fieldName, qualifier, obj);
    }
    /**
     * Define um valor a um atributo de uma classe.
     * @param obj Classe que terá o atributo setado o valor.
     * @param fieldName Atributo que será definido o valor na determinada classe.
     * @param value Valor a ser definido no atributo referente a classe informada.
     */
    public static void setFieldValue(Object obj, String fieldName, Object value) {
        Object newObj = null;
        try {
            // Sets the field directly and bypasses setters. A null intermediate object is created
            // with its declared type's no-argument constructor and attached to obj through the
            // parent path before descending. For "address.city" with address null, a new address
            // is stored first and city is then set on it. Every failure is swallowed, including a
            // value of the wrong type or null for a primitive field.
            List<String> fields = StrUtils.splitToList(fieldName, ".");
            newObj = obj;
            Field field = getDeclaredField(obj.getClass(), fields.get(0));
            String parent = null;
            for (int i = 1; i < fields.size(); i++) {
                if (StrUtils.isNull(parent)){
                    parent = field.getName();
                } else {
                    parent = parent + "." + field.getName();
                }
                field.setAccessible(true);
                newObj = field.get(newObj);
                if (newObj == null) {
                    newObj = field.getType().newInstance();
                    // newObj is typed Object, so this recursive call stays on the storing overload
                    // rather than the String-converting one.
                    setFieldValue(obj, parent, newObj);
                }
                field = getDeclaredField(field.getType(), fields.get(i));
            }
            // field.set converts nothing, so value must already fit the field type; the String
            // overload below converts before calling here.
            field.setAccessible(true);
            field.set(newObj, value);
        } catch (Exception e) {}
    }
    /**
     * Define um valor a um atributo de uma classe com Qualifier.
     * @param obj Classe que terá o atributo setado o valor.
     * @param fieldName Atributo que será definido o valor na determinada classe.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     * @param value Valor a ser definido no atributo referente a classe informada.
     */
    public static void setFieldValue(Object obj, String fieldName, String qualifier, Object value) {
        setFieldValue(obj, getQualifiedField(fieldName, qualifier), value);
    }
    /**
     * Define um valor em um determinado atributo de uma classe.
     * Será convertido de acordo com o tipo do atributo.
     * @param fieldName Atributo que será definido o valor.
     * @param value Valor a ser definido no atributo referente a classe informada.
     */
    public final static void setFieldValue(Object obj, String fieldName, String value) {
        // value is a String here, so this call resolves to the converting overload below rather
        // than to the one that stores the value as is.
        setFieldValue(obj, fieldName, null, value);
    }

    /**
     * Define um valor em um determinado atributo de uma classe.
     * Será convertido de acordo com o tipo do atributo.
     * @param fieldName Atributo que será definido o valor.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     * @param value Valor a ser definido no atributo referente a classe informada.
     */
    public final static void setFieldValue(Object obj, String fieldName, String qualifier, String value) {
        fieldName = getQualifiedField(fieldName, qualifier);
        // The target type comes from the runtime class of obj and the declared field types along
        // the path, and the string is converted to it by WrapperCast.castTo. obj must not be null.
        // A path that does not resolve makes this call do nothing.
        Field field = getField(obj.getClass(), fieldName);
        if (field != null) {
            setFieldValue(obj, fieldName, WrapperCast.castTo(field.getType(), value));
        }
    }
    /**
     * Verifica se o atributo informado é de leitura a partir da classe.
     * @param fieldName Atributo que será verificado se é de leitura.
     */
    public final static boolean isReadableField(Object obj, String fieldName) {
        // obj must not be null, because its runtime class is what gets checked; the same holds for
        // the other object overloads below.
        return isReadableField(obj.getClass(), fieldName);
    }
    /**
     * Verifica se o atributo informado é de leitura a partir da classe com Qualifier.
     * @param fieldName Atributo que será verificado se é de leitura.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static boolean isReadableField(Object obj, String fieldName, String qualifier) {
        return isReadableField(obj.getClass(), fieldName, qualifier);
    }
    /**
     * Verifica se o atributo informado é de leitura a partir da classe.
     * @param objClass Classe que será verificada para obter o atributo referente.
     * @param fieldName Atributo que será verificado se é de leitura.
     */
    public final static boolean isReadableField(Class objClass, String fieldName) {
        return isReadableField(objClass, fieldName, null);
    }
    /**
     * Verifica se o atributo informado é de leitura a partir da classe com Qualifier.
     * @param objClass Classe que será verificada para obter o atributo referente.
     * @param fieldName Atributo que será verificado se é de leitura.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static boolean isReadableField(Class objClass, String fieldName, String qualifier) {
        // Readable here only means that the path resolves to a declared field. Access modifiers
        // are not checked, since reads use setAccessible.
        try {
            // A name outside the qualifier turns into a null path, which getField cannot resolve,
            // so the answer is false.
            Field field = getField(objClass, getQualifiedField(fieldName, qualifier));
            if (field != null) {
                return true;
            }
        } catch (Exception e) {}
        return false;
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do {get,is} do obj.
     * @param fieldName Atributo que será verificado se é de leitura.
     */
    public final static boolean isReadableGetFieldByMethod(Object obj, String fieldName) {
        return isReadableGetFieldByMethod(obj.getClass(), fieldName);
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do {get,is} do obj com Qualifier.
     * @param fieldName Atributo que será verificado se é de leitura.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static boolean isReadableGetFieldByMethod(Object obj, String fieldName, String qualifier) {
        return isReadableGetFieldByMethod(obj.getClass(), fieldName, qualifier);
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do {set} do obj.
     * @param fieldName Atributo que será verificado se é de leitura.
     */
    public final static boolean isReadableSetFieldByMethod(Object obj, String fieldName) {
        return isReadableSetFieldByMethod(obj.getClass(), fieldName);
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do {set} do obj com Qualifier.
     * @param fieldName Atributo que será verificado se é de leitura.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static boolean isReadableSetFieldByMethod(Object obj, String fieldName, String qualifier) {
        return isReadableSetFieldByMethod(obj.getClass(), fieldName, qualifier);
    }
    /**
     * Returns the declared return type of getX, or of isX when getX is absent; the result is null
     * when neither exists or objClass is null.
     */
    private static Class getInnerFieldClassByMethod(Class objClass, String fieldName) {
        String methodName = getMethodNameFormat(fieldName);
        Method method = null;
        try {
            method = objClass.getMethod(new StringBuilder("get").append(methodName).toString());
        } catch (Exception e1) {
            try {
                method = objClass.getMethod(new StringBuilder("is").append(methodName).toString());
            } catch (Exception e2) {
            }
        }
        try {
            return method.getReturnType();
        } catch (Exception e) {
            return null;
        }
    }
    private final static Pair<Class, String> getInnerFieldName(Class objClass, String fieldName) {
        Class newClass = objClass;
        try {
            // Resolves all but the last segment through getter return types and returns the owning
            // class paired with the last segment. For "address.city" on a class whose getAddress
            // returns Address, the result is (Address, "city"). A missing getter along the way
            // makes newClass null, and then the result is null.
            List<String> fieldsName = StrUtils.splitToList(fieldName, ".");
            String newFieldName = fieldsName.get(0);
            for (int i = 1; i < fieldsName.size(); i++) {
                newClass = getInnerFieldClassByMethod(newClass, newFieldName);
                newFieldName = fieldsName.get(i);
            }
            if (ObjUtils.isNotNull(newClass) && StrUtils.isNotNull(newFieldName)) {
                return new Pair<Class, String>(newClass, newFieldName);
            }
        } catch (Exception e) {}
        return null;
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do {get,is} da classe.
     * @param objClass Classe que será verificada para obter o atributo referente.
     * @param fieldName Atributo que será verificado se é de leitura.
     */
    public final static boolean isReadableGetFieldByMethod(Class objClass, String fieldName) {
        Pair<Class, String> newField = getInnerFieldName(objClass, fieldName);
        if (ObjUtils.isNotNull(newField)) {
            // Matches by method name only, so a getX that takes arguments also counts.
            return methodNameExists(newField.getKey(), getMethodNameGet(newField.getValue()), getMethodNameIs(newField.getValue()));
        } else {
            return false;
        }
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do {set} da classe.
     * @param objClass Classe que será verificada para obter o atributo referente.
     * @param fieldName Atributo que será verificado se é de leitura.
     */
    public final static boolean isReadableSetFieldByMethod(Class objClass, String fieldName) {
        Pair<Class, String> newField = getInnerFieldName(objClass, fieldName);
        if (ObjUtils.isNotNull(newField)) {
            return methodNameExists(newField.getKey(), getMethodNameSet(newField.getValue()));
        } else {
            return false;
        }
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do {get,is} da classe com Qualifier.
     * @param objClass Classe que será verificada para obter o atributo referente.
     * @param fieldName Atributo que será verificado se é de leitura.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static boolean isReadableGetFieldByMethod(Class objClass, String fieldName, String qualifier) {
        return isReadableGetFieldByMethod(objClass, getQualifiedField(fieldName, qualifier));
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do {set} da classe com Qualifier.
     * @param objClass Classe que será verificada para obter o atributo referente.
     * @param fieldName Atributo que será verificado se é de leitura.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static boolean isReadableSetFieldByMethod(Class objClass, String fieldName, String qualifier) {
        return isReadableSetFieldByMethod(objClass, getQualifiedField(fieldName, qualifier));
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do método {get,is,set} do obj.
     * @param fieldName Atributo que será verificado se é de leitura.
     */
    public final static boolean isReadableFieldByMethod(Object obj, String fieldName) {
        return isReadableFieldByMethod(obj.getClass(), fieldName);
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do método {get,is,set} do obj com Qualifier.
     * @param fieldName Atributo que será verificado se é de leitura.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static boolean isReadableFieldByMethod(Object obj, String fieldName, String qualifier) {
        return isReadableFieldByMethod(obj.getClass(), fieldName, qualifier);
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do método {get,is,set} da classe.
     * @param objClass Classe que será verificada para obter o atributo referente.
     * @param fieldName Atributo que será verificado se é de leitura.
     */
    public final static boolean isReadableFieldByMethod(Class objClass, String fieldName) {
        Pair<Class, String> newField = getInnerFieldName(objClass, fieldName);
        if (ObjUtils.isNotNull(newField)) {
            try {
                boolean okGet = false;
                boolean okSet = false;
                // True only when both a getter (get or is) and a setter exist for the last
                // segment. Names are compared but parameter counts are not, and a method counted
                // as the getter is never also counted as the setter.
                for (Method method : newField.getKey().getMethods()) {
                    if (!okGet && (method.getName().equals(getMethodNameGet(newField.getValue()))
                        || method.getName().equals(getMethodNameIs(newField.getValue())))) {
                        okGet = true;
                    } else if (!okSet && method.getName().equals(getMethodNameSet(newField.getValue()))) {
                        okSet = true;
                    }
                    if (okGet && okSet) {
                        break;
                    }
                }
                return okGet && okSet;
            } catch (Exception e) {}
        }
        return false;
    }
    /**
     * Verifica se o atributo informado é de leitura a partir do método {get,is,set} da classe com Qualifier.
     * @param objClass Classe que será verificada para obter o atributo referente.
     * @param fieldName Atributo que será verificado se é de leitura.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static boolean isReadableFieldByMethod(Class objClass, String fieldName, String qualifier) {
        return isReadableFieldByMethod(objClass, getQualifiedField(fieldName, qualifier));
    }
    /**
     * Referente a um atributo, compara o valor se estão iguais.
     * Verifica se utiliza {get, is} do obj para definir o valor a ser comparado, conforme está sendo definido.
     * @param obj Classe que deseja obter o valor do atributo.
     * @param fieldName Nome do atributo para obter o valor.
     * @param valueToCompare Valor a ser comparado com o valor do objeto.
     * @return Retorna <code>true</code> se estão iguais. se não, <code>false</code>.
     */
    public final static boolean compareValue(Object obj, String fieldName, Object valueToCompare) {
        if (obj == null) {
            return false;
        }
        // A missing getter or a null on the path reads as null, so it compares equal to a null
        // valueToCompare.
        Object objValue = getFieldValueByMethod(obj, fieldName);
        if (objValue == null && valueToCompare == null) {
            return true;
        }
        if (objValue == null) {
            return false;
        }
        return objValue.equals(valueToCompare);
    }

    /**
     * Transfere o conteúdo dos atributos do objeto de origem para o objeto destino.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     */
    public final static void mergeByMethodNotNull(Object origin, Object destiny) {
        mergeByMethod(origin, destiny, null, true);
    }
    /**
     * Referente ao objeto de origem, transfere o conteúdo dos atributos do objeto de origem para o objeto destino, transferido somente os valores de determinado qualificador.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static void mergeByMethodNotNull(Object origin, Object destiny, String qualifier) {
        mergeByMethod(origin, destiny, qualifier, true);
    }
    /**
     * Transfere o conteúdo dos atributos do objeto de origem para o objeto destino.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     */
    public final static void mergeByMethod(Object origin, Object destiny) {
        mergeByMethod(origin, destiny, null, false);
    }
    /**
     * Transfere o conteúdo dos atributos do objeto de origem para o objeto destino, transferido somente os valores de determinado qualificador.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static void mergeByMethod(Object origin, Object destiny, String qualifier) {
        mergeByMethod(origin, destiny, qualifier, false);
    }
    private final static void mergeByMethod(Object origin, Object destiny, String qualifier, boolean notNull) {
        // Uses the relevant simple paths of the runtime class of origin, so only leaf paths such
        // as "address.city" are copied, each through a getter and a setter. Only fields declared
        // on that class itself are listed, because listFieldNames reads getDeclaredFields. origin
        // must not be null.
        List<String> fieldsName = listSimpleFieldNames(origin.getClass());
        if (ColUtils.isNotNull(fieldsName)) {
            for (String fieldName : fieldsName) {
                copyFieldValueByMethod(origin, destiny, fieldName, qualifier, notNull);
            }
        }
    }
    /**
     * Transfere o conteúdo dos atributos do objeto de origem para o objeto destino, transferido somente os valores não nulos.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     */
    public final static void mergeNotNull(Object origin, Object destiny) {
        merge(origin, destiny, null, true);
    }
    /**
     * Referente ao objeto de origem, transfere o conteúdo dos atributos do objeto de origem para o objeto destino, transferido somente os valores de determinado qualificador e não nulos.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static void mergeNotNull(Object origin, Object destiny, String qualifier) {
        merge(origin, destiny, qualifier, true);
    }
    /**
     * Transfere o conteúdo dos atributos do objeto de origem para o objeto destino.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     */
    public final static void merge(Object origin, Object destiny) {
        merge(origin, destiny, null, false);
    }
    /**
     * Referente ao objeto de origem, transfere o conteúdo dos atributos do objeto de origem para o objeto destino, transferido somente os valores de determinado qualificador.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static void merge(Object origin, Object destiny, String qualifier) {
        merge(origin, destiny, qualifier, false);
    }
    /**
     * Transfere o conteúdo dos atributos do objeto de origem para o objeto destino, transferido somente os valores não nulos.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     */
    public final static void mergeNotNullLevel1(Object origin, Object destiny) {
        mergeLevel1(origin, destiny, null, true);
    }
    /**
     * Referente ao objeto de origem, transfere o conteúdo dos atributos do objeto de origem para o objeto destino, transferido somente os valores de determinado qualificador e não nulos.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static void mergeNotNullLevel1(Object origin, Object destiny, String qualifier) {
        mergeLevel1(origin, destiny, qualifier, true);
    }
    /**
     * Transfere o conteúdo dos atributos do objeto de origem para o objeto destino.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     */
    public final static void mergeLevel1(Object origin, Object destiny) {
        mergeLevel1(origin, destiny, null, false);
    }
    /**
     * Referente ao objeto de origem, transfere o conteúdo dos atributos do objeto de origem para o objeto destino, transferido somente os valores de determinado qualificador.
     * @param origin Classe origem para copiar o valor do atributo.
     * @param destiny Classe destino para ser athibuido o valor.
     * @param qualifier Qualifier para concatenar com o atributo, define que serão somente obtidos os atributos que contém o qualifier.
     */
    public final static void mergeLevel1(Object origin, Object destiny, String qualifier) {
        mergeLevel1(origin, destiny, qualifier, false);
    }
    private final static void merge(Object origin, Object destiny, String qualifier, boolean notNull) {
        // Copies leaf paths one by one. setFieldValue creates missing intermediate objects in
        // destiny, so origin's nested objects are not stored there. Leaf values, and nested
        // objects that are listed as leaves, are copied by reference.
        List<String> fieldsNames = listSimpleFieldNames(origin.getClass());
        if (ColUtils.isNotNull(fieldsNames)) {
            for (String fieldName : fieldsNames) {
                copyFieldValue(origin, destiny, fieldName, qualifier, notNull);
            }
        }
    }
    private final static void mergeLevel1(Object origin, Object destiny, String qualifier, boolean notNull) {
        // Only direct fields are copied, so a nested object is stored by reference and is then
        // shared between origin and destiny.
        List<String> fieldsNames = listAllSimpleFieldNamesLevel1(origin.getClass());
        if (ColUtils.isNotNull(fieldsNames)) {
            for (String fieldName : fieldsNames) {
                copyFieldValue(origin, destiny, fieldName, qualifier, notNull);
            }
        }
    }
    private static String splitSignatureParameters(String signature) {
        // Takes the text between the parentheses minus its last character, which is the ';'
        // closing the last reference type. "(Ljava/lang/String;)V" gives "java.lang.String". A
        // method without parameters gives "()", where idx1 is not below idx2, so the result is
        // null. The "L" prefix is removed only from names starting with java.
        int idx1 = signature.indexOf("(") + 1;
        int idx2 = signature.lastIndexOf(")") - 1;
        if (idx1 < idx2) {
            signature = signature.substring(idx1, idx2);
            return signature.replace("Ljava", "java").replace("<L", "<").replace("/", ".").replace(";>", ">");
        }
        return null;
    }
    private static String splitSignatureReturn(String signature) {
        // Takes what follows ')' minus the final ';', so "()Ljava/lang/String;" gives
        // "java.lang.String".
        signature = signature.substring(signature.lastIndexOf(")") + 1, signature.length() - 1);
        if (StrUtils.isNotNull(signature)) {
            return signature.replace("Ljava", "java").replace("<L", "<").replace("/", ".").replace(";>", ">");
        }
        return null;
    }
    /**
     * Referente ao um classe, obtém a signatura os parâmetros de um método.
     * @param klass Classe que será utilizada para obtenção do método.
     * @param methodName Nome para ser a obtido o signatura.
     * @return Retorna a signatura dos parâmetros do método.
     */
    public static String getMethodNameSignatureParameters(Class klass, String methodName) {
        if (StrUtils.isNotNull(methodName)) {
            Method method = getMethod(klass, methodName);
            if (ObjUtils.isNotNull(method)) {
                // Reads the Method's own "signature" field through getFieldValue. That read is
                // null when the field is absent or not accessible in the running JVM, and then the
                // parameter class names are joined instead.
                String signature = (String)getFieldValue(method, "signature");
                if (StrUtils.isNotNull(signature)) {
                    signature = ReflectionUtils.splitSignatureParameters(signature);
                } else {
                    // In the fallback, (String, int) gives "java.lang.String;int", and the step
                    // below turns it into "java.lang.String;int;". A single parameter gets no
                    // trailing ';', and a method without parameters gives null.
                    for (Class par : method.getParameterTypes()) {
                        if (StrUtils.isNull(signature)) {
                            signature = par.getName();
                        } else {
                            signature = signature + ";" + par.getName();
                        }
                    }
                }
                if (StrUtils.isNotNull(signature)) {
                    // A ';' is appended only to lists that already contain one, so every entry of
                    // a multi-parameter list ends with ';'.
                    if (signature.contains(";")) {
                        signature = signature + ";";
                    }
                }
                return signature;
            }
        }
        return null;
    }
    /**
     * Referente ao um classe, obtém a signatura do retorno de um método.
     * @param klass Classe que será utilizada para obtenção do método.
     * @param methodName Nome para ser a obtido o signatura.
     * @return Retorna a signatura do retorno do método.
     */
    public static String getMethodNameSignatureReturn(Class klass, String methodName) {
        if (StrUtils.isNotNull(methodName)) {
            Method method = getMethod(klass, methodName);
            if (ObjUtils.isNotNull(method)) {
                // Same source as above. Without a signature, the return type's name, with its
                // type arguments, comes from getGenericReturnType.
                String signature = (String)getFieldValue(method, "signature");
                if (StrUtils.isNotNull(signature)) {
                    signature = ReflectionUtils.splitSignatureReturn(signature);
                } else {
                    signature = method.getGenericReturnType().getTypeName();
                }
                return signature;
            }
         }
        return null;
    }
    @SuppressWarnings("unchecked")
    public static Annotation getInheritedAnnotation(final Method m, final Class<? extends Annotation> annClass) {
        // Searches the method itself first, then every class from ClassUtils.getAllSuperclasses,
        // then every interface from ClassUtils.getAllInterfaces; the first match wins.
        if (m.isAnnotationPresent(annClass)) {
            return m.getAnnotation(annClass);
        }
        final Class<?> methodKlass = m.getDeclaringClass();
        final class InnerClass {
            private Annotation getValue(List<Class<?>> klasses, Class<? extends Annotation> annClass) {
                if (klasses != null && klasses.size() > 0) {
                    for (Class<?> klass : klasses) {
                        for (Method method : klass.getDeclaredMethods()) {
                            // Methods are matched by name and parameter count only, so an overload
                            // with the same arity but different parameter types can supply the
                            // annotation. Only methods declared on each type itself are examined.
                            if (method.getName().equals(m.getName())
                                    && method.getGenericParameterTypes().length == m.getGenericParameterTypes().length) {
                                if (method.isAnnotationPresent(annClass)) {
                                    return method.getAnnotation(annClass);
                                }
                            }
                        }
                    }
                } else {
                    return null;
                }
                return null;
            }
        }
        InnerClass inner = new InnerClass();
        Annotation ann = null;
        ann = inner.getValue(ClassUtils.getAllSuperclasses(methodKlass), annClass);
        if (ann != null) {
            return ann;
        }
        ann = inner.getValue(ClassUtils.getAllInterfaces(methodKlass), annClass);
        if (ann != null) {
            return ann;
        }
        return null;
    }

    public static boolean isInheritedAnnotationPresent(Method m, Class<? extends Annotation> annClass) {
        if (getInheritedAnnotation(m, annClass) != null) {
            return true;
        }
        return false;
    }

    public static Type getParameterizedType(String signature) {
        // Builds a ParameterizedType from source-style text: "java.util.List<java.lang.String>"
        // gives List with the argument String. getParams recurses on any argument that contains
        // '<'.
        if (StrUtils.isNotNull(signature)) {
            class InnerClass {
                private final Class<?> makeClass(String className) {
                    try {
                        // Names must be binary class names loadable with Class.forName; unknown
                        // names and primitives such as "int" give null.
                        return Class.forName(className.trim());
                    } catch (Exception e) {
                        return null;
                    }
                }
                private final List<String> splitSignature(String signature) {
                    if (signature == null) {
                        return null;
                    }
                    List<String> signatures = new ArrayList<String>();
                    do {
                        // Splits a top-level argument list at the commas at nesting depth 0 and
                        // trims each entry, so that an entry keeps its own arguments.
                        int id1 = 0;
                        for (int depth = 0; id1 < signature.length() && (depth > 0 || signature.charAt(id1) != ','); id1++) {
                            depth += signature.charAt(id1) == '<' ? 1 : signature.charAt(id1) == '>' ? -1 : 0;
                        }
                        signatures.add(signature.substring(0, id1).trim());
                        signature = signature.substring(id1).trim();
                        if (signature.startsWith(",")) {
                            signature = signature.substring(1);
                        }
                    } while (!StrUtils.isNull(signature));
                    return signatures;
                }
                private Type toType(Pair<Class<?>, Type[]> params) {
                    if (params.getValue() == null) {
                        // A plain class still becomes a ParameterizedType, with an empty argument
                        // array and no owner type.
                        return ParameterizedTypeImpl.make(params.getKey(), new Type[0], null);
                    } else {
                        return ParameterizedTypeImpl.make(params.getKey(), params.getValue(), null);
                    }
                }
                private Pair<Class<?>, Type[]> getParams(String signature) {
                    // For "java.util.List<java.lang.String>", iIni is 14. The raw type is the text
                    // before it and the arguments are the text up to the last '>'.
                    int iIni = signature.indexOf('<');
                    if (iIni > -1) {
                        Type[] types = null;
                        List<String> subParams = splitSignature(signature.substring(iIni + 1, signature.lastIndexOf('>')));
                        types = new Type[subParams.size()];
                        for (int i = 0; i < types.length; i++) {
                            String subParam = subParams.get(i);
                            if (subParam.contains("<")) {
                                types[i] = toType(getParams(subParam));
                            } else {
                                types[i] = makeClass(subParam);
                            }
                        }
                        return new Pair<Class<?>, Type[]>(makeClass(signature.substring(0, iIni)), types);
                    } else {
                        return new Pair<Class<?>, Type[]>(makeClass(signature), null);
                    }
                }
            }
            InnerClass inner = new InnerClass();
            return inner.toType(inner.getParams(signature));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Annotation getAnnotationValue(List<Class<?>> klasses, Method m, Class<? extends Annotation> annClass) {
        if (klasses != null && klasses.size() > 0) {
            for (Class<?> klass : klasses) {
                for (Method method : klass.getDeclaredMethods()) {
                    if (method.getName().equals(m.getName())
                            && method.getGenericParameterTypes().length == m.getGenericParameterTypes().length) {
                        if (method.isAnnotationPresent(annClass)) {
                            return method.getAnnotation(annClass);
                        }
                    }
                }
            }
        } else {
            return null;
        }
        return null;
    }

    public static Annotation getAnnotation(Method m, Class<? extends Annotation> annClass) {
        // Same search as getInheritedAnnotation: the method itself, then the superclasses, then
        // the interfaces, matching by name and parameter count.
        if (m.isAnnotationPresent(annClass)) {
            return m.getAnnotation(annClass);
        }
        final Class<?> methodKlass = m.getDeclaringClass();
        Annotation ann = null;
        ann = getAnnotationValue(ClassUtils.getAllSuperclasses(methodKlass), m, annClass);
        if (ann != null) {
            return ann;
        }
        ann = getAnnotationValue(ClassUtils.getAllInterfaces(methodKlass), m, annClass);
        if (ann != null) {
            return ann;
        }
        return null;
    }

    public static boolean isAnnotationPresent(Method m, Class<? extends Annotation> annClass) {
        if (getAnnotation(m, annClass) != null) {
            return true;
        }
        return false;
    }
}
