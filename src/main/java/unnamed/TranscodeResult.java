/*
 * Holds, fixed at construction, a transcode status int and an untyped output format.
 */
package unnamed;

public final class TranscodeResult {
    public final int status;
    public final Object outputFormat;

    public TranscodeResult(int status, Object outputFormat) {
        this.status = status;
        this.outputFormat = outputFormat;
    }
}
