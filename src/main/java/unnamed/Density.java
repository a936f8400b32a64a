/*
 * Interface with no members; it carries type information only.
 */
package unnamed;

public interface Density {}
