package javax.commons.core.util;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

/**
 * Static helpers only. The "null" checks treat null, empty and all-null-element collections alike,
 * and most converters return null, not an empty result, for null or empty input.
 */
public class ColUtils implements Serializable {
	private ColUtils() {}
	
	/**
	 * Cria uma lista null safe (!= null).
	 * @return List
	 */
	public static final List nvlList() {
		return new ArrayList(0);
	}
	
	/**
	 * Cria uma lista null safe (!= null).
	 * @param size tamanho inicial do array
	 * @return List
	 */
	public static final <T> List<T> nvlList(int size) {
		// The list holds size null entries, so set(i) works at once for 0 <= i < size. isNull
		// still reports such a list as null.
		List<T> list = new ArrayList<T>(size);
		for (int i=0;i<size;i++){list.add(null);}
		return list;
	}
	
	/**
	 * Cria um array null safe (!= null).
	 * @return array
	 */
	public static final <T> T[] nvlArray() {
		return (T[]) new Object[0];
	}
	
	/**
	 * Cria um array null safe (!= null).
	 * @return array
	 */
	public static final <T> T[] nvlArray(T[] objs) {
		if (objs == null) { return (T[]) new Object[0]; }
		return objs;
	}
	
	/**
	 * Gera uma lista do tipo respectivo (!= null).
	 * @return List
	 */
	public static final <T> List<T> nvlList(List<T> list) {
		if (list == null) { return new ArrayList<T>(0); }
		return list;
	}
	
	/**
	 * Gera uma lista do tipo respectivo (!= null).
	 * @return List
	 */
	public static final <T> List<T> nvlList(List<T> list, List<T> nullList) {
		if (list == null && nullList == null) { return new ArrayList<T>(0); }
		else if (list == null) { return nullList; }
		return list;
	}
	
	/**
	 * Gera um array do tipo respectivo (!= null).
	 * @return array
	 */
	public static final <T> T[] nvlArray(T[] objs, T[] nullObjs) {
		if (objs == null && nullObjs == null) { return (T[]) new Object[0]; }
		else if (objs == null) { return nullObjs; }
		return objs;
	}
	
	/**
	 * Converte uma ou varias instancias de objeto em uma lista do tipo definido.
	 * @return List
	 */
	public static final <T> List<T> toList(T... obj) {
		// A null varargs array gives null. Each element, including null ones, is copied in order.
		List<T> list = null;
		if (obj != null) {
			list = new ArrayList<T>(obj.length);
			for (T o : obj) {
				list.add(o);
			}
			return list;
		}
		return list;
	}
	
	/**
	 * Converte uma ou varias instancias de objeto em um array do tipo definido.
	 * @return Object[]
	 */
	public static final <T> T[] toArray(T... objs) {
		// Returns the varargs array itself, so changes to it are seen by whoever built it.
		return objs;
	}
	
	/**
	 * Converte Map em uma lista de valores.
	 * @param map
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	public static final List mapToList(Map map) {
		// The values are copied in the map's iteration order. A null map gives null.
		if (map != null) {
			return new ArrayList(map.values());
		}
		return null;
	}
	
	/**
	 * Converte uma array em uma list model.
	 * @return ListModel
	 */	
	public static final <T> ListModel toListModel(T[] objs) {
		// Null or empty input gives null, not an empty model.
		ListModel list = null;
		if (objs != null && objs.length > 0) { 
			list = new DefaultListModel();
			for (T obj : objs) {
				((DefaultListModel<T>) list).addElement(obj);
			}
			return list;
		}
		return list;
	}
	
	/**
	 * Converte uma lista em uma list model.
	 * @return ListModel
	 */	
	public static final <T> ListModel toListModel(List<T> list) {
		ListModel objs = null;
		if (list != null && list.size() > 0) { 
			objs = new DefaultListModel();
			for (T obj : list) {
				((DefaultListModel<T>) objs).addElement(obj);
			}
			return objs;
		}
		return objs;
	}
	
	/**
	 * Converte uma lista em uma collection.
	 * @return Collection
	 */	
	public static final <T> Collection<T> toCol(List<T> list) {
		// Empty input gives null, like null input.
		Collection<T> col = null;
		if (list != null && list.size() > 0) { 
			col = new ArrayList<T>(list.size());
			col.addAll(list);
		}
		return col;
	}
	
	/**
	 * Converte uma lista em um array.
	 * @return array
	 */	
	public static final <T> T[] toArray(List<T> list) {
		Object[] objs = null;
		if (list != null && list.size() > 0) { 
			objs = list.toArray((Object[]) Array.newInstance(elementClass(list), 0));
		}
		return (T[]) objs;
	}
	
