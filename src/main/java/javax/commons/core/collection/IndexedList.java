/*
 * An ArrayList that sorts itself by property names through SortTool, and whose add and set
 * variants refuse elements already present by equals.
 */
package javax.commons.core.collection;

import java.util.ArrayList;
import java.util.List;

import javax.commons.core.tool.SortTool;
import javax.commons.core.util.ColUtils;

public class IndexedList<E> extends ArrayList<E> {

	public final void sort(String property) {
		sort(ColUtils.toArray(property));
	}

	public final void sort(List<String> properties) {
		sort(ColUtils.toArray(properties, new String[0]));
	}

	/**
	 * The other sort overloads land here. It does nothing when ColUtils.isNull reports the list or
	 * the properties.
	 */
	public final synchronized void sort(String[] properties) {
		if (ColUtils.isNull(this))
			return;
		if (ColUtils.isNull(properties))
			return;
		SortTool.referenceSort(this, properties);
	}

	public boolean addDistinct(E e) {
		if (! contains(e))
		return add(e);
		return false;
	}

	public void addDistinct(int index, E element) {
		if (! contains(element))
			add(index, element);
	}

	public E setDistinct(int index, E element) {
		// Both branches return the element that was at index before the call.
		if (contains(element))
			return get(index);
		return set(index, element);
	}
	
	public void distinct() {
		ColUtils.referenceDistincList(this);
	}

}
