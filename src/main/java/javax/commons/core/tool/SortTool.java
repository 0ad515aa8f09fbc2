package javax.commons.core.tool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.commons.core.util.ColUtils;
import javax.commons.core.util.ReflectionUtils;

/**
 * Utilitário de ordenação de coleções, matrizes e listas<br/>
 * <br/>
 * As chaves de comparação podem ter o sufixo ":asc" ou ":desc" para definir<br/>
 * o tipo da ordenação, o padrão é crescente.<br/>
 * <br/>
 */
public class SortTool implements Serializable {

  /**
   * Contrutor desabilitado
   */
  private SortTool(){
  } // new

  /**
   * Ordena a a coleção através de comparação direta, desta maneira os objetos da coleção precisam<br/>
   * implementar a interface Comparable
   * @param colecao coleção a ser ordenada
   * @param <T> tipo da coleção
   */
  public static final <T> void referenceSort(Collection<T> colecao){
    if (colecao == null){
      return;
    }
    // The cast selects the String[] overload; a null key array means natural ordering through
    // Comparable.
    referenceSort(colecao, (String[]) null);
  } // referenceSort

  /**
   * Ordena a a coleção através de comparação direta<br/>
   * @param colecao coleção a ser ordenada
   * @param property1 chave de comparação principal
   * @param <T> tipo da coleção
   */
  public static final <T> void referenceSort(Collection<T> colecao, String property1){
    if (colecao == null){
      return;
    }
    referenceSort(colecao, ColUtils.toArray(new String[]{property1}));
  } // referenceSort

  /**
   * Ordena a lista de objetos através de comparação direta<br/>
   * @param colecao coleção a ser ordenada
   * @param list lista de chaves de comparação
   * @param <T> tipo da coleção
   */
  public static final <T> void referenceSort(Collection<T> colecao, String[] list){
    if (colecao == null){
      return;
    }
    // Ordena uma cópia e devolve os elementos ordenados à própria coleção
    List<T> temp = sort(new ArrayList<T>(colecao), list);
    if (temp != null){
      colecao.clear();
      colecao.addAll(temp);
    }
  } // referenceSort

  /**
   * Ordena a lista de objetos através de comparação direta<br/>
   * @param colecao coleção a ser ordenada
   * @param list lista de chaves de comparação
   * @param <T> tipo da coleção
   */
  public static final <T> void referenceSort(Collection<T> colecao, List<String> list){
    if (colecao == null){
      return;
    }
    referenceSort(colecao, ColUtils.toArray(list, new String[0]));
  } // referenceSort

  /**
   * Ordena a coleção colocando os valores em uma ordem crescente através de comparação direta, desta<br/>
   * maneira os objetos da coleção precisam implementar a interface Comparable
   * @param colecao coleção a ser ordenada
   * @param <T> tipo da coleção
   * @return coleção ordenada uma nova instância
   */
  public static final <T> Collection<T> sort(Collection<T> colecao){
    if (colecao == null){
      return null;
    }
    return sort(colecao, (String[]) null);
  } // sort

  /**
   * Ordena a coleção através de comparação direta<br/>
   * @param colecao coleção a ser ordenada
   * @param property1 chave de comparação principal
   * @param <T> tipo da coleção
   * @return coleção ordenada uma nova instância
   */
  public static final <T> Collection<T> sort(Collection<T> colecao, String property1){
    if (colecao == null){
      return null;
    }
    return sort(colecao, ColUtils.toArray(new String[]{property1}));
  } // sort

  /**
   * Ordena a a coleção através de comparação direta<br/>
   * @param colecao coleção a ser ordenada
   * @param list lista de chaves de comparação
   * @param <T> tipo da coleção
   * @return coleção ordenada uma nova instância
   */
  public static final <T> Collection<T> sort(Collection<T> colecao, String[] list){
    if (colecao == null){
      return null;
    }
    // Returns the new sorted List typed as Collection, or null when sorting fails.
    return sort(new ArrayList<T>(colecao), list);
  } // sort

  /**
   * Ordena a a coleção através de comparação direta<br/>
   * @param colecao coleção a ser ordenada
   * @param list lista de chaves de comparação
   * @param <T> tipo da coleção
   * @return coleção ordenada uma nova instância
   */
  public static final <T> Collection<T> sort(Collection<T> colecao, List<String> list){
    if (colecao == null){
      return null;
    }
    return sort(colecao, ColUtils.toArray(list, new String[0]));
  } // sort

