/*
 * Holds an upload's backend name, priority and extra bytes. toString shows only the name and
 * priority, so the byte array never appears in that text.
 */
package unnamed;

public final class UploadContext {
    public final String backendName;
    public final UploadPriority priority;
    public final byte[] extras;

    public UploadContext(String backendName, UploadPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "UploadContext(" + backendName + ", " + priority + ")";
    }
}
