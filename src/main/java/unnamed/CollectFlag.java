/*
 * One volatile flag, so a write on one thread is seen by reads on others.
 */
package unnamed;

public final class CollectFlag {
    public volatile boolean collected;
}
