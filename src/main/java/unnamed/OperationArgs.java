/*
 * Writes a value into the argument array of the most recently pushed operation.
 */
package unnamed;

public final class OperationArgs {
    public static void setObject(OperationStack stack, int index, Object value) {
        stack.args.get(stack.args.size() - 1)[index] = value;
    }
}
