/*
 * Checks ColUtils helpers on lists, arrays, insertion-ordered maps by position, and empty or null
 * inputs.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * ColUtils pelos seus chamadores.
 */
class ColUtilsTest {

	@Test
	void s7_collectionHelpers() {
		// isNull is true when every element is null; isNotNull is true when any element is not
		// null.
		assertTrue(ColUtils.isNull(Arrays.asList(null, null)));
		assertTrue(ColUtils.isNotNull(new Object[] { null, 1 }));
		List<String> l = ColUtils.toList("a", "b", "c");
		assertEquals("b", ColUtils.toArray("a", "b")[1]);
		String[] arr = ColUtils.toArray(l);
		assertEquals("c", arr[2]);
		Number[] nums = ColUtils.toArray((Collection<Number>) List.<Number>of(1, 2.5));
		assertEquals(2.5, nums[1]);
		assertEquals("a", ColUtils.first(l));
		assertEquals("c", ColUtils.last(l));
		// The index stays at 2 on the last element and at 0 on the first instead of running out of
		// range.
		assertEquals(2, ColUtils.nextIndex(l, 2));
		assertEquals(0, ColUtils.previousIndex(l, 0));
		assertEquals(3, ColUtils.toListModel(l).getSize());

		ColUtils.insert(l, 1, "x");
		// Index 9 is past the end of the 4-element list, so "z" is appended.
		ColUtils.update(l, 9, "z");
		assertEquals("a\nx\nb\nc\nz", ColUtils.toString(l));
		assertEquals("a;x;b;c;z", ColUtils.listToStrArray(l));
		assertEquals(List.of("1", "2"), ColUtils.strArrayToList("1;2"));
		assertEquals(List.of("a"), ColUtils.distincList(Arrays.asList("a", "a")));

		LinkedHashMap<String, Integer> m = new LinkedHashMap<>();
		m.put("um", 1);
		m.put("dois", 2);
		m.put("tres", 3);
		// Position 1 in insertion order is "dois", whose value is 2.
		assertEquals(2, ColUtils.getLinkHashMapValue(m, 1));
		// Traced: the key at 1 becomes "DOIS" in place, the value at 2 becomes 30, and position 0
		// ("um") is removed.
		ColUtils.setLinkHashMapKey(m, "DOIS", 1);
		ColUtils.setLinkHashMapValue(m, 30, 2);
		ColUtils.removeLinkHashMapElement(m, 0);
		assertEquals("{DOIS=2, tres=30}", m.toString());
		assertEquals(List.of(2, 30), ColUtils.mapToList(m));
		List<String> v = new ArrayList<>();
		// Both keys map to the same list, and the edits at index 1 must leave key "a" holding that
		// same instance.
		LinkedHashMap<String, List<String>> refs = new LinkedHashMap<>(Map.of("a", v));
		refs.put("b", v);
		ColUtils.setLinkHashMapKey(refs, "B", 1);
		assertSame(v, refs.get("a"));
		ColUtils.setLinkHashMapElement(refs, "C", v, 1);
		assertSame(v, refs.get("a"));
	}

	@Test
	void emptyListTakesInsertAndUpdate() {
		List<String> l = new ArrayList<>();
		// Both insert and update at index 0 on an empty list add the element.
		ColUtils.insert(l, 0, "a");
		assertEquals(List.of("a"), l);
		l = new ArrayList<>();
		ColUtils.update(l, 0, "b");
		assertEquals(List.of("b"), l);
	}

	@Test
	void nvlArrayIsEmpty() {
		// No array, a null array and an array of nulls all give an empty array.
		assertEquals(0, ColUtils.nvlArray().length);
		assertEquals(0, ColUtils.nvlArray(null).length);
		assertEquals(0, ColUtils.nvlArray(null, null).length);
	}
}
