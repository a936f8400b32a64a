package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class BranchErrors {
    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
