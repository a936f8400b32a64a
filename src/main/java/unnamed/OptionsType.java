/*
 * Empty annotation type that declares no elements.
 */
package unnamed;

public @interface OptionsType {
}
