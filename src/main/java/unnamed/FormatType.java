/*
 * Classifies image bytes by their leading signature.
 */
package unnamed;

public enum FormatType {
    JPEG, PNG, UNKNOWN;

    public static FormatType detect(byte[] bytes) {
        // JPEG needs the bytes FF D8, and PNG needs 89 followed by "PNG". Arrays that are too
        // short or don't match fall to UNKNOWN.
        if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8) return JPEG;
        if (bytes.length >= 4 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') return PNG;
        return UNKNOWN;
    }
}
