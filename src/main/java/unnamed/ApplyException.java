/*
 * Reports which recorded operation failed while applying and wraps the cause; the message gives
 * the index, the operation count, the object count and the number of ended groups.
 */
package unnamed;

public final class ApplyException extends RuntimeException {
    public final int index;

    public ApplyException(ObjectOpList objects, ObjectOpList groups, IntOpList ops, int index, Exception cause) {
        super("Applying recorded operation " + index + " of " + ops.size + " failed (" + objects.size
                + " objects, " + groups.size + " groups ended)", cause);
        this.index = index;
    }
}
