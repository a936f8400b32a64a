/*
 * Interface for acquiring an object and releasing one, where release reports a boolean.
 */
package unnamed;

public interface ObjectPool {
    Object acquire();

    boolean release(Object item);
}
