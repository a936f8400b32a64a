/*
 * Array-backed list that supports get, size and insertion; EMPTY is a shared zero-capacity
 * instance marked read-only, so adding to it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Objects;

public class CollectionBuilder extends AbstractList<Object> {
    public static final CollectionBuilder EMPTY = new CollectionBuilder(0);
    public Object[] items;
    public int size;
    public boolean readOnly;

    static {
        EMPTY.readOnly = true;
    }

    public CollectionBuilder(int capacity) {
        items = new Object[capacity];
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return items[Objects.checkIndex(index, size)];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, Object element) {
        checkMutable();
        // The index may equal size, which appends; any other index outside 0 to size throws
        // IndexOutOfBoundsException.
        Objects.checkIndex(index, size + 1);
        if (size == items.length) {
            // Growth to size*2+1 also covers capacity 0: an empty array grows to length 1, then 3,
            // then 7.
            items = Arrays.copyOf(items, size * 2 + 1);
        }
        System.arraycopy(items, index, items, index + 1, size - index);
        items[index] = element;
        size++;
        modCount++;
    }
}
