/*
 * Empty final class with no members beyond those of Object.
 */
package unnamed;

public final class CacheLogger {
}
