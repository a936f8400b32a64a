/*
 * Keeps a list of booleans in a BitSet whose insert and remove shift the later bits, so indexes
 * act like list positions; countOnesBefore counts the set bits below an index, for example 2 for
 * {0,1,3} and index 3.
 */
package unnamed;

import java.util.BitSet;

public final class BitBucket {
    private final BitSet bits = new BitSet();

    // Drops the bit at index, shifting the higher bits down by one.
    public void remove(int index) {
        int length = Math.max(index + 1, bits.length());
        // For bits {1,3,4}, remove(1) copies bits 2 to 4 as tail {1,2}, clears bits 1 to 4 and
        // sets 2 and 3, giving {2,3}.
        BitSet tail = bits.get(index + 1, length);
        bits.clear(index, length);
        for (int i = tail.nextSetBit(0); i >= 0; i = tail.nextSetBit(i + 1)) {
            bits.set(index + i);
        }
    }

    public boolean get(int index) {
        return bits.get(index);
    }

    public int countOnesBefore(int index) {
        return bits.get(0, index).cardinality();
    }

    // Shifts every bit from index up by one, then stores value at index.
    public void insert(int index, boolean value) {
        // For bits {0,2}, insert(1, true) takes tail {1}, sets it back at 3 and then sets bit 1,
        // giving {0,1,3}; an index past the last set bit gives an empty tail.
        int length = Math.max(index, bits.length());
        BitSet tail = bits.get(index, length);
        bits.clear(index, length);
        for (int i = tail.nextSetBit(0); i >= 0; i = tail.nextSetBit(i + 1)) {
            bits.set(index + 1 + i);
        }
        bits.set(index, value);
    }

    @Override
    public String toString() {
        long[] words = bits.toLongArray();
        StringBuilder out = new StringBuilder(words.length == 0 ? "0" : Long.toBinaryString(words[0]));
        for (int i = 1; i < words.length; i++) {
            out.insert(0, Long.toBinaryString(words[i]) + "xx");
        }
        return out.toString();
    }
}
