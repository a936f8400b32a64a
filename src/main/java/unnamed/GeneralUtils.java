package unnamed;

import java.util.Comparator;

public final class GeneralUtils {
    // Orders nodes by depth, then by identity so that distinct nodes of equal depth both stay.
    public static final Comparator<TreeNode> pool = (a, b) -> a.depth != b.depth
            ? Integer.compare(a.depth, b.depth)
            : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
}
