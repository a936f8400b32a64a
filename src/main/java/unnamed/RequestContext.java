/*
 * Pairs a stage listener with the image request it reports on; both fields are set once in the
 * constructor.
 */
package unnamed;

public final class RequestContext {
    public final StageListener listener;
    public final ImageRequestInfo request;

    public RequestContext(StageListener listener, ImageRequestInfo request) {
        this.listener = listener;
        this.request = request;
    }
}
