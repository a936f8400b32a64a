/*
 * Holds one int type code, fixed at construction.
 */
package unnamed;

public final class TypedHolder {
    public final int type;

    public TypedHolder(int type) {
        this.type = type;
    }
}
