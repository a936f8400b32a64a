/*
 * Owns one OperationStack, created with the list and never replaced.
 */
package unnamed;

public class ChangeList {
    public final OperationStack operations = new OperationStack();
}
