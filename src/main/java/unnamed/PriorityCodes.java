/*
 * Maps VERY_LOW to 1, HIGHEST to 2 and every other priority to 0; a null priority throws.
 */
package unnamed;

public final class PriorityCodes {
    public static int toInt(UploadPriority priority) {
        switch (priority) {
            case VERY_LOW:
                return 1;
            case HIGHEST:
                return 2;
            default:
                return 0;
        }
    }
}
