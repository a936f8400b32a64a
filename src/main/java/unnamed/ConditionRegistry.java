/*
 * Holds the list of conditions by reference; the constructor does not copy it.
 */
package unnamed;

import java.util.List;

public final class ConditionRegistry {
    public final List<Condition> conditions;

    public ConditionRegistry(List<Condition> conditions) {
        this.conditions = conditions;
    }
}
