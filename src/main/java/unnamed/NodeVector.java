/*
 * Growable array of ModifierNodeImpl; size counts the filled leading slots.
 */
package unnamed;

import java.util.Arrays;

public class NodeVector {
    public int size;
    public ModifierNodeImpl[] items;

    public NodeVector(int size, ModifierNodeImpl[] items) {
        this.size = size;
        this.items = items;
    }

    public void add(ModifierNodeImpl node) {
        if (size == items.length) {
            // Grows to 2n+1 so that an empty array can also grow: 0 becomes 1 and 3 becomes 7.
            items = Arrays.copyOf(items, size * 2 + 1);
        }
        items[size++] = node;
    }
}
