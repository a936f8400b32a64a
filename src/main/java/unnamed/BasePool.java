/*
 * Fixed-capacity stack of reusable objects: acquire pops the most recently released item, or gives
 * null when the pool is empty, and release pushes one unless the pool is full.
 */
package unnamed;

public class BasePool {
    private final Object[] items;
    private int size;

    public BasePool(int maxSize) {
        items = new Object[maxSize];
    }

    public Object acquire() {
        if (size == 0) {
            return null;
        }
        Object item = items[--size];
        items[size] = null;
        return item;
    }

    public boolean release(Object item) {
        // An identity scan rejects releasing the same item twice, at a cost of one pass over the
        // pooled items per release.
        for (int i = 0; i < size; i++) {
            if (items[i] == item) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size == items.length) {
            // A full pool refuses the item and returns false, so the caller still holds it.
            return false;
        }
        items[size++] = item;
        return true;
    }
}
