/*
 * Holds one BufferFactory in a final field set at construction.
 */
package unnamed;

public final class ImageProducer {
    public final BufferFactory bufferFactory;

    public ImageProducer(BufferFactory bufferFactory) {
        this.bufferFactory = bufferFactory;
    }
}