  /**
   * Ordena a a lista através de comparação direta, desta maneira os objetos da coleção precisam<br/>
   * implementar a interface Comparable
   * @param vector lista a ser ordenada
   * @param <T> tipo da matriz
   */
  public static final <T> void referenceSort(T[] vector){
    if (vector == null){
      return;
    }
    referenceSort(vector, (String[]) null);
  } // referenceSort

  /**
   * Ordena a a matriz através de comparação direta<br/>
   * @param vector lista a ser ordenada
   * @param property1 chave de comparação principal
   * @param <T> tipo da matriz
   */
  public static final <T> void referenceSort(T[] vector, String property1){
    if (vector == null){
      return;
    }
    referenceSort(vector, ColUtils.toArray(new String[]{property1}));
  } // referenceSort

  /**
   * Ordena a matriz de objetos através de comparação direta<br/>
   * @param matriz matriz a ser ordenada
   * @param list lista de chaves de comparação
   * @param <T> tipo da matriz
   */
  public static final <T> void referenceSort(T[] matriz, List<String> list){
    if (matriz == null){
      return;
    }
    referenceSort(matriz, ColUtils.toArray(list, new String[0]));
  } // referenceSort

  /**
   * Ordena a a matriz através de comparação direta<br/>
   * @param matriz matriz a ser ordenada
   * @param list lista de chaves de comparação
   * @param <T> tipo da matriz
   */
  public static final <T> void referenceSort(T[] matriz, String[] list){
    if (matriz == null){
      return;
    }
    // Ordena a própria matriz através de uma lista apoiada nela
    referenceSort(Arrays.asList(matriz), list);
  } // referenceSort

  /**
   * Ordena a a lista colocando os valores em uma ordem crescente através de comparação direta, desta<br/>
   * maneira os objetos da coleção precisam implementar a interface Comparable
   * @param matriz lista a ser ordenada
   * @param <T> tipo da matriz
   * @return lista ordenada uma nova instância
   */
  public static final <T> T[] sort(T[] matriz){
    if (matriz == null){
      return null;
    }
    return sort(matriz, (String[]) null);
  } // sort

  /**
   * Ordena a a matriz através de comparação direta<br/>
   * @param matriz lista a ser ordenada
   * @param property1 chave de comparação principal
   * @param <T> tipo da matriz
   * @return lista ordenada uma nova instância
   */
  public static final <T> T[] sort(T[] matriz, String property1){
    if (matriz == null){
      return null;
    }
    return sort(matriz, ColUtils.toArray(new String[]{property1}));
  } // sort

  /**
   * Ordena a a matriz através de comparação direta<br/>
   * @param matriz matriz a ser ordenada
   * @param list lista de chaves de comparação
   * @param <T> tipo da matriz
   * @return lista ordenada uma nova instância
   */
  public static final <T> T[] sort(T[] matriz, List<String> list){
    if (matriz == null){
      return null;
    }
    return sort(matriz, ColUtils.toArray(list, new String[0]));
  } // sort

  /**
   * Ordena a a matriz através de comparação direta<br/>
   * @param matriz matriz a ser ordenada
   * @param list lista de chaves de comparação
   * @param <T> tipo da matriz
   * @return lista ordenada uma nova instância
   */
  public static final <T> T[] sort(T[] matriz, String[] list){
    // The argument array is not reordered; the sorted copy comes back as an array of its own type.
    if (matriz == null){
      return null;
    }
    // Converte a matriz em lista, ordena e converte de volta
    List<T> temp = sort(ColUtils.toList(matriz), list);
    return temp == null ? null : temp.toArray(Arrays.copyOf(matriz, 0));
  } // sort

  /**
   * Ordena a a lista através de comparação direta, desta maneira os objetos da coleção precisam<br/>
   * implementar a interface Comparable
   * @param list lista a ser ordenada
   * @param <T> tipo da lista
   */
  public static final <T> void referenceSort(List<T> list){
    if (list == null){
      return;
    }
    referenceSort(list, (String[]) null);
  } // referenceSort

  /**
   * Ordena a a lista através de comparação direta<br/>
   * @param list lista a ser ordenada
   * @param property1 chave de comparação principal
   * @param <T> tipo da lista
   */
  public static final <T> void referenceSort(List<T> list, String property1){
    if (list == null){
      return;
    }
    referenceSort(list, ColUtils.toArray(new String[]{property1}));
  } // referenceSort

