/*
 * Wraps a single BufferPool reference in a final field; it has no logic of its own.
 */
package unnamed;

public final class BufferFactory {
    public final BufferPool pool;

    public BufferFactory(BufferPool pool) {
        this.pool = pool;
    }
}
