/*
 * Keeps pushed operations and, in a parallel list, one argument array per operation sized by its
 * object count.
 */
package unnamed;

import java.util.ArrayList;

public class OperationStack {
    public final ArrayList<OperationTypes> ops = new ArrayList<>();
    public final ArrayList<Object[]> args = new ArrayList<>();

    public void push(OperationTypes op) {
        ops.add(op);
        args.add(new Object[op.objects]);
    }
}
