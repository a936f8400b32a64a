// Stand-in for the app framework's record field type that is either a given value or undefined.
package expo.modules.kotlin.types

interface ValueOrUndefined<out T> {
    data class Value<out T>(val value: T) : ValueOrUndefined<T>
}
