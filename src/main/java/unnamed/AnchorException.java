/*
 * Thrown when no anchor exists for a target; the message names the target, the label and the
 * anchor map, and notes lookahead when it applies.
 */
package unnamed;

public final class AnchorException extends IllegalStateException {
    public AnchorException(boolean lookingAhead, String label, AnchorMap anchors, Object target) {
        super("No anchor for target " + target + " of " + label + " in " + anchors
                + (lookingAhead ? " during lookahead" : ""));
    }
}