	/**
	 * Converte uma collection em uma lista.
	 * @return List
	 */	
	public static final <T> List<T> toList(Collection<T> col) {
		List<T> list = null;
		if (col != null && col.size() > 0) { 
			list = new ArrayList<T>(col.size());
			list.addAll(col);
		}
		return list;
	}
	
	/**
	 * Converte uma collection em um array.
	 * @return array
	 */	
	public static final <T> T[] toArray(Collection<T> col) {
		Object[] objs = null;
		if (col != null && col.size() > 0) { 
			objs = col.toArray((Object[]) Array.newInstance(elementClass(col), 0));
		}
		return (T[]) objs;
	}	
	
	/**
	 * Classe comum mais próxima dos elementos não nulos, para o tipo do array; Object se não houver.
	 */
	private static Class<?> elementClass(Collection<?> col) {
		Class<?> klass = null;
		for (Object o : col) {
			if (o != null) {
				klass = klass == null ? o.getClass() : klass;
				while (!klass.isInstance(o)) { klass = klass.getSuperclass(); }
			}
		}
		return klass == null ? Object.class : klass;
	}
	
	/**
	 * Converte uma collection em um array do tipo do array informado; null ou vazia dá null.
	 * @return array
	 */	
	public static final <T> T[] toArray(Collection<T> col, T[] array) {
		return isNull(col) ? null : col.toArray(array);
	}
	
	@SuppressWarnings("rawtypes")
	public static final boolean isNotNull(Collection col) {
		return !isNull(col);
	}
	
	/**
	 * True for null, for empty, and for a collection whose elements are all null. So isNotNull
	 * requires at least one non-null element.
	 */
	@SuppressWarnings("rawtypes")
	public static final boolean isNull(Collection col) {
		if (col != null && !col.isEmpty()) {
			for (Object o : col) {
				if (o != null) { return false; }
			}
			return true;
		}
		return true;
	}
	
	@SuppressWarnings("rawtypes")
	public static final boolean isNotNull(List list) {
		return !isNull(list);
	}
	
	@SuppressWarnings("rawtypes")
	public static final boolean isNull(List list) {
		if (list != null && !list.isEmpty()) {
			for (Object o : list) {
				if (o != null) { return false; }
			}
			return true;
		}
		return true;
	}
	
	@SuppressWarnings("rawtypes")
	public static final boolean isNotNull(Map map) {
		return !isNull(map);
	}
	
	/**
	 * Only emptiness is checked here. A map whose values are all null still counts as not null.
	 */
	@SuppressWarnings("rawtypes")
	public static final boolean isNull(Map map) {
		if (map != null && !map.isEmpty()) {
			return false;
		}
		return true;
	}
	
	public static final boolean isNotNull(Object[] objs) {
		return !isNull(objs);
	}
	
	/**
	 * Same rule as for collections: {null, null} is null, {null, x} is not.
	 */
	public static final boolean isNull(Object[] objs) {
		if (objs != null && objs.length > 0) {
			for (Object o : objs) {
				if (o != null) { return false; }
			}
			return true;
		}
		return true;
	}
	
	/**
	 * Busca primeiro elemento null safe (!= null).
	 * @return obj
	 */
	public static final <T> T first(List<T> beans) {
		// isNotNull only guarantees some non-null element, so [null, x] returns null here.
		if (isNotNull(beans)) {
			return beans.get(0);
		}
		return null;
	}
	
	/**
	 * Busca primeiro index null safe (!= null).
	 * @return index
	 */
	@SuppressWarnings("rawtypes")
	public static final int firstIndex(List beans) {
		if (isNotNull(beans)) {
			return 0;
		}
		return -1;
	}
	
	/**
	 * Busca previous index null safe (!= null).
	 * @return index
	 */
	@SuppressWarnings("rawtypes")
	public static final int previousIndex(List beans, int currentIndex) {
		if (isNotNull(beans)) {
			// Clamps at 0 rather than going negative. Returns -1 only when the list is null by
			// isNull.
			if (currentIndex > 0){ currentIndex--; }
			else { currentIndex = 0; }
			return currentIndex;
		}
		return -1;
	}
	
	/**
	 * Busca next index null safe (!= null).
	 * @return index
	 */
	@SuppressWarnings("rawtypes")
	public static final int nextIndex(List beans, int currentIndex) {
		if (isNotNull(beans)) {
			// Clamps at the last index. With size 3, current 2 stays 2 and current 0 becomes 1.
			if (currentIndex < beans.size()-1){ currentIndex++; }
			else { currentIndex = beans.size()-1;  }
			return currentIndex;
		}
		return -1;
	}
	
