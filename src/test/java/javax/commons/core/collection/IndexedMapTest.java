/*
 * Exercises IndexedMap, a map that also keeps its keys in a position order, and IndexedList, using
 * Key objects that sort by their name property and print as it. Positions are checked after plain
 * put, put of a Pair, insertion at an index, sorting, removal by position or key, and calls to
 * putIfAbsent, merge and remove(key, value).
 */
package javax.commons.core.collection;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import javax.commons.core.object.Pair;

import org.junit.jupiter.api.Test;

class IndexedMapTest {

	/**
	 * Key keeps Object identity equality, so entries and duplicates here are told apart by
	 * reference.
	 */
	public static class Key {
		private final String name;
		public Key(String name) { this.name = name; }
		public String getName() { return name; }
		@Override public String toString() { return name; }
	}

	@Test
	void o8_orderedMapAndList() {
		Key b = new Key("b"), a = new Key("a"), c = new Key("c");
		IndexedMap<Key, Integer> map = new IndexedMap<Key, Integer>();
		map.put(b, 2);
		map.put(new Pair<Key, Integer>(c, 3));
		// The index argument inserts a at position 0, moving b and c to 1 and 2.
		map.put(a, 1, 0);
		assertEquals("[a, b, c]", map.keyList().toString());
		assertEquals(1, map.getIndex(b));
		assertEquals(Integer.valueOf(3), map.getValue(2));
		assertSame(a, map.getKey(0));
		map.set(b, 20);
		assertEquals(Integer.valueOf(20), map.get(b));
		assertEquals("[c, b, a]", map.keySet(new String[]{"name:desc"}).toString());
		map.sortKey("name");
		assertEquals("[a, b, c]", map.keySet().toString());
		// An int argument removes by position and returns the value, here a's 1.
		assertEquals(Integer.valueOf(1), map.remove(0));
		map.remove(c);
		assertEquals("[b]", map.keyList().toString());
		// os métodos herdados de HashMap também mantêm o índice
		map.putIfAbsent(c, 3);
		map.merge(a, 1, Integer::sum);
		map.remove(b, 20);
		// From [b]: putIfAbsent appends c, merge appends a, and b is removed because its value is
		// 20, leaving [c, a].
		assertEquals("[c, a]", map.keyList().toString());

		IndexedList<Key> list = new IndexedList<Key>();
		assertTrue(list.addDistinct(c));
		assertFalse(list.addDistinct(c));
		list.addDistinct(0, a);
		list.add(c);
		list.sort(new String[]{"name:desc"});
		// addDistinct refused the second c but add accepted it, so [a, c, c] sorts by name
		// descending into [c, c, a].
		assertEquals("[c, c, a]", list.toString());
		list.distinct();
		// Set.copyOf ignores order, so only membership and the size of 2 are checked after
		// distinct.
		assertEquals(Set.of(a, c), Set.copyOf(list));
		assertEquals(2, list.size());
	}

	@Test
	void listKeysSortAndEmptyMapHasEmptyKeySet() {
		IndexedMap<Key, Integer> map = new IndexedMap<Key, Integer>();
		assertTrue(map.keySet().isEmpty());
		// An empty map gives empty key sets with or without sort keys.
		assertTrue(map.keySet("name").isEmpty());
		map.put(new Key("a"), 1);
		map.put(new Key("b"), 2);
		List<String> desc = List.of("name:desc");
		assertEquals("[b, a]", map.keyList(desc).toString());
		assertEquals("[b, a]", map.keySet(desc).toString());
		map.sortKey(desc);
		assertEquals("[b, a]", map.keyList().toString());
	}
}