  /**
   * Ordena a lista de objetos através de comparação direta<br/>
   * @param list lista a ser ordenada
   * @param matrix matriz de chaves de comparação
   * @param <T> tipo da lista
   */
  public static final <T> void referenceSort(List<T> list, List<String> matrix){
    if (list == null){
      return;
    }
    referenceSort(list, ColUtils.toArray(matrix, new String[0]));
  } // referenceSort

  /**
   * Ordena a a lista através de comparação direta<br/>
   * @param list lista a ser ordenada
   * @param matrix matriz de chaves de comparação
   * @param <T> tipo da lista
   */
  public static final <T> void referenceSort(List<T> list, String[] matrix){
    if (list == null){
      return;
    }
    (new SortTool()).referenceInternalSort(list, matrix);
  } // referenceSort

  /**
   * Ordena a a lista colocando os valores em uma ordem crescente através de comparação direta, desta<br/>
   * maneira os objetos da coleção precisam implementar a interface Comparable
   * @param list lista a ser ordenada
   * @param <T> tipo da lista
   * @return lista ordenada uma nova instância
   */
  public static final <T> List<T> sort(List<T> list){
    if (list == null){
      return null;
    }
    return sort(list, (String[]) null);
  } // sort

  /**
   * Ordena a a lista através de comparação direta<br/>
   * @param list lista a ser ordenada
   * @param property1 chave de comparação principal
   * @param <T> tipo da lista
   * @return lista ordenada uma nova instância
   */
  public static final <T> List<T> sort(List<T> list, String property1){
    if (list == null){
      return null;
    }
    return sort(list, ColUtils.toArray(new String[]{property1}));
  } // sort

  /**
   * Ordena a lista de objetos através de comparação direta<br/>
   * @param list lista a ser ordenada
   * @param matrix matriz de chaves de comparação
   * @param <T> tipo da lista
   * @return lista ordenada uma nova instância
   */
  public static final <T> List<T> sort(List<T> list, List<String> matrix){
    if (list == null){
      return null;
    }
    return sort(list, ColUtils.toArray(matrix, new String[0]));
  } // sort

  /**
   * Ordena a a lista através de comparação direta<br/>
   * @param list lista a ser ordenada
   * @param matrix matriz de chaves de comparação
   * @param <T> tipo da lista
   * @return lista ordenada uma nova instância
   */
  public static final <T> List<T> sort(List<T> list, String[] matrix){
    if (list == null){
      return null;
    }
    // Each call builds its own SortTool, so the synchronized on internalSort locks only that fresh
    // instance, and concurrent calls never wait on one another.
    return (new SortTool()).internalSort(list, matrix);
  } // sort

  /**
   * Ordenação interna
   * @param list lista
   * @param matrix matriz de chaves de comparação
   * @return lista ordenada uma nova instância
   */
  private final synchronized List internalSort(List list, String[] matrix){
    // Sorts a new ArrayList copy, so the argument list keeps its order. Any exception, such as
    // ClassCastException from elements that are not Comparable or IllegalArgumentException from a
    // key lookup, is printed and null is returned instead of a list.
    try{
      // Cria uma nova instância para a ordenação
      List temp = new ArrayList(list);
      // Ordena a lista
      if (matrix == null){
        // Natural ordering requires every element to implement Comparable and to be comparable
        // with the others.
        Collections.sort(temp);
      }else{
        Collections.sort(temp, new PropertiesComparator(matrix));
      }
      return temp;
    }catch (Exception e){
      e.printStackTrace();
    }
    return null;
  } // internalSort