	/**
	 * Busca ultimo elemento null safe (!= null).
	 * @return obj
	 */
	public static final <T> T last(List<T> beans) {
		if (isNotNull(beans)) {
			return beans.get(beans.size()-1);
		}
		return null;
	}

	/**
	 * Busca ultimo index null safe (!= null).
	 * @return index
	 */
	@SuppressWarnings("rawtypes")
	public static final int lastIndex(List beans) {
		if (isNotNull(beans)) {
			return beans.size()-1;
		}
		return -1;
	}
	
	/**
	 * Procura um elemento na lista atraves do indice e devolver o value do objeto.
	 * @param linkedHashMap mapa
	 * @param index indice
	 * @return Object
	 */	
	@SuppressWarnings("unchecked")
	public static final Object getLinkHashMapValue(LinkedHashMap linkedHashMap, int index) {
		// Walks the map's iteration order up to index, so lookup cost grows with index.
		// Out-of-range or negative index gives null.
		if (linkedHashMap != null && index > -1 && index < linkedHashMap.size()) {
			int i = 0;
			for (Object obj : linkedHashMap.values()) {
				if (i == index) { return obj; }
				i++;
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Procura um elemento na lista atraves do indice e devolver a key do objeto.
	 * @param linkedHashMap mapa
	 * @param index indice
	 * @return Object
	 */	
	@SuppressWarnings("unchecked")
	public static final Object getLinkHashMapKey(LinkedHashMap linkedHashMap, int index) {
		if (linkedHashMap != null && index > -1 && index < linkedHashMap.size()) {
			int i = 0;
			for (Object obj : linkedHashMap.keySet()) {
				if (i == index) { return obj; }
				i++;
			}
			return null;
		}
		return null;
	}

	/**
	 * Procura um elemento na lista atraves do indice e devolver sua key e sua value.
	 * @param linkedHashMap mapa
	 * @param index indice
	 * @return Object  {key, value}
	 */	
	@SuppressWarnings("unchecked")
	public static final Object[] getLinkHashMapElement(LinkedHashMap linkedHashMap, int index) {
		if (linkedHashMap != null && index > -1 && index < linkedHashMap.size()) {
			int i = 0;
			for (Object obj : linkedHashMap.keySet()) {
				if (i == index) { return new Object[]{obj, linkedHashMap.get(obj)}; }
				i++;
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Procura um elemento na lista atraves do indice e altera sua value.
	 * @param linkedHashMap mapa
	 * @param value novo objeto a ser colocado na value do map
	 * @param index posicao do elemento
	 */	
	@SuppressWarnings("unchecked")
	public static final void setLinkHashMapValue(LinkedHashMap linkedHashMap, Object value, int index) {
		if (linkedHashMap != null && index > -1 && index < linkedHashMap.size()) {
			int i = 0;
			for (Object obj : linkedHashMap.keySet()) {
				if (i == index) { 
					// put on an existing key replaces the value without a structural change.
					// Returning at once ends the iteration right after the write.
					linkedHashMap.put(obj, value);
					return;
				}
				i++;
			}
			return;
		}
	}
	
	/**
	 * Procura um elemento na lista atraves do indice e altera sua key.
	 * @param linkedHashMap mapa
	 * @param Key nova key
	 * @param index indice
	 */	
	@SuppressWarnings("unchecked")
	public static final void setLinkHashMapKey(LinkedHashMap linkedHashMap, Object Key, int index) {
		if (linkedHashMap != null && index > -1 && index < linkedHashMap.size()) {
			// The map is rebuilt so the renamed entry keeps its position. The copy is taken first
			// because the original is cleared next, and the values put back come from the copy.
			LinkedHashMap tmpLinkedHashMap = new LinkedHashMap(linkedHashMap);
			linkedHashMap.clear();
			int i = 0;
			for (Object obj : tmpLinkedHashMap.keySet()) {
				if (i == index) { 
					// If Key equals a later key, that later put overwrites this entry in place.
					// For example, keys a,b,c with index 0 and Key c end as c(value of c), b, and
					// the size drops to 2.
					linkedHashMap.put(Key, tmpLinkedHashMap.get(obj));
				} else {
					linkedHashMap.put(obj, tmpLinkedHashMap.get(obj));
				}	
				i++;
			}
			return;
		}
	}
	
	/**
	 * Procura um elemento na lista atraves do indice e altera seu elemento.
	 * @param linkedHashMap mapa
	 * @param Key nova key
	 * @param value nova value
	 * @param index indice
	 */	
	@SuppressWarnings("unchecked")
	public static final void setLinkHashMapElement(LinkedHashMap linkedHashMap, Object Key, Object value, int index) {
		if (linkedHashMap != null && index > -1 && index < linkedHashMap.size()) {
			// Same rebuild as setLinkHashMapKey, including the collapse when Key matches another
			// key.
			LinkedHashMap tmpLinkedHashMap = new LinkedHashMap(linkedHashMap);
			linkedHashMap.clear();
			int i = 0;
			for (Object obj : tmpLinkedHashMap.keySet()) {
				if (i == index) { 
					linkedHashMap.put(Key, value);
				} else {
					linkedHashMap.put(obj, tmpLinkedHashMap.get(obj));
				}	
				i++;
			}
			return;
		}
	}
	
	/**
	 * Procura um elemento na lista atraves do indice e remove o referido elemento.
	 * @param linkedHashMap mapa
	 * @param index indice
	 */	
	@SuppressWarnings("unchecked")
	public static final void removeLinkHashMapElement(LinkedHashMap linkedHashMap, int index) {
		if (linkedHashMap != null && index > -1 && index < linkedHashMap.size()) {
			int i = 0;
			for (Object obj : linkedHashMap.keySet()) {
				if (i == index) { 
					// Returning right after remove keeps the keySet iterator from being advanced
					// over a modified map.
					linkedHashMap.remove(obj);
					return;
				}
				i++;
			}
			return;
		}
	}
	
	public static boolean isNotNull(short[] bytes64) {
		if (ObjUtils.isNotNull(bytes64) && bytes64.length > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only null and length are checked, not the element values, unlike isNull(Object[]).
	 */
	public static boolean isNotNull(byte[] bytes) {
		if (ObjUtils.isNotNull(bytes) && bytes.length > 0) {
			return true;
		}
		return false;
	}
	
	public static boolean isNull(byte[] bytes) {
		return !isNotNull(bytes);
	}
	
	public static boolean isNull(short[] bytes64) {
		return !isNotNull(bytes64);
	}

	public static final <T> void insert(List<T> list, int index, T obj) {
		if (list != null) {
			// Nothing is inserted into a null list. An index at or past the size appends.
			if (index < list.size()){ 
				int size = list.size();
				// Shifts right by hand. For [a,b,c] and index 1: append c, copy b to slot 2, then
				// set x, giving [a,x,b,c].
				list.add(list.get(size-1));
				for (int i=size-1;i>index;i--) {
					list.set(i, list.get(i-1));
				}
				list.set(index, obj);
				return;
			}
			list.add(obj);
		}
	}
	
	public static final <T> void update(List<T> list, int index, T obj) {
		if (list != null) {
			// An index at or past the size appends at the end, not at that index.
			if (index >= list.size()) {
				list.add(obj);
			} else {
				list.set(index, obj);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public static final String toString(List<String> list) {
		// Joins with "\n" and no trailing break. Null elements print as "null". Gives null when
		// the list is null by isNull.
		if (isNotNull(list)) {
			StringBuilder string = new StringBuilder();
			for (int i=0;i<list.size();i++) {
				string.append(list.get(i));
				if (i < list.size()-1) {
					string.append("\n");
				}
			}
			return string.toString();
		}
		return null;
	}
	
	public static final String toString(String... list) {
		if (isNotNull(list)) {
			StringBuilder string = new StringBuilder();
			for (int i=0;i<list.length;i++) {
				string.append(list[i]);
				if (i < list.length-1) {
					string.append("\n");
				}
			}
			return string.toString();
		}
		return null;
	}
	
	public static final String toString(String string) {
		return string;
	}
	
	/**
	 * ';' is the separator for all four string/list conversions below.
	 */
	public static final List<String> strArrayToList(String strArray) {
		return StrUtils.splitToList(strArray, ";");
		
	}
	
	public static final String[] strArrayToArray(String strArray) {
		return StrUtils.splitToArray(strArray, ";");
		
	}
	
	public static final String listToStrArray(List<String> list) {
		return StrUtils.listToExpression(list, ";");
		
	}
	
	public static final String arrayToStrArray(String[] array) {
		return StrUtils.arrayToExpression(array, ";");
		
	}
	
	public static final <T> List<T> distincList(List<T> list) {
		// The HashSet drops duplicates and does not keep the input order. A null list throws
		// NullPointerException.
		return new ArrayList<T>(new HashSet<T>(list));
	}
	
	public static final <T> void referenceDistincList(List<T> list) {
		Set<T> set = new HashSet<T>(list);
		// Deduplicates the caller's list in place. Order afterwards follows the HashSet, not the
		// original.
		list.clear();
		list.addAll(set);
	}
	
}
