/*
 * Keeps a HashMap's keys in the list indexes, so entries can be read, replaced and removed by
 * position, and keySet iterates in that order. The put overloads and the wrappers around inherited
 * writes run the HashMap call first and then compare the map's size with the list's. That tells
 * them whether a key was added or dropped, and they update the list to match. Sorting by property
 * names goes through SortTool.
 */
package javax.commons.core.collection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.commons.core.object.Pair;
import javax.commons.core.tool.SortTool;
import javax.commons.core.util.ColUtils;

public class IndexedMap<K, V> extends HashMap<K, V> {

	private List<K> indexes = null;

	public IndexedMap() {
		super();
		indexes = new ArrayList<K>();
	}

	/**
	 * A new key is inserted at index and later keys shift right: with keys [a,b], put(c,v,0) gives
	 * [c,a,b]. An existing key keeps its place and only its value changes.
	 */
	public V put(K key, V value, int index) {
		value = super.put(key, value);
		if (super.size() > indexes.size())
			indexes.add(index, key);
		return value;
	}

	@Override
	public V put(K key, V value) {
		// With keys [a,b], put(c,v) makes the map 3 against a list of 2, so c is appended. A
		// following put(a,w) leaves both at 2, so a keeps position 0.
		value = super.put(key, value);
		if (super.size() > indexes.size())
			indexes.add(key);
		return value;
	}

	public V put(Pair<K, V> indexedObject) {
		V value = super.put(indexedObject.getKey(), indexedObject.getValue());
		if (super.size() > indexes.size())
			indexes.add(indexedObject.getKey());
		return value;
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		super.putAll(m);
		// only keys not yet indexed get a new position
		for (K key : m.keySet())
			if (! indexes.contains(key))
				indexes.add(key);
	}

	// Os métodos herdados abaixo gravam ou apagam a chave sem passar por put/remove: o índice acompanha o mapa
	private <T> T index(Object key, T value) {
		// Equal sizes mean only a value changed. A smaller map means the key was removed, as
		// compute does when its function returns null.
		if (super.size() > indexes.size())
			indexes.add((K) key);
		else if (super.size() < indexes.size())
			indexes.remove(key);
		return value;
	}

	@Override
	public V putIfAbsent(K key, V value) {
		return index(key, super.putIfAbsent(key, value));
	}

	@Override
	public V computeIfAbsent(K key, Function<? super K, ? extends V> mappingFunction) {
		return index(key, super.computeIfAbsent(key, mappingFunction));
	}

	@Override
	public V computeIfPresent(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
		return index(key, super.computeIfPresent(key, remappingFunction));
	}

	@Override
	public V compute(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
		return index(key, super.compute(key, remappingFunction));
	}

	@Override
	public V merge(K key, V value, BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
		return index(key, super.merge(key, value, remappingFunction));
	}

	@Override
	public boolean remove(Object key, Object value) {
		// If nothing matched, the sizes stay equal and the list is left alone.
		return index(key, super.remove(key, value));
	}

	public V set(K key, V value, int index) {
		value = super.put(key, value);
		// Overwrites whatever key the list held at index.
		indexes.set(index, key);
		return value;
	}

	public V set(K key, V value) {
		return set(key, value, getIndex(key));
	}

	public V remove(int index) {
		// The key is read first because the map entry is found through it. An out-of-range index
		// throws from List.get before anything is changed.
		K key = indexes.get(index);
		V value = super.get(key);
		super.remove(key);
		indexes.remove(index);
		return value;
	}

	@Override
	public V remove(Object key) {
		V value = super.remove(key);
		// key is typed Object, so this is List.remove(Object): it removes by equality, not by
		// position, even for Integer keys.
		indexes.remove(key);
		return value;
	}

	public int getIndex(K key) {
		return indexes.indexOf(key);
	}

	public V getValue(int index) {
		return super.get(indexes.get(index));
	}

	public K getKey(int index) {
		return indexes.get(index);
	}

	@Override
	public void clear() {
		indexes.clear();
		super.clear();
	}

	public final void sortKey(String property) {
		sortKey(ColUtils.toArray(property));
	}

	public final synchronized void sortKey(List<String> properties) {
		sortKey(ColUtils.toArray(properties, new String[0]));
	}

	public final synchronized void sortKey(String[] properties) {
		if (ColUtils.isNull(indexes))
			return;
		if (ColUtils.isNull(properties))
			return;
		indexes = SortTool.sort(indexes, properties);
	}

	@Override
	public Set<K> keySet() {
		// A fresh LinkedHashSet copied from the list, so edits to it reach neither the map nor the
		// stored order.
		return new LinkedHashSet<K>(indexes);
	}

	public Set<K> keySet(String property) {
		return keySet(ColUtils.toArray(property));
	}

	public Set<K> keySet(List<String> properties) {
		return keySet(ColUtils.toArray(properties, new String[0]));
	}

	public Set<K> keySet(String[] properties) {
		if (ColUtils.isNull(indexes) || ColUtils.isNull(properties))
			return keySet();
		return new LinkedHashSet<K>(SortTool.sort(indexes, properties));
	}

	public List<K> keyList() {
		// The internal list itself: reordering it changes positions without touching the map.
		return indexes;
	}

	public List<K> keyList(String property) {
		return keyList(ColUtils.toArray(property));
	}

	public List<K> keyList(List<String> properties) {
		return keyList(ColUtils.toArray(properties, new String[0]));
	}

	public List<K> keyList(String[] properties) {
		if (ColUtils.isNull(indexes))
			return indexes;
		if (ColUtils.isNull(properties))
			return keyList();
		return SortTool.sort(indexes, properties);
	}

}
