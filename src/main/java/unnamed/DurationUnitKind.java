/*
 * Enum wrapping a java.util.concurrent.TimeUnit so that conversions can delegate to it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public enum DurationUnitKind {
    SECONDS(TimeUnit.SECONDS);

    final TimeUnit unit;

    DurationUnitKind(TimeUnit unit) {
        this.unit = unit;
    }
}
