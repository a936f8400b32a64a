/*
 * Marker interface for horizontal alignment, declaring no methods.
 */
package unnamed;

public interface HorizontalAlign {
}
