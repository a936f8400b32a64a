/*
 * Helpers that write a description, a role or a focus action into a SemanticsReceiver under the
 * shared keys.
 */
package unnamed;

public final class SemanticsProps {
    public static final PropertyRef[] properties = {new PropertyRef()};

    public static void setDescription(SemanticsReceiver receiver, String description) {
        receiver.set(SemanticsKeys.DESCRIPTION, description);
    }

    public static void setRole(SemanticsReceiver receiver, int role) {
        // The int role is boxed to an Integer before it is stored.
        receiver.set(SemanticsKeys.ROLE, role);
    }

    public static void setAction(SemanticsReceiver receiver, FocusAction action) {
        // The focus action is stored wrapped in a LabeledAction whose first argument is null.
        receiver.set(SemanticsActions.requestFocus, new LabeledAction(null, action));
    }
}
