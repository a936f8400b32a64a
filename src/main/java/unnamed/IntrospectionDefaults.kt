/*
 * Stateless singleton object that serves as an IntrospectionData instance.
 */
package unnamed

object IntrospectionDefaults : IntrospectionData
