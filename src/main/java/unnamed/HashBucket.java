/*
 * Fixed-size hash set. Elements sit in an array, and each slot's control byte lives in a packed
 * long array, eight bytes per long, which is checked before the element is touched.
 */
package unnamed;

import java.util.Arrays;

/** Open-addressing set: metadata byte 0x80 marks an empty slot, 0..127 a full one, 0xFF the sentinel. */
public final class HashBucket {
    public final Object[] elements;
    public final long[] metadata;
    private final int capacity;

    /** capacity is 2^n - 1 (7, 15, ...). */
    public HashBucket(int capacity) {
        this.capacity = capacity;
        elements = new Object[capacity];
        // Room for capacity slot bytes plus the sentinel byte; capacity 7 gives 22/8 = 2 longs,
        // i.e. 16 bytes.
        metadata = new long[(capacity + 15) / 8];
        Arrays.fill(metadata, 0x8080808080808080L);
        setByte(capacity, 0xFF);
    }

    public boolean add(Object element) {
        // The low seven bits of the mixed hash become the control byte, and >>> 7 keeps the start
        // index non-negative.
        int hash = element.hashCode() * -862048943;
        // Linear probing from the hash-derived start, wrapping at capacity, visits each slot at
        // most once. When no slot is empty or equal, add returns false.
        for (int n = 0, i = (hash >>> 7) % capacity; n < capacity; n++, i = (i + 1) % capacity) {
            if (byteAt(i) == 0x80) {
                elements[i] = element;
                setByte(i, hash & 0x7F);
                return true;
            }
            if (element.equals(elements[i])) {
                return false;
            }
        }
        return false;
    }

    private int byteAt(int index) {
        // Slot i is byte i & 7 of long i >> 3; e.g. slot 10 is byte 2 of long 1, bits 16 to 23.
        return (int) (metadata[index >> 3] >>> ((index & 7) << 3)) & 0xFF;
    }

    private void setByte(int index, int value) {
        int shift = (index & 7) << 3;
        metadata[index >> 3] = metadata[index >> 3] & ~(0xFFL << shift) | ((long) value << shift);
    }
}
