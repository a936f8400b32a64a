/*
 * Checks that EnabledUpdater sets a builder's enabled flag to its condition, or to the condition's
 * negation when inverted, and returns Unit.
 */
package unnamed;

import static org.junit.Assert.*;

import kotlin.Unit;
import org.junit.Test;

public class EnabledUpdaterTest {
    private static boolean enabledAfter(boolean invert, boolean condition) {
        NotificationBuilder builder = new NotificationBuilder();
        // The flag starts at the negated condition, so the non-inverted cases show the updater
        // overwrote it.
        builder.enabled = !condition;
        assertSame(Unit.INSTANCE, new EnabledUpdater(invert, () -> condition).invoke(builder));
        return builder.enabled;
    }

    @Test
    public void enabledFollowsConditionOrItsNegationWhenInverted() {
        assertTrue(enabledAfter(false, true));
        assertFalse(enabledAfter(false, false));
        assertFalse(enabledAfter(true, true));
        assertTrue(enabledAfter(true, false));
    }
}
