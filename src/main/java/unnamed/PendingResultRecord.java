/*
 * Immutable pair of a who string and an integer request code.
 */
package unnamed;

public class PendingResultRecord {
    public final String who;

    public final int requestCode;

    public PendingResultRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
