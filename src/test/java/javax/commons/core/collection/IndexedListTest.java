/*
 * Checks that IndexedList.sort also accepts its property:direction keys as a List, here sorting by
 * name descending.
 */
package javax.commons.core.collection;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class IndexedListTest {

	@Test
	void sortByListOfKeys() {
		IndexedList<IndexedMapTest.Key> list = new IndexedList<IndexedMapTest.Key>();
		list.add(new IndexedMapTest.Key("a"));
		list.add(new IndexedMapTest.Key("b"));
		list.sort(List.of("name:desc"));
		assertEquals("[b, a]", list.toString());
	}
}
