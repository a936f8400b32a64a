package unnamed;

/**
 * One shared instance; compare slots against it by reference.
 */
public final class ComposerSentinels {
    /** What a slot holds before anything was remembered in it. */
    public static final SentinelValue EMPTY = new SentinelValue();
}
