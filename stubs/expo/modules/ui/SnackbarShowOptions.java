// Stands in for expo-ui's snackbar options record.
package expo.modules.ui;

public class SnackbarShowOptions {
    public String message;
    public String actionLabel;
    public boolean withDismissAction;
    public String duration;
}
