/*
 * Holds one byte copier through a final reference set at construction.
 */
package unnamed;

public final class CopyJob {
    public final ByteCopier copier;

    public CopyJob(ByteCopier copier) {
        this.copier = copier;
    }
}
