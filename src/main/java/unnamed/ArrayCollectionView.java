/*
 * Exposes an array as a Collection without copying it: size is the array length, and the iterator
 * walks a fixed-size list view, so removing through it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public class ArrayCollectionView extends AbstractCollection<Object> {
    public final Object[] values;

    public ArrayCollectionView(Object[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }
}
