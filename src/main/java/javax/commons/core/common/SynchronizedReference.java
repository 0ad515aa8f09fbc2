/*
 * Holds one value that get, set and the constructors all reach through the synchronized sync
 * method, so those reads and writes share one lock.
 */
package javax.commons.core.common;

import java.io.Serializable;

import javax.commons.core.util.ObjUtils;

public class SynchronizedReference<V> implements Serializable {

	private V value;

	public SynchronizedReference() {
		sync(null, false);
	}

	public SynchronizedReference(V value) {
		sync(value, false);
	}

	private final synchronized V sync(V value, boolean readOnly) {
		// Read mode ignores the value argument, and write mode returns null.
		if (readOnly)
			return this.value;
		this.value = value;
		return null;
	}

	public final V get() {
		return sync(null, true);
	}

	public final void set(V value) {
		sync(value, false);
	}

	public final boolean isNull() {
		return ObjUtils.isNull(value);
	}

	public final boolean isNotNull() {
		return ObjUtils.isNotNull(value);
	}

}
