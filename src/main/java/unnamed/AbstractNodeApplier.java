/*
 * Tracks which node of a tree is being edited: appendValue descends into a node and pushes the
 * previous one, endGroup pops back to it, and clear resets to the root. Subclasses supply
 * insertion, update, removal and moves relative to current.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public abstract class AbstractNodeApplier {
    private final Object root;
    private final ArrayList<Object> stack = new ArrayList<>();
    public Object current;

    protected AbstractNodeApplier(Object root) {
        this.root = root;
        this.current = root;
    }

    public void startGroup() {
    }

    public void appendValue(Object node) {
        stack.add(current);
        current = node;
    }

    public void endGroup() {
        // Must pair with an earlier appendValue; on an empty stack remove(-1) throws
        // IndexOutOfBoundsException.
        current = stack.remove(stack.size() - 1);
    }

    public void clear() {
        stack.clear();
        current = root;
    }

    public void applyBlock(Object target, Function2 block) {
        block.invoke(current, target);
    }

    public void finishChanges() {
    }

    public abstract void insertValue(int index, Object node);

    public abstract void updateValue(int index, Object node);

    public abstract void removeNodes(int from, int count);

    public abstract void moveNodes(int to, int from, int count);
}
