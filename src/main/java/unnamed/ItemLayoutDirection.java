/*
 * Empty marker interface; MeasuredItem stores one as its layout direction.
 */
package unnamed;

public interface ItemLayoutDirection {
}
