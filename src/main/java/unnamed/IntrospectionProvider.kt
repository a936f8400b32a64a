/*
 * Exposes a read-only IntrospectionData property for implementing classes to supply.
 */
package unnamed

interface IntrospectionProvider {
    val introspectionData: IntrospectionData
}
