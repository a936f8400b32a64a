/*
 * Empty class with no state or methods.
 */
package unnamed;

public class StaticRegistry {
}
