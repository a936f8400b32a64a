/*
 * Enum of operation kinds; each carries how many object arguments it takes.
 */
package unnamed;

public enum OperationTypes {
    SIDE_EFFECT(1);

    public final int objects;

    OperationTypes(int objects) {
        this.objects = objects;
    }
}
