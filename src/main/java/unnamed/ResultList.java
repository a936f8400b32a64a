/*
 * Mutable holder for a list of items; the list is null until assigned.
 */
package unnamed;

import java.util.List;

public final class ResultList {
    public List<Object> items;
}
