/*
 * noBranchMatched always throws Kotlin's NoWhenBranchMatchedException.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class BranchChecks {
    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
