package unnamed;

public final class OperationArgs {
    /** Sets an object argument of the operation pushed last. */
    public static void setObject(OperationStack stack, int index, Object value) {
        stack.args.get(stack.args.size() - 1)[index] = value;
    }
}
