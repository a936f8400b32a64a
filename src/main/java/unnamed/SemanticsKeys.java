/*
 * Shared keys for role, state description and content description. Because keys compare by
 * identity, callers must use these exact instances.
 */
package unnamed;

public final class SemanticsKeys {
    public static final SemanticsKey ROLE = new SemanticsKey("Role");
    public static final SemanticsKey STATE = new SemanticsKey("StateDescription");
    public static final SemanticsKey DESCRIPTION = new SemanticsKey("ContentDescription");
}
