/*
 * Three upload priority levels: default, very low and highest.
 */
package unnamed;

public enum UploadPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
