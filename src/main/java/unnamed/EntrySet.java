package unnamed;

// Open-addressing set laid out in groups of eight control bytes: 0x80 marks an empty slot, a byte
// under 0x80 a full one (the low seven bits of the hash). Capacity is 2^n - 1; the walk over
// metadata covers 8 * (metadata.length - 1) - 1 slots, exactly the capacity.
public final class EntrySet {
    public Object[] elements = new Object[7];
    public long[] metadata = emptyMetadata(7);
    private int size;

    private static long[] emptyMetadata(int capacity) {
        // For capacity 7, (7 + 9) / 8 gives 2 longs, which is 16 control bytes.
        long[] metadata = new long[(capacity + 9) / 8];
        java.util.Arrays.fill(metadata, 0x8080808080808080L);
        return metadata;
    }

    public boolean add(Object element) {
        int capacity = elements.length;
        // Multiplying scrambles the hash before its bits pick a slot; a null element throws here.
        int hash = element.hashCode() * 0xCC9E2D51;
        // Masking works only because capacity is 2^n - 1, so index falls in 0..capacity; the value
        // capacity itself wraps below.
        int index = (hash >>> 7) & capacity;
        // Linear probe; it ends because growth keeps at least one slot null.
        while (true) {
            if (index == capacity) index = 0;
            Object current = elements[index];
            if (current == null) break;
            // A duplicate is rejected before any growth takes place.
            if (current.equals(element)) return false;
            index++;
        }
        // Grows once the new size would pass 7/8 of capacity; capacity 7 holds 6, and the 7th add
        // grows it to 15.
        if ((size + 1) * 8 > capacity * 7) {
            Object[] old = elements;
            elements = new Object[capacity * 2 + 1];
            metadata = emptyMetadata(elements.length);
            // Reset because the re-adds below count every element again.
            size = 0;
            for (Object e : old) if (e != null) add(e);
            // Added again because index belonged to the old table.
            return add(element);
        }
        elements[index] = element;
        int shift = (index & 7) << 3;
        // Clears the slot's byte, then writes the low seven hash bits, which keeps it under 0x80
        // to mark the slot full.
        metadata[index >> 3] = (metadata[index >> 3] & ~(0xFFL << shift)) | ((long) (hash & 0x7F) << shift);
        size++;
        return true;
    }
}
