/*
 * Wraps a byte array as given; the array is not copied, so later writes to it show through.
 */
package unnamed;

public final class ByteBlock {
    public final byte[] bytes;

    public ByteBlock(byte[] bytes) {
        this.bytes = bytes;
    }
}
