/*
 * Empty interface with nothing for implementers to define.
 */
package unnamed;

public interface VerticalAlign {
}
