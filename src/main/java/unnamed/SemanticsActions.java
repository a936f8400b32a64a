/*
 * Shared action keys; keys compare by identity, so these exact instances must be reused.
 */
package unnamed;

public final class SemanticsActions {
    public static final SemanticsKey click = new SemanticsKey("OnClick");
    public static final SemanticsKey requestFocus = new SemanticsKey("RequestFocus");
}
