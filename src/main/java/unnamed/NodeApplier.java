/*
 * Interface for index-based insertion, update, removal and moving of nodes, group start and end
 * calls, and running a block on a target.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface NodeApplier {
    void startGroup();

    void endGroup();

    void appendValue(Object node);

    void insertValue(int index, Object node);

    void updateValue(int index, Object node);

    void removeNodes(int from, int count);

    void moveNodes(int to, int from, int count);

    void applyBlock(Object target, Function2 block);

    Object getValue();
}
