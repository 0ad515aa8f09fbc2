/*
 * Holds one value whose reads and writes pass through the synchronized sync method, so get and set
 * on one instance are serialized. sync returns the value when readOnly is true; otherwise it
 * stores the argument and returns null.
 */
package javax.commons.core.object;

import java.io.Serializable;

import javax.commons.core.util.ObjUtils;

public class SynchronizedReference<V> implements Serializable
{
	private V value = null;


	public SynchronizedReference()
	{
		sync(null, false);
	}


	public SynchronizedReference(V value)
	{
		sync(value, false);
	}

	synchronized private final V sync(V value, boolean readOnly)
	{
		if (readOnly)
		{
			return this.value;
		}
		this.value = value;
		return null;
	}

	public final V get()
	{
		return sync(null, true);
	}

	public final void set(V value)
	{
		sync(value, false);
	}

	public final boolean isNull()
	{
		return ObjUtils.isNull(value);
	}

	public final boolean isNotNull()
	{
		return ObjUtils.isNotNull(value);
	}
}
