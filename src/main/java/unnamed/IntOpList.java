/*
 * Growable list of primitive ints that starts with capacity 16 and doubles when full, so the 17th
 * add copies into a 32-slot array.
 */
package unnamed;

import java.util.Arrays;

public final class IntOpList {
    private int[] items = new int[16];
    public int size;

    public void add(int value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    public int get(int index) {
        // Indices at or past size throw even when the array has room, because slots beyond size
        // hold no added value.
        if (index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " out of bounds for size " + size);
        }
        return items[index];
    }
}
