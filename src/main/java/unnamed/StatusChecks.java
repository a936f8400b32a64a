/*
 * Tests whether a status is Active; a null status gives false.
 */
package unnamed;

public final class StatusChecks {
    public static boolean isActive(Status status) {
        return status == Status.Active;
    }
}
