/*
 * Mutable generic key/value holder: the no-argument constructor leaves both sides null, and either
 * side can be replaced later through its setter.
 */
package javax.commons.core.object;

import java.io.Serializable;

/**
 * Par chave/valor.
 */
public class Pair<K, V> implements Serializable {

	private K key;

	private V value;

	public Pair() {
		super();
	}

	public Pair(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public K getKey() {
		return key;
	}

	public void setKey(K key) {
		this.key = key;
	}

	public V getValue() {
		return value;
	}

	public void setValue(V value) {
		this.value = value;
	}
}
