/*
 * Two-valued enum with the constants ACTIVE and INACTIVE.
 */
package unnamed;

public enum ForegroundState { ACTIVE, INACTIVE }
