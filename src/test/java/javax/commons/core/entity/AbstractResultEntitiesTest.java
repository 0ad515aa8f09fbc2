/*
 * Tests ResultEntities and ResultEntity: whether a result is present, the result held, and page
 * counts. With no result there are 0 pages, and an empty list also counts as null; a result set
 * without paging values gives one page.
 */
package javax.commons.core.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class AbstractResultEntitiesTest {

	static class Item extends Entity {
		private int id;

		Item(int id) {
			this.id = id;
		}
	}

	@Test
	void a4_resultHolders() {
		ResultEntities<Item> lista = new ResultEntities<Item>();
		assertTrue(lista.isNull());
		assertEquals(0, lista.getPages());
		lista.setResult(Arrays.asList(new Item(1), new Item(2)));
		assertTrue(lista.isNotNull());
		assertEquals(2, lista.getResult().size());
		assertEquals(1, lista.getPages());

		ResultEntity<Item> um = new ResultEntity<Item>();
		Item item = new Item(7);
		um.setResult(item);
		assertSame(item, um.getResult());
		assertEquals(1, um.getPages());

		ResultEntities<Item> vazia = new ResultEntities<Item>();
		vazia.setResult(new ArrayList<Item>());
		assertTrue(vazia.isNull());
	}

	// Os campos de paginação e erro não tinham como ser escritos.
	@Test
	void paginationAndErrorCanBeSet() {
		ResultEntities<Item> lista = new ResultEntities<Item>();
		lista.setResult(Arrays.asList(new Item(1)));
		lista.setMaxCount(25);
		lista.setPageSize(10);
		lista.setError(true);
		// 25 records at 10 per page round up to 3 pages.
		assertEquals(3, lista.getPages());
		assertTrue(lista.hasError());
		lista.setMaxCount(30);
		// 30 records fill exactly 3 pages.
		assertEquals(3, lista.getPages());
	}
}
