/*
 * Receives start, success and failure events for each named stage of a request.
 */
package unnamed;

public interface StageListener {
    void onStart(RequestContext context, String stage);

    void onSuccess(RequestContext context, String stage, ExtraInfo extras);

    void onFailure(RequestContext context, String stage, Throwable failure, ExtraInfo extras);
}
