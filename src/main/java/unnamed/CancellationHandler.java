/*
 * Subclasses receive a cause in invoke and answer getOnCancelling with a flag.
 */
package unnamed;

public abstract class CancellationHandler {
    public abstract boolean getOnCancelling();

    public abstract void invoke(Throwable cause);
}