  /**
   * Ordenação interna
   * @param list lista
   * @param matrix matriz de chaves de comparação
   */
  private final synchronized void referenceInternalSort(List list, String[] matrix){
    // Sorts the given list in place. Failures are printed and swallowed, so the caller gets no
    // signal that sorting failed.
    try{
      if (matrix == null){
        Collections.sort(list);
      }else{
        Collections.sort(list, new PropertiesComparator(matrix));
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  } // referenceInternalSort

  /**
   * Compares by a list of property keys: the first key whose values differ decides, and later keys
   * only break ties. A key may end in ":asc" or ":desc" (case ignored). Any other suffix, or none,
   * means ascending.
   */
  public class PropertiesComparator implements Comparator {

    private static final int TYPE_BEFORE = -1;
    private static final int TYPE_EQUAL = 0;
    private static final int TYPE_AFTER = 1;
    private static final int TYPE_ASCENDING = 1;
    private static final int TYPE_DESCENDING = -1;
    public static final String TYPE_ASCENDING_SHORT = "asc";
    public static final String TYPE_DESCENDING_SHORT = "desc";

    // Lista de chaves de comparação
    String[] properties;
    // Tipo de ordenação
    int[] sortTypes;

    // Cria um comparador que usando uma lista de chaves de comparação
    public PropertiesComparator(String[] properties){
      super();
      this.properties = properties.clone();
      // Tipo da ordenação
      this.sortTypes = new int[properties.length];
      for (int i = 0; i < properties.length; i++){
        // A null key throws IllegalArgumentException before any sorting starts. The internal sort
        // methods catch it, so sort returns null and referenceSort leaves the list as it was.
        if (properties[i] == null){
          throw new IllegalArgumentException("Property " + i + "is null, sort properties may not be null.");
        }// sort prop == null
        // quando tem um : quer dizer
        // que chave de classificação
        // foi enviado
        String prop = properties[i];
        int colonIndex = prop.indexOf(':');
        // Only the first colon splits. "nome:desc" becomes key "nome" with type -1, while
        // "a:b:desc" becomes key "a" with suffix "b:desc", which falls back to ascending. The bare
        // key goes into a copy of the array, so the caller's String[] keeps its suffixes.
        if (colonIndex != -1){
          // Recupera a ordenação
          String prop_sort = prop.substring(colonIndex + 1);
          // Nome da chave sem a ordenação
          this.properties[i] = prop.substring(0, colonIndex);
          if (TYPE_ASCENDING_SHORT.equalsIgnoreCase(prop_sort)){
            sortTypes[i] = TYPE_ASCENDING;
          }else if (TYPE_DESCENDING_SHORT.equalsIgnoreCase(prop_sort)){
            sortTypes[i] = TYPE_DESCENDING;
          }else{
            sortTypes[i] = TYPE_ASCENDING;
          }
        }else{
          sortTypes[i] = TYPE_ASCENDING;
        }
      }// for
    } // new PropertiesComparator

    /**
     * Compara os dois objetos
     * @param o1 objeto 1
     * @param o2 objeto 2
     * @return tipo de comparação
     */
    @Override
    public final int compare(Object o1, Object o2){
      // With an empty key array the loop never runs and every pair compares equal, so the stable
      // Collections.sort keeps the input order. Each comparison reads both values by reflection
      // once per key it reaches.
      for (int i = 0; i < properties.length; i++){
        // Chave para comparação
        String propertyName = properties[i];
        // tipo de comparação
        int compareResult = TYPE_EQUAL;
        // Recupera o valor para comparar
        Comparable a = getComparable(o1, propertyName);
        Comparable b = getComparable(o2, propertyName);
        // 1. Verifica se os dois valores são nulos
        if (a == null && b == null){
          compareResult = TYPE_EQUAL;
          // 2. Verifica se um dos valores estão nulos
        }else if (a == null){
          compareResult = TYPE_BEFORE;
        }else if (b == null){
          compareResult = TYPE_AFTER;
          // 3. Se são do mesmo tipo usa o comparador normal
        }else{
          // Compara o primeiro valor com o segundo
          if (a instanceof String){
            compareResult = ((String) a).compareToIgnoreCase((String) b);
          }else{
            compareResult = a.compareTo(b);
          }// if A
        }// if A = null or B = null or both are null
        // For example, compareToIgnoreCase("d", "a") gives 3; under ":desc" the result becomes -3,
        // placing "d" first.
        if (compareResult != TYPE_EQUAL){
          // Multiplica o resultado pelo tipo de comparação
          return compareResult * sortTypes[i];
        }// Mesmo resultado
      }// Verifica todas as propriedades
      // Como todos os campos consultados no objeto são iguais retornar igual
      return TYPE_EQUAL;
    } // compare
  } // PropertiesComparator

  /**
   * Recupera o objeto através da classe mais a chave de comparação
   * @param object classe a ter o valor recuperado
   * @param property chave de comparação
   * @return objeto recuperado
   */
  private static final Comparable getComparable(Object object, String property){
    try{
      // The value is read through ReflectionUtils.getFieldValueByMethod and cast to Comparable. A
      // non-Comparable value or any lookup failure becomes an IllegalArgumentException naming the
      // property and the object.
      return (Comparable) ReflectionUtils.getFieldValueByMethod(object, property);
    }catch (Exception e){
      throw new IllegalArgumentException("Could not retrieve comparable value for '" + property + "' from " + object + ": " + e);
    }
  } // getComparable

} // SortTool
