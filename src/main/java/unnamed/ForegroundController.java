/*
 * Shares released and watchJob across threads through volatile fields. refresh runs the stored
 * callback on the calling thread.
 */
package unnamed;

public class ForegroundController {
    public volatile boolean released;
    public volatile BackgroundJob watchJob;
    private final Runnable onRefresh;

    public ForegroundController(Runnable onRefresh) {
        this.onRefresh = onRefresh;
    }

    public static void refresh(ForegroundController controller) {
        controller.onRefresh.run();
    }
}
