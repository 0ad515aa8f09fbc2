/*
 * Checks SortTool's ordering of items by property keys, where a key is a property name with an
 * optional ":desc" suffix and later keys break ties. The sort overloads return a sorted result and
 * leave the input as it was. The referenceSort overloads reorder the caller's own list, array or
 * collection. Name comparisons ignore case, so "C" sorts after "b".
 */
package javax.commons.core.tool;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

class SortToolTest {

  /**
   * Fixture bean whose getName and getAge are the properties the sort keys name; toString prints
   * only the name so the results read as short lists.
   */
  public static class Item {
    private final String name;
    private final int age;
    public Item(String name, int age){ this.name = name; this.age = age; }
    public String getName(){ return name; }
    public int getAge(){ return age; }
    @Override public String toString(){ return name; }
  }

  /**
   * Returns a fresh mutable list on each call, so a test that reorders one copy does not affect
   * the next.
   */
  private static List<Item> items(){
    return new ArrayList<>(List.of(new Item("b", 30), new Item("C", 20), new Item("a", 30)));
  }

  @Test
  void o9_sortByProperties(){
    List<Item> list = items();
    // Natural String order would give [C, a, b]; [a, b, C] shows that names compare without case.
    assertEquals("[a, b, C]", SortTool.sort(list, "name").toString());
    // The input list is still in its original order, so sort worked on a copy.
    assertEquals("[b, C, a]", list.toString());
    // Ages desc puts the two 30s first, a before b by name, then C at 20.
    assertEquals("[a, b, C]", SortTool.sort(list, new String[]{"age:desc", "name"}).toString());
    SortTool.referenceSort(list, "name:desc");
    assertEquals("[C, b, a]", list.toString());
    // Age ascending puts C (20) first; name:desc then orders the 30s as b, a.
    String[] keys = {"age", "name:desc"};
    Item[] array = SortTool.sort(items().toArray(new Item[0]), keys);
    assertEquals("[C, b, a]", List.of(array).toString());
    assertEquals("[C, b, a]", List.of(SortTool.sort(items().toArray(new Item[0]), keys)).toString());
    // With no keys, Comparable elements use their natural order.
    assertEquals("[1, 2, 3]", SortTool.sort((Collection<Integer>) List.of(3, 1, 2)).toString());
  }

  @Test
  void listKeysAndArraySortGiveTypedArrays(){
    // The keys can also be passed as a List instead of an array or varargs.
    List<String> keys = List.of("name:desc");
    assertEquals("[C, b, a]", SortTool.sort(items(), keys).toString());
    assertEquals("[C, b, a]", SortTool.sort((Collection<Item>) items(), keys).toString());
    // An array sort returns an array of the element type, so no cast is needed.
    String[] sorted = SortTool.sort(new String[]{"b", "c", "a"});
    assertArrayEquals(new String[]{"a", "b", "c"}, sorted);
    Item[] array = items().toArray(new Item[0]);
    assertEquals("[C, b, a]", List.of(SortTool.sort(array, keys)).toString());
    List<Item> list = items();
    SortTool.referenceSort(list, keys);
    assertEquals("[C, b, a]", list.toString());
    // On an array, referenceSort reorders the array's own slots.
    SortTool.referenceSort(array, List.of("name"));
    assertEquals("[a, b, C]", List.of(array).toString());
  }

  @Test
  void referenceSortReordersCallersCollectionAndArray(){
    Integer[] array = {3, 1, 2};
    SortTool.referenceSort(array);
    assertArrayEquals(new Integer[]{1, 2, 3}, array);
    // An ArrayDeque is not a List, yet it is still reordered in place.
    Collection<Integer> deque = new ArrayDeque<>(List.of(3, 1, 2));
    SortTool.referenceSort(deque);
    assertEquals("[1, 2, 3]", deque.toString());
    Collection<Item> col = items();
    SortTool.referenceSort(col, "name");
    assertEquals("[a, b, C]", col.toString());
  }
}
