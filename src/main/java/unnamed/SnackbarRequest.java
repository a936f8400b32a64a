/*
 * Immutable description of one snackbar: its message, action label, whether a dismiss action is
 * shown, and its length.
 */
package unnamed;

public final class SnackbarRequest {
    public final String message;
    public final String actionLabel;
    public final boolean withDismissAction;
    public final SnackbarLength length;

    public SnackbarRequest(String message, String actionLabel, boolean withDismissAction, SnackbarLength length) {
        this.message = message;
        this.actionLabel = actionLabel;
        this.withDismissAction = withDismissAction;
        this.length = length;
    }
}
