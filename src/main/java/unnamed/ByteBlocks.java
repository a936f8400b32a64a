/*
 * copyOf returns a ByteBlock over a fresh copy of length bytes, starting at offset.
 */
package unnamed;

import java.util.Arrays;

public final class ByteBlocks {
    public static ByteBlock copyOf(byte[] bytes, int offset, int length) {
        return new ByteBlock(Arrays.copyOfRange(bytes, offset, offset + length));
    }
}
