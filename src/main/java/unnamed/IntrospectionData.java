/*
 * Empty interface; IntrospectionDefaults is a singleton implementation of it.
 */
package unnamed;

public interface IntrospectionData {
}
