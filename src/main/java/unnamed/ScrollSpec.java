/*
 * Empty type used for a scroll specification.
 */
package unnamed;

public interface ScrollSpec {}
